/*
 * Posts a push naming today's first lucky 时辰 from the current one onward, unless user action 3 is
 * recorded today. getLuckyHourText reads the day's luck marks for today's Julian day number and
 * finds the first slot marked 吉 at or after the current 时辰. It names that slot by its sixty-cycle
 * stem and branch plus its hour range. When a title is found, almanac hour data is imported into
 * the database before the notification is posted.
 */
package com.bellerio.push.localpush

import app.init.AppContextHolder as ContextHolder
import com.bellerio.database.DatabaseManager
import com.bellerio.http.entity.LocalPushConfig
import com.bellerio.huang.HuangLiUtils
import com.bellerio.huang.HuangliDataLoader
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.notification.NotificationHelper
import com.bellerio.utils.preferences.LocalPushPreferences
import com.rj.util.EventLogger
import java.util.Calendar

class ShichenPush : AbstractLocalPushHandler() {

    override var notificationId: Int = 202003

    override fun showPush(pushMsg: LocalPushConfig.LocalPushMsg, isDayLimit: Boolean): Boolean {
        if (LocalPushPreferences.isUserActionToday(3)) {
            return false
        }
        val intent = createClickIntent("com.bellerio://shichen/android", "本地推送-时辰宜忌")
        val title = getLuckyHourText()
        // If no lucky slot remains between the current 时辰 and the end of the day, the title is
        // null and no push is shown.
        if (title.isNullOrBlank()) {
            return false
        }
        // 提前加载黄历时辰数据
        cacheHuangLi()
        NotificationHelper.showNotification(notificationId, null, title, "要事建议安排在此时，点击查看详情>>", intent)
        EventLogger.StatisticHelper.reportEvent("本地推送-时辰宜忌-展示")
        return true
    }

    /**
     * 获取今日从当前时辰起第一个吉时的文案，没有则返回 null
     */
    private fun getLuckyHourText(): String? {
        var text: String? = null
        val currentDayCal = Calendar.getInstance()
        val julianDayNumber = LunarCalendarHelper.toJulianDayNumber(currentDayCal.get(Calendar.YEAR),
            currentDayCal.get(Calendar.MONTH), currentDayCal.get(Calendar.DAY_OF_MONTH))
        val todayAllShiChen = HuangLiUtils.getDayLuck(julianDayNumber)
        // 将当前的小时（24小时制）转换为时辰（共有12个时辰）
        var curShiChenIndex = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12
        var luckyShiChenIndex = -1
        for (i in curShiChenIndex until 12) {
            // Slots beyond the end of the day's luck data are skipped instead of causing an error.
            val character = todayAllShiChen.getOrNull(i) ?: continue
            if ('吉' == character) {
                luckyShiChenIndex = i
                break
            }
        }
        if (luckyShiChenIndex >= 0) {
            // The slot index is turned back into its starting hour for the sixty-cycle
            // calculation; for example, index 7 becomes hour 14.
            val sixtyCycleIndex = LunarCalendarHelper.calcSixtyCycleIndex(julianDayNumber, luckyShiChenIndex * 2)
            val heavenlyStem = LunarCalendarHelper.getHeavenlyStem(sixtyCycleIndex)
            val earthlyBranch = LunarCalendarHelper.getEarthlyBranch(sixtyCycleIndex)
            text = "今日吉时：$heavenlyStem$earthlyBranch" + "时（${HuangLiUtils.shiChenHours[luckyShiChenIndex]}）"
        }
        return text
    }

    private fun cacheHuangLi() {
        // Without a writable database the import is skipped, and the push is still shown.
        val database = DatabaseManager.openWritableDatabase(ContextHolder.getAppContext())
                ?: return
        HuangliDataLoader.importHourData(ContextHolder.getAppContext(), database)
    }
}

/*
 * Shows the fortune push in one of two forms. If stored user information is valid and user action
 * 1 has not been recorded today, the title comes from the cached day page, or the week page on
 * Mondays; stale data is first refreshed by an asynchronous fetch. Otherwise the configured
 * message's own title, text and url are shown. showPush chooses the path, and sendFortune builds
 * and posts the notification.
 */
package com.bellerio.push.localpush

import app.init.AppContextHolder as ContextHolder
import com.bellerio.data.FortuneDataManager
import com.bellerio.data.UserInformationStore
import com.bellerio.http.entity.LocalPushConfig
import com.bellerio.notification.NotificationHelper
import com.bellerio.utils.preferences.LocalPushPreferences
import com.rj.util.EventLogger
import java.util.Calendar

class FortunePush : AbstractLocalPushHandler() {

    /**
     * This is read once, when the handler is created; only its day of week is used, to choose
     * between the day page and the week page.
     */
    private val calendar = Calendar.getInstance()

    override var notificationId: Int = 202001
        get() = field

    override fun showPush(pushMsg: LocalPushConfig.LocalPushMsg, isDayLimit: Boolean): Boolean {
        val userInformation = UserInformationStore.getUserInformation(ContextHolder.getAppContext())
        var open = userInformation != null && userInformation.isValid
        if (open && LocalPushPreferences.isUserActionToday(1)) {
            open = false
        }
        if (!open) {
            return sendFortune(false, pushMsg)
        } else if (FortuneDataManager.isFortuneDataStale(ContextHolder.getAppContext())) {
            // The notification is posted only from onSuccess. showPush returns true before the
            // fetch finishes, so if the fetch never succeeds nothing is shown even though the
            // caller was told true.
            FortuneDataManager.fetchFortune(ContextHolder.getAppContext(), userInformation,
                true, 0, false, false, object : FortuneDataManager.EmptyFetchFortuneListener() {
                    override fun onSuccess() {
                        sendFortune(true, null)
                    }
                })
            return true
        } else {
            return sendFortune(true, null)
        }
    }

    private fun sendFortune(isOpened: Boolean, pushMsg: LocalPushConfig.LocalPushMsg?): Boolean {
        if (!isOpened) {
            // Without valid user data, the configured message is the only content; a null message
            // yields false.
            if (pushMsg != null) {
                val intent = createClickIntent(pushMsg.url, "本地推送-未开运势")
                NotificationHelper.showNotification(notificationId, null, pushMsg.title, pushMsg.desc, intent)
                EventLogger.StatisticHelper.reportEvent("本地推送-已开运势-展示")
                return true
            }
            return false
        }
        var page = FortuneDataManager.getDayPage()
        var subTab = "today"
        var period = "今日"
        // On Mondays the week page replaces the day page, and the link's subTab and the title's
        // period change with it.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            subTab = "week"
            period = "本周"
            page = FortuneDataManager.getWeekPage()
        }
        if (page == null) {
            return false
        }
        // A missing page or a missing whole summary returns false, so a notification is never
        // posted with empty fields.
        val whole = page.whole
        if (whole == null) {
            return false
        }
        val intent = createClickIntent("com.bellerio://fortune/android?subTab=$subTab", "本地推送-已开运势")
        val title = "你的${period}运势：${whole.evaluation}"
        val desc = "“${whole.analysisTitle}”，点击查看详情>>"
        NotificationHelper.showNotification(notificationId, null, title, desc, intent)
        EventLogger.StatisticHelper.reportEvent("本地推送-已开运势-展示")
        return true
    }
}

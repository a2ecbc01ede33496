/*
 * Builds a local push for the dream-interpretation feature. Unless user action 4 is already
 * recorded for today, it picks one of four title variants at random and links the notification
 * either to the dream main page or to the detail page for one id from a fixed id-to-keyword table.
 * It then logs a display event, and returning true tells the caller that a notification was
 * posted.
 */
package com.bellerio.push.localpush

import com.bellerio.http.entity.LocalPushConfig
import com.bellerio.notification.NotificationHelper
import com.bellerio.utils.preferences.LocalPushPreferences
import com.rj.util.EventLogger

class DreamPush : AbstractLocalPushHandler() {

    /**
     * Each key is sent as dreamId in the detail link, and its value is put into the title, so the
     * link and the title always come from the same key.
     */
    private val dreamKeyMap = hashMapOf(968 to "蛇", 244 to "死人", 255 to "小孩",
        245 to "女人", 969 to "鱼", 805 to "狗", 267 to "人死了", 8086 to "妈妈",
        1 to "血", 260 to "家人", 5436 to "自己怀孕", 807 to "猪", 8085 to "爸爸",
        806 to "猫", 3732 to "河水", 2909 to "棺材", 251 to "伙伴", 3838 to "下雨",
        254 to "老婆", 1072 to "鸡", 2 to "牙齿", 2911 to "水", 5747 to "掉牙",
        252 to "丈夫", 811 to "牛", 249 to "异性", 5974 to "上厕所", 5975 to "吃饭",
        988 to "很多蛇", 272 to "儿子"
    )

    override var notificationId: Int = 202004
        get() = field

    override fun showPush(pushMsg: LocalPushConfig.LocalPushMsg, isDayLimit: Boolean): Boolean {
        if (LocalPushPreferences.isUserActionToday(4)) {
            return false
        }
        val info = pickDreamMessage() ?: return false
        // The generic variant's id of -1, or any id of zero or less, opens the dream main page; a
        // positive id opens its detail page with backToDreamMain=1.
        val intent = createClickIntent("com.bellerio://" +
                (if (info.dreamId <= 0) "dream/android"
                        else "dreamdetail/android?dreamId=${info.dreamId}&backToDreamMain=1"),
            "本地推送-周公解梦")
        NotificationHelper.showNotification(notificationId, null, info.title, info.desc, intent)
        EventLogger.StatisticHelper.reportEvent("本地推送-周公解梦-展示")
        return true
    }

    private fun pickDreamMessage(): DreamInfo2? {
        // Variant 0 is generic; variants 1 to 3 each pick a random key and differ only in the
        // wording of the title.
        val variant = (0..3).random()
        when (variant) {
            0 -> {
                return DreamInfo2(-1, "你记得昨夜梦见了什么吗？", "为你解梦，揭示未来运势>>")
            }
            1 -> {
                val id = dreamKeyMap.keys.random()
                return DreamInfo2(id, "梦见过${dreamKeyMap.getValue(id)}吗，预示将发生这些事", "点击查询详情，为你解梦>>")
            }
            2 -> {
                val id = dreamKeyMap.keys.random()
                return DreamInfo2(id, "梦见${dreamKeyMap.getValue(id)}，能够撞好运吗？", "点击查询详情，为你解梦>>")
            }
            3 -> {
                val id = dreamKeyMap.keys.random()
                return DreamInfo2(id, "梦见${dreamKeyMap.getValue(id)}，是不好的预兆吗？", "点击查询详情，为你解梦>>")
            }
        }
        return null
    }

    private class DreamInfo2(
        var dreamId: Int,
        var title: String,
        var desc: String
    )
}

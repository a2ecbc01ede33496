/*
 * Posts the daily sign local push under PUSH_TYPE_9, and skips it entirely while sensitive data is
 * blocked.
 */
package com.bellerio.push.localpush

import android.net.Uri
import com.bellerio.http.entity.LocalPushConfig.LocalPushMsg
import com.bellerio.notification.NotificationHelper
import com.bellerio.push.localpush.LocalPushObserver.Companion.PUSH_TYPE_9
import com.bellerio.utils.preferences.SwitchPreferences
import com.rj.util.EventLogger

/**
 * 每日一签推送。
 */
class LocalPushDailySign : AbstractLocalPushHandler() {
    override var notificationId = PUSH_TYPE_9

    /**
     * The result is true only when the notification was posted; sourceFrom is ignored.
     */
    override fun showPush(pushMsg: LocalPushMsg, sourceFrom: Boolean): Boolean {
        //涉及隐私的场景，不予展示
        if (SwitchPreferences.isBlockSensitiveDataOn) return false
        //无链接，暂不处理
        val pushUrl = when (pushMsg.urlType) {
            // Type 1 percent-encodes the url into the in-app web deep link, type 2 passes the url
            // through, and other types give null.
            1 -> "com.bellerio://web/android?url=${pushMsg.url?.let { Uri.encode(it) }}"
            2 -> pushMsg.url
            else -> null
        }
        // A null or blank link ends the call before any notification or statistic.
        if (pushUrl.isNullOrBlank()) return false
        NotificationHelper.showNotification(
            notificationId,
            null,
            pushMsg.title,
            pushMsg.desc,
            createClickIntent(pushUrl, "本地推送-每日一签")
        )
        //统计
        EventLogger.StatisticHelper.reportEvent("本地推送-每日一签-展示")
        // The display event is reported before returning true.
        return true
    }
}

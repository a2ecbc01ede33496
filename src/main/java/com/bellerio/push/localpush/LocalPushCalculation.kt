/*
 * Posts the calculation local push under notification id PUSH_TYPE_8, unless the switch that
 * blocks sensitive data is on.
 */
package com.bellerio.push.localpush

import android.net.Uri
import com.bellerio.http.entity.LocalPushConfig.LocalPushMsg
import com.bellerio.notification.NotificationHelper
import com.bellerio.push.localpush.LocalPushObserver.Companion.PUSH_TYPE_8
import com.bellerio.utils.preferences.SwitchPreferences
import com.rj.util.EventLogger

/**
 * 测算相关推送。
 */
class LocalPushCalculation : AbstractLocalPushHandler() {
    override var notificationId = PUSH_TYPE_8

    /**
     * The sourceFrom flag is not read here. The method returns false when the privacy switch or
     * the link check stops it.
     */
    override fun showPush(pushMsg: LocalPushMsg, sourceFrom: Boolean): Boolean {
        //涉及隐私的场景，不予展示
        if (SwitchPreferences.isBlockSensitiveDataOn) return false
        //无链接，暂不处理
        val pushUrl = when (pushMsg.urlType) {
            // urlType 1 percent-encodes the url and wraps it in the app's in-app web deep link, 2
            // uses the url as given, and any other type gives no link.
            1 -> "com.bellerio://web/android?url=${pushMsg.url?.let { Uri.encode(it) }}"
            2 -> pushMsg.url
            else -> null
        }
        if (pushUrl.isNullOrBlank()) return false
        NotificationHelper.showNotification(
            notificationId,
            null,
            pushMsg.title,
            pushMsg.desc,
            createClickIntent(pushUrl, "本地推送-测算")
        )
        //统计
        EventLogger.StatisticHelper.reportEvent("本地推送-测算-展示")
        // Returning true reports the message as consumed after the notification and the display
        // statistic are sent.
        return true
    }
}

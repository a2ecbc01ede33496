/*
 * Posts the custom fallback local push under PUSH_TYPE_6. Unlike the calculation and daily sign
 * handlers, it has no sensitive-data check.
 */
package com.bellerio.push.localpush

import android.net.Uri
import com.bellerio.http.entity.LocalPushConfig.LocalPushMsg
import com.bellerio.notification.NotificationHelper
import com.bellerio.push.localpush.LocalPushObserver.Companion.PUSH_TYPE_6
import com.rj.util.EventLogger

/**
 * 自定义打底推送。
 */
class LocalPushCustomFallback : AbstractLocalPushHandler() {
    override var notificationId = PUSH_TYPE_6

    override fun showPush(pushMsg: LocalPushMsg, sourceFrom: Boolean): Boolean {
        //无链接，暂不处理
        val pushUrl = when (pushMsg.urlType) {
            // Type 1 becomes an encoded in-app web deep link, type 2 is used as the direct link,
            // and other types yield null.
            1 -> "com.bellerio://web/android?url=${pushMsg.url?.let { Uri.encode(it) }}"
            2 -> pushMsg.url
            else -> null
        }
        // With no usable link, nothing is posted and false tells the caller the message was not
        // consumed.
        if (pushUrl.isNullOrBlank()) return false
        NotificationHelper.showNotification(
            notificationId,
            null,
            pushMsg.title,
            pushMsg.desc,
            createClickIntent(pushUrl, "本地推送-自定义打底")
        )
        //统计
        EventLogger.StatisticHelper.reportEvent("本地推送-自定义打底-展示")
        return true
    }
}

/*
 * Posts the paid-business local push under PUSH_TYPE_10. The content comes from a per-user server
 * request made at display time, not from the pushMsg argument.
 */
package com.bellerio.push.localpush

import android.net.Uri
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.LocalPushConfig.LocalPushMsg
import com.bellerio.notification.NotificationHelper
import com.bellerio.push.localpush.LocalPushObserver.Companion.PUSH_TYPE_10
import com.bellerio.user.CalendarUserCenterHelper
import com.rj.util.EventLogger
import app.init.AppContextHolder

/**
 * 推送付费业务相关内容，推送内容实时从服务端获取。
 */
class LocalPushPaidBusiness : AbstractLocalPushHandler() {
    override var notificationId = PUSH_TYPE_10

    override fun showPush(pushMsg: LocalPushMsg, sourceFrom: Boolean): Boolean {
        // The login pass id identifies the user for the paid-service request.
        val passId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext())
        //实时从服务端获取推送内容
        val message: LocalPushMsg? = try {
            // Any exception or missing data leaves message null, and the method then returns
            // false.
            ApiProvider.apiList.fetchLocalPushPaymentService(passId).execute()?.data
        } catch (e: Exception) {
            null
        }
        var hasShow = false
        //无推送信息，暂不处理
        if (message != null) {
            val pushUrl = when (message.urlType) {
                1 -> {
                    "com.bellerio://web/android?url=${
                        message.url?.let { Uri.encode(it) }
                    }"
                }

                2 -> message.url
                else -> null
            }
            // Unlike the other handlers, a missing link does not block the push. A null or blank
            // url only makes the click intent null.
            val pendingIntent = createClickIntent(pushUrl, "本地推送-付费业务")
            // A non-blank title is the only requirement for posting the notification.
            if (!message.title.isNullOrBlank()) {
                NotificationHelper.showNotification(
                    notificationId,
                    null,
                    message.title,
                    message.desc,
                    pendingIntent
                )
                //统计
                EventLogger.StatisticHelper.reportEvent("本地推送-付费业务-展示")
                hasShow = true
            }
        }
        // True only when a notification was posted and its display event reported.
        return hasShow
    }
}

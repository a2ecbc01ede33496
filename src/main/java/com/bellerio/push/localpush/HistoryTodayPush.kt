/*
 * Shows the configured history-today message and chooses its click target from the message's
 * urlType.
 */
package com.bellerio.push.localpush

import android.net.Uri
import com.bellerio.http.entity.LocalPushConfig
import com.bellerio.notification.NotificationHelper
import com.rj.util.EventLogger

class HistoryTodayPush : AbstractLocalPushHandler() {

    override var notificationId: Int = 202005

    override fun showPush(pushMsg: LocalPushConfig.LocalPushMsg, isDayLimit: Boolean): Boolean {
        var url: String? = null
        // urlType 1 opens the url inside the app's web route, encoded as a query parameter. Type 2
        // uses the url directly as the deep link. Any other type leaves url null, so the method
        // returns false.
        when (pushMsg.urlType) {
            1 -> url = "com.bellerio://web/android?url=${Uri.encode(pushMsg.url)}"
            2 -> url = pushMsg.url
        }
        if (url.isNullOrBlank()) {
            return false
        }
        val intent = createClickIntent(url = url, event = "本地推送-历史今天")
        NotificationHelper.showNotification(notificationId, null, pushMsg.title, pushMsg.desc, intent)
        EventLogger.StatisticHelper.reportEvent("本地推送-历史今天-展示")
        return true
    }
}

/*
 * Receives MobPush SDK callbacks after MobPushManager.initPush registers it. Displayed
 * notifications are counted. Opened notifications with channel 0 count a click and are routed 200
 * ms later on the main thread through PushLinkHandler.handleNotification. Tag callbacks with
 * operation 0 pass the tags to MobPushManager.syncUserTags, and custom messages and alias
 * callbacks are ignored.
 */
package com.bellerio.mobpush

import android.content.Context
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import com.rj.util.runtime.ThreadUtils
import com.rj.util.statistic.StatisticHelper

class PushReceiver : MobPushReceiver {
    override fun onCustomMessageReceive(context: Context?, message: MobPushCustomMessage?) {
        // noop
    }

    override fun onNotifyMessageReceive(context: Context?, message: MobPushNotifyMessage?) {
        if (message == null) {
            return
        }
        StatisticHelper.reportEvent("mob推送-展示")
        StatisticHelper.reportEvent("通知栏消息-展示")
    }

    override fun onNotifyMessageOpenedReceive(context: Context?, message: MobPushNotifyMessage?) {
        if (message == null) {
            return
        }
        // Only channel 0 is handled here; others return without any statistic.
        if (message.channel != 0) {
            return
        }
        MobPushManager.trackClick(PushLinkHandler.MOBPUSH_CHANNEL)
        // The routing runs on the main thread after 200 ms, not inside the callback.
        ThreadUtils.runOnMainThreadDelayed({
            handleOpenedNotification(context, message)
        }, 200)
    }

    override fun onTagsCallback(
        context: Context?,
        tags: Array<String?>?,
        operation: Int,
        result: Int
    ) {
        // Only operation 0 is handled; a null tag array stays null when passed on.
        if (operation != 0) {
            return
        }
        MobPushManager.syncUserTags(context, tags?.toList())
    }

    override fun onAliasCallback(context: Context?, alias: String?, event: Int, result: Int) {
        // noop
    }

    private fun handleOpenedNotification(context: Context?, message: MobPushNotifyMessage) {
        PushLinkHandler.handleNotification(context, message)
    }
}

/*
 * Base class for local push handlers. Each subclass supplies a notification id and a showPush that
 * decides whether to post a message. All subclasses share createClickIntent, which builds the
 * broadcast PendingIntent fired when the notification is tapped; it carries the url, the event
 * name with a click suffix, and an optional source tag.
 */
package com.bellerio.push.localpush

import android.app.PendingIntent
import android.content.Intent
import com.bellerio.http.entity.LocalPushConfig.LocalPushMsg
import app.init.AppContextHolder

abstract class AbstractLocalPushHandler {

    companion object {
        const val ACTION_CLICK = "action_local_push_click_calendar2345"
        const val EXTRA_URL = "key_local_push_url"
        const val EXTRA_EVENT = "key_local_push_event"
        const val EXTRA_SOURCE_FROM = "key_local_push_source_from"
    }

    protected abstract var notificationId: Int

    /**
     * 执行本地推送，返回值为对外展示推送已被消耗。
     */
    abstract fun showPush(pushMsg: LocalPushMsg, sourceFrom: Boolean): Boolean

    protected fun createClickIntent(
        url: String?,
        event: String?,
        sourceFrom: String? = null
    ): PendingIntent? {
        // A null or blank url returns null, so the caller gets no click action.
        url ?: return null
        if (url.isBlank()) return null
        val intent = Intent(ACTION_CLICK)
        intent.putExtra(EXTRA_URL, url)
        intent.putExtra(EXTRA_EVENT, "$event-点击")
        intent.putExtra(EXTRA_SOURCE_FROM, sourceFrom)
        // The request code is notificationId, so with FLAG_UPDATE_CURRENT a later intent from the
        // same handler overwrites the extras of the earlier pending one.
        return PendingIntent.getBroadcast(
            AppContextHolder.getContext(),
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}

/*
 * Turns push payloads into a URL and opens it through LinkRouter.openInExternalBrowser.
 * handleSchemeIntent and handleMainIntent read the JSONArray that MobPushUtils parses from an
 * intent, while handleNotification reads a message's extras map. Targets come from resolveUrl,
 * which maps an action plus params to a link, or from appendQuery, which joins a link and a query
 * string. Click statistics and the SDK click ack happen through ackNotificationClick, and only
 * once a non-blank channel has been found in an intent.
 */
package com.bellerio.mobpush

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bellerio.deeplink.DeepLinkRouter
import com.bellerio.utils.LinkRouter
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushUtils
import org.json.JSONArray
import org.json.JSONObject

object PushLinkHandler {

    /**
     * PushReceiver passes this name to trackClick for opened notifications.
     */
    const val MOBPUSH_CHANNEL = "mobpush"


    /**
     * Returns true only when no channel is found and the pushData extra parses to JSON containing
     * the link key; every other path returns false.
     */
    fun handleSchemeIntent(context: Context?, intent: Intent?): Boolean {
        if (context == null || intent == null) {
            return false
        }

        val pushArray = MobPushUtils.parseSchemePluginPushIntent(intent)
        if (pushArray == null || pushArray.length() <= 0) {
            return false
        }
        val pushDataJson = try {
            // A missing extra or invalid JSON ends up as null through the catch.
            JSONObject(intent.extras?.getString(PUSH_DATA_KEY))
        } catch (_: Throwable) {
            null
        }
        var channel: String? = null
        var url: String? = null
        // Later array entries overwrite earlier ones, so the last value for each key wins.
        for (i in 0..<pushArray.length()) {
            val obj = pushArray.get(i) as? JSONObject ?: continue
            if (obj.has(CHANNEL_KEY)) {
                channel = obj.optString(CHANNEL_KEY)
            }
            if (obj.has(LINK_VALUE_KEY)) {
                url = obj.optString(LINK_VALUE_KEY)
            }
        }
        if (channel.isNullOrBlank()) {
            return pushDataJson != null && pushDataJson.has(LINK_KEY)
        }
        ackNotificationClick(intent, channel)
        // An intent without data returns false after the click has already been acknowledged.
        val data = intent.data ?: return false
        if (url != null) {
            intent.data = Uri.parse(data.toString().appendQuery(url))
        }
        return false
    }

    fun handleNotification(context: Context?, message: MobPushNotifyMessage?) {
        if (context == null || message == null) {
            return
        }
        // Without extras, nothing is opened.
        val extras = message.extrasMap ?: return
        val link = extras[LINK_KEY]
        val linkValue = extras[LINK_VALUE_KEY]
        val action = extras[ACTION_KEY]
        val target = if (link.isNullOrBlank()) {
            val params = HashMap<String, String>()
            extras[URL_KEY]?.let { params[URL_KEY] = it }
            extras[TITLE_KEY]?.let { params[TITLE_KEY] = it }
            extras[DATE_KEY]?.let { params[DATE_KEY] = it }
            extras[FESTIVAL_ID_KEY]?.let { params[FESTIVAL_ID_KEY] = it }
            extras[GOD_ID_KEY]?.let { params[GOD_ID_KEY] = it }
            resolveUrl(action, params)
        } else {
            link.appendQuery(linkValue)
        }
        LinkRouter.openInExternalBrowser(context, target, null)
    }

    fun handleMainIntent(context: Context?, intent: Intent?): Boolean {
        // Only the intent is null-checked; context goes on as received to openLink and LinkRouter.
        if (intent == null) {
            return false
        }

        val pushArray = MobPushUtils.parseMainPluginPushIntent(intent) ?: return false
        if (pushArray.length() <= 0) {
            return false
        }
        var action: String? = null
        var channel: String? = null
        val params = HashMap<String, String>()
        for (i in 0..<pushArray.length()) {
            val obj = pushArray.get(i) as? JSONObject ?: continue
            if (obj.has(CHANNEL_KEY)) {
                channel = obj.optString(CHANNEL_KEY)
            }
            if (obj.has(ACTION_KEY)) {
                action = obj.optString(ACTION_KEY)
                // Params are collected only from entries that carry an action key, blank values
                // are skipped, and later entries overwrite earlier ones.
                params.apply {
                    obj.optString(URL_KEY).takeIf { it.isNotBlank() }?.let { put(URL_KEY, it) }
                    obj.optString(TITLE_KEY).takeIf { it.isNotBlank() }?.let { put(TITLE_KEY, it) }
                    obj.optString(DATE_KEY).takeIf { it.isNotBlank() }?.let { put(DATE_KEY, it) }
                    obj.optString(FESTIVAL_ID_KEY).takeIf { it.isNotBlank() }?.let {
                        put(
                            FESTIVAL_ID_KEY, it
                        )
                    }
                    obj.optString(GOD_ID_KEY).takeIf { it.isNotBlank() }?.let {
                        put(
                            GOD_ID_KEY, it
                        )
                    }
                }
            }
        }
        if (channel.isNullOrBlank()) {
            return false
        }
        ackNotificationClick(intent, channel)
        // A non-blank action takes precedence; only the flyme channel falls back to the link-key
        // pair in the scheme payload.
        if (!action.isNullOrBlank()) {
            return openLink(context, action, params)
        }
        if (FLYME_CHANNEL == channel) {
            val array = MobPushUtils.parseSchemePluginPushIntent(intent)
            return LinkRouter.openInExternalBrowser(context, buildLinkFromArray(array), null)
        }
        return false
    }

    private const val DATE_KEY: String = "date"
    private const val LINK_KEY: String = "mobpush_link_k"
    private const val LINK_VALUE_KEY = "mobpush_link_v"
    private const val CHANNEL_KEY = "channel"
    private const val ACTION_KEY = "action"
    private const val PUSH_DATA_KEY = "pushData"
    private const val FLYME_CHANNEL = "flyme"
    private const val URL_KEY: String = "url"
    private const val TITLE_KEY: String = "title"
    private const val FESTIVAL_ID_KEY: String = "festivalId"
    private const val GOD_ID_KEY: String = "godid"

    private fun openLink(
        context: Context?, action: String?, params: Map<String, String>
    ): Boolean {
        val target = resolveUrl(action, params)
        return LinkRouter.openInExternalBrowser(context, target, null)
    }

    /**
     * "deeplink" and "outLink" return the raw url param, which is null if absent. Any other
     * action, with null or blank replaced by "main", is passed with the params to
     * DeepLinkRouter.buildLink.
     */
    private fun resolveUrl(action: String?, params: Map<String, String>): String? {
        return when (action) {
            "deeplink", "outLink" -> params[URL_KEY]
            else -> {
                val name = action.takeUnless { it.isNullOrBlank() } ?: "main"
                DeepLinkRouter.buildLink(name, params)
            }
        }
    }

    private fun buildLinkFromArray(linkArray: JSONArray?): String? {
        if (linkArray == null) {
            return null
        }
        var key: String? = null
        var value: String? = null
        for (i in 0..<linkArray.length()) {
            // Key and value both come from the last entry holding the link key. A missing value is
            // read by optString as "", so appendQuery returns the key unchanged.
            val obj = linkArray.get(i) as? JSONObject ?: continue
            if (obj.has(LINK_KEY)) {
                key = obj.optString(LINK_KEY)
                value = obj.optString(LINK_VALUE_KEY)
            }
        }
        return key.appendQuery(value)
    }

    /**
     * A null receiver gives null, and null or empty params return the receiver as is. The
     * separator depends on an existing '?': "a?b=1" + "c=2" gives "a?b=1&c=2", and "a" + "c=2"
     * gives "a?c=2".
     */
    private fun String?.appendQuery(params: String?): String? {
        if (this == null) {
            return null
        }
        if (params.isNullOrEmpty()) {
            return this
        }
        val separator = if (this.contains("?")) '&' else '?'
        return "$this$separator$params"
    }

    private fun ackNotificationClick(intent: Intent, channel: String) {
        // The statistic is reported before the ack and outside the try, so only the ack's failure
        // is swallowed.
        MobPushManager.trackClick(channel)
        try {
            MobPush.notificationClickAck(intent)
        } catch (_: Throwable) {
        }
    }
}

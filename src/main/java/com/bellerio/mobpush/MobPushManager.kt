/*
 * Wraps the MobPush SDK calls the app uses: registering the receiver, changing and querying tags,
 * reporting click statistics and syncing user-derived tags. Every SDK call sits in a catch-all, so
 * SDK failures are swallowed silently. initPush registers PushReceiver, whose tag callbacks with
 * operation 0 lead into syncUserTags. It then requests the tags and, after a delay, fetches the
 * registration id, which is logged and reported.
 */
package com.bellerio.mobpush

import android.content.Context
import android.util.Log
import com.bellerio.analytics.ActionReporter
import com.bellerio.data.UserInformationStore
import com.bellerio.deeplink.ZodiacTags
import com.mob.pushsdk.MobPush
import com.rj.util.runtime.ThreadUtils
import com.rj.util.statistic.StatisticHelper

object MobPushManager {

    fun initPush() {

        try {
            // The receiver is registered before the tag query, so tag callbacks have somewhere to
            // go.
            MobPush.addPushReceiver(PushReceiver())
            MobPush.getTags()
            // Runs on a background thread after 1000 ms.
            ThreadUtils.runInBackgroundDelayed({ fetchRegistrationId() }, 1000)
        } catch (_: Throwable) {
        }

    }

    fun addTag(tag: String?) {
        // Null or blank tags never reach the SDK.
        if (tag.isNullOrBlank()) {
            return
        }
        try {
            MobPush.addTags(arrayOf(tag))
        } catch (_: Throwable) {
        }
    }

    fun deleteTag(tag: String?) {
        if (tag.isNullOrBlank()) {
            return
        }
        try {
            MobPush.deleteTags(arrayOf(tag))
        } catch (_: Throwable) {
        }
    }

    fun queryTags() {
        try {
            MobPush.getTags()
        } catch (_: Throwable) {
        }
    }

    fun refreshTags() {
        try {
            MobPush.getTags()
        } catch (_: Throwable) {
        }
    }

    fun trackClick(value: String?) {
        // Example: "flyme" gives event "mob推送-点击-flyme", while null or "  " gives
        // "mob推送-点击-unknown"; each call reports all three events.
        val suffix = value.takeUnless { it.isNullOrBlank() } ?: "unknown"
        StatisticHelper.reportEvent("mob推送-点击-$suffix")
        StatisticHelper.reportEvent("mob推送-点击")
        StatisticHelper.reportEvent("通知栏消息-点击")
    }

    fun syncUserTags(context: Context?, existingTags: List<String?>?) {
        // A null context makes this a no-op; existingTags goes unchanged to each ZodiacTags
        // helper.
        val ctx = context ?: return
        val info = UserInformationStore.getUserInformation(ctx)
        ZodiacTags.ensureCalendarTags(ctx, existingTags)
        ZodiacTags.ensureVersionTag(ctx, existingTags)
        ZodiacTags.addBornZodiacTag(ctx, existingTags, info)
    }

    private fun fetchRegistrationId() {
        MobPush.getRegistrationId { onRegistrationId(it) }
    }

    private fun onRegistrationId(registrationId: String?) {
        Log.d("MobPush", "registrationId = $registrationId")
        // The registration id itself, possibly null, is the reported event value.
        ActionReporter.reportEvent(registrationId)
    }
}

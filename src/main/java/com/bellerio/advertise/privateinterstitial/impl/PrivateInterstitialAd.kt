/*
 * Shows a private interstitial ad. loadAndShow preloads the ad icon with Glide and records its
 * intrinsic size. After delaySeconds it asks HomeInterstitialController whether the activity may
 * show the ad: if so, showDialog opens a PrivateInterstitialDialog sized to that aspect ratio,
 * otherwise the callback is told to wait for the right tab. The callback, the dialog and the
 * destroyed flag are shared across these steps, and destroy clears them so that a pending delayed
 * show is skipped. The companion picks a cached ad for the main position by priority and display
 * count.
 */
package com.bellerio.advertise.privateinterstitial.impl

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bellerio.advertise.interstitial.HomeInterstitialController
import com.bellerio.advertise.interstitial.IInterstitialImpl
import com.bellerio.advertise.interstitial.InterstitialCallback
import com.bellerio.advertise.platformPrivate.interstitial.view.PrivateInterstitialDialog
import com.bellerio.analytics.AnalyticsEvents
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.home.CacheHelper
import com.bellerio.http.entity.ad.AdInterstitialPrivate
import com.bellerio.utils.ActivityUtils
import com.google.gson.reflect.TypeToken
import com.rj.util.runtime.ThreadUtils
import com.rj.util.statistic.StatisticHelper
import java.lang.reflect.Type
import kotlin.contracts.ExperimentalContracts

class PrivateInterstitialAd(
    var adItem: AdInterstitialPrivate
) : IInterstitialImpl {
    /**
     * Set by each loadAndShow and read by the listeners and failLoad through this field, so after
     * destroy they notify nobody.
     */
    private var callback: InterstitialCallback? = null
    /**
     * Non-null once a dialog is shown; showDialog returns early while it is set, so this instance
     * shows at most one dialog until destroy clears it.
     */
    private var dialog: PrivateInterstitialDialog? = null
    /**
     * Checked by the delayed task, so an ad destroyed during the delay never shows.
     */
    private var destroyed = false

    /**
     * Intrinsic icon size from onResourceReady, used as the dialog's aspect ratio; it stays 0 if
     * showDialog runs before the image is ready.
     */
    private var width = 0
    private var height = 0
    override fun destroy() {
        // The callback is cleared before dismissing, so a dismiss listener firing here cannot
        // report a close.
        callback = null
        destroyed = true
        dialog?.dismiss()
        dialog =null
    }

    /**
     * The dialog field stays set, so later showDialog calls on this instance return without
     * showing anything.
     */
    override fun dismissDialog() {
        dialog?.dismiss()
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    @OptIn(ExperimentalContracts::class)
    override fun loadAndShow(
        activity: CalendarBaseActivity?,
        delaySeconds: Int,
        callback: InterstitialCallback?,
        sourceFrom: String
    ) {
        this.callback = callback
        // Reset so that an instance destroyed earlier can load again.
        destroyed = false
        if (!ActivityUtils.isAlive(activity)) {
            failLoad(adItem.code)
            return
        }
        try {
            // preload fetches the icon without a view target, and DATA keeps the original bytes in
            // Glide's disk cache.
            Glide.with(activity!!).load(adItem.icon)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)).listener(object : RequestListener<Drawable> {
                    // Runs after the delay. When the controller refuses, no dialog appears and no
                    // failure is reported, only a position event.
                    fun showWhenReady(activity: CalendarBaseActivity?) {
                        if (!HomeInterstitialController.canShow(activity)) {
                            this@PrivateInterstitialAd.callback?.waitToShowInRightTab()
                            if (!adItem.code.isNullOrBlank()) {
                                StatisticHelper.reportEvent("插屏广告-##-位置异常-首页".replace("##", adItem.code))
                            }
                            return
                        }
                        showDialog(activity)
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        failLoad(adItem.code)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The activity may have finished while the image was loading.
                        if (!ActivityUtils.isAlive(activity)) {
                            failLoad(adItem.code)
                            return false
                        }
                        try {
                            // Drawables without an intrinsic size report -1 here.
                            width = resource.intrinsicWidth
                            height = resource.intrinsicHeight
                        } catch (ignore: Throwable) {
                        }

                        // For example, delaySeconds 3 schedules the show 3000 ms later on the main
                        // thread.
                        ThreadUtils.runOnMainThreadDelayed(
                            {
                                if (!destroyed) {
                                    showWhenReady(activity)
                                }
                            },
                            delaySeconds * 1000L
                        )
                        return false
                    }
                }).preload()
        } catch (e: Exception) {
            failLoad(adItem.code)
            return
        }

        // The request event is reached only when starting the load did not throw, and only for a
        // non-blank code.
        if (!adItem.code.isNullOrBlank()) {
            StatisticHelper.reportEvent("插屏广告-##-首页-请求".replace("##", adItem.code))
        }
    }

    @OptIn(ExperimentalContracts::class)
    override fun showDialog(activity: CalendarBaseActivity?) {
        if (!ActivityUtils.isAlive(activity)) {
            failLoad(adItem.code)
            return
        }
        // Prevents a second dialog when both the delayed show and a direct call reach this point.
        if (dialog != null) {
            return
        }
        val dialog = PrivateInterstitialDialog(activity)
        dialog.setAspectRatio(width, height)
        dialog.setAdData(adItem)
        // The click runs the ad's own click action for this activity, then notifies onAdClick and
        // reports the click to both statistics services.
        dialog.setImageClickListener { dlg, adItem ->
            this.adItem.dealClickAction(activity, true, "interstitial")
            callback?.onAdClick()
            this.adItem.code?.takeIf {
                it.isNotBlank()
            }?.let {
                StatisticHelper.reportEvent("插屏广告-##-首页-点击".replace("##", it))
                StatisticsReporter.onEvent(
                    "InterstitialAd_click",
                    AnalyticsEvents.adMap(
                        it,
                    ),
                )
            }
        }
        dialog.setCloseClickListener { _, adItem ->
            callback?.onAdClose()
            this.adItem.code?.takeIf {
                it.isNotBlank()
            }?.let {
                StatisticHelper.reportEvent("插屏广告-##-首页-关闭-点击".replace("##", it))
            }
        }
        // The back key dismisses without either button, so any dismissal is reported as a close;
        // after a button the owner has already destroyed this ad and cleared the callback.
        dialog.setOnDismissListener2 { callback?.onAdClose() }
        dialog.show()
        this.dialog = dialog
        // onAdPresent and the exposure events follow show, after the dialog has been stored.
        callback?.onAdPresent()
        adItem.code?.takeIf {
            it.isNotBlank()
        }?.let {
            StatisticHelper.reportEvent("插屏广告-##-首页-曝光".replace("##", it))
            StatisticsReporter.onEvent(
                "InterstitialAd_show",
                AnalyticsEvents.adMap(
                    it
                ),
            )
        }
    }

    /**
     * Common failure path for a dead activity, a failed load or an exception: it notifies onAdFail
     * if a callback is still set and reports the failure for a non-blank code.
     */
    private fun failLoad(code: String?) {
        callback?.onAdFail()
        if (!code.isNullOrBlank()) {
            StatisticHelper.reportEvent("插屏广告-##-首页-曝光失败".replace("##", code))
        }
    }

    companion object {
        /**
         * Returns null when nothing is cached. Otherwise it sorts by priority and takes the first
         * non-null ad with showPosition "main" that is valid and whose showNthTime contains
         * tempCount. For example, with tempCount 2, an ad with priority 5 and [1,3] is skipped,
         * and one with priority 2 and [2] is returned.
         */
        fun findCachedAd(tempCount: Int): AdInterstitialPrivate? {
            val team: Type = AdListTypeToken().type
            val cache: List<AdInterstitialPrivate?>? =
                CacheHelper.getObjectByType<Any>("cache_key_private_interstitial", team )?.let {
                    it as List<AdInterstitialPrivate?>
                }
            if (cache == null) {
                return null
            }
            val list = cache.sortedWith(PriorityComparator())
            return list.firstOrNull { item ->
                item?.let { entity ->
                    if (entity.showPosition != "main" || !entity.isValid()) {
                        false
                    } else {
                        entity.showNthTime?.contains(tempCount) ?: false
                    }
                } ?: false
            }
        }

        /**
         * The subclass captures the full generic list type, so the cache can deserialize the
         * element type.
         */
        private class AdListTypeToken : TypeToken<List<AdInterstitialPrivate?>?>()

        // Orders ads by priority, highest first
        private class PriorityComparator : Comparator<AdInterstitialPrivate?> {
            override fun compare(left: AdInterstitialPrivate?, right: AdInterstitialPrivate?): Int {
                // Swapping left and right gives descending order, and compareValues ranks null
                // below any value, so null priorities and null items sort last.
                return compareValues(right?.priority, left?.priority)
            }
        }
    }
}

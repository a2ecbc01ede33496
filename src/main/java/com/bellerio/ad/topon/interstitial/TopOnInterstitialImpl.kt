/*
 * Loads a TopOn interstitial after a delay and shows it as soon as it loads, with a page-based
 * check on whether it may appear. `loadAndShow` records the page source and callback and creates
 * the single `ATInterstitial` on first use. It then attaches a fresh listener and schedules
 * `load()` on the main thread. The listener's loaded event calls `showDialog`, which may ask
 * `HomeInterstitialController` for permission before entering the ad scenario and showing. Fail,
 * click, show and close events are forwarded to the callback, and a show also reports the eCPM.
 */
package com.bellerio.ad.topon.interstitial

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.bellerio.advertise.impl.EcpmReporter
import com.bellerio.advertise.interstitial.IInterstitialImpl
import com.bellerio.advertise.interstitial.InterstitialCallback
import com.bellerio.advertise.interstitial.HomeInterstitialController
import com.bellerio.app.CalendarBaseActivity
import com.rj.util.LogUtils
import com.rj.util.runtime.ThreadUtils

class TopOnInterstitialImpl : IInterstitialImpl {

    /**
     * Created once, on the first `loadAndShow` call with a non-null activity, and then reused for
     * every later call, so it stays bound to that first activity.
     */
    private var interstitial: ATInterstitial? = null

    private var callback: InterstitialCallback? = null

    /**
     * Overwritten by each `loadAndShow` call and read by `showDialog` to decide whether the
     * home-page check applies.
     */
    private var pageSource: String? = null

    /**
     * With a null activity nothing is stored, scheduled or reported. `timeDelay` is in seconds.
     */
    override fun loadAndShow(
        activity: CalendarBaseActivity?,
        timeDelay: Int,
        callback: InterstitialCallback?,
        sourceFrom: String
    ) {
        activity?.also {
            pageSource = sourceFrom
            this.callback = callback
            if (interstitial == null) {
                interstitial = ATInterstitial(it, "YOUR_TOPON_PLACEMENT_ID")
            }
            interstitial?.let { ad ->
                ad.setAdListener(object : ATInterstitialListener {
                    override fun onInterstitialAdLoaded() {
                        // `it` is the activity passed to `loadAndShow`, so the ad is shown on that
                        // activity.
                        showDialog(it)
                    }

                    override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {

                    }

                    override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {

                    }

                    override fun onInterstitialAdVideoError(adError: AdError?) {

                    }

                    override fun onInterstitialAdLoadFail(adError: AdError?) {
                        // 广告请求失败
                        callback?.onAdFail()
                    }

                    override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
                        // 广告被点击
                        LogUtils.d("TopOnDebug", "插屏广告-点击--channel=${adInfo?.channel},subChannel=" +
                                "${adInfo?.subChannel},adId = ${adInfo?.topOnPlacementId},SceneId = " +
                                "${adInfo?.scenarioId}")
                        callback?.onAdClick()
                    }

                    override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
                        // 广告展示
                        LogUtils.d("TopOnDebug", "插屏广告-展示--channel=${adInfo?.channel},subChannel=" +
                                "${adInfo?.subChannel},adId = ${adInfo?.topOnPlacementId},SceneId = " +
                                "${adInfo?.scenarioId},ecpm = ${adInfo?.ecpm}")

                        // The eCPM is reported before `onAdPresent`, and it is null when `adInfo`
                        // is null.
                        EcpmReporter.reportEcpm(adInfo?.ecpm)
                        callback?.onAdPresent()
                    }

                    override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                        LogUtils.d("TopOnDebug", "插屏广告-关闭--channel=${adInfo?.channel},subChannel=" +
                                "${adInfo?.subChannel},adId = ${adInfo?.topOnPlacementId},SceneId = " +
                                "${adInfo?.scenarioId}")
                        // 广告关闭
                        callback?.onAdClose()
                    }
                })
                // Converts seconds to milliseconds; for example, a `timeDelay` of 3 schedules the
                // load 3000 ms later.
                ThreadUtils.runOnMainThreadDelayed({
                    ad.load()
                }, timeDelay * 1000L)
            }
        }
    }

    override fun showDialog(activity: CalendarBaseActivity?) {
        if (activity == null) {
            return
        }
        interstitial?.also {
            // Only these three page sources bypass the home-page check; any other value, including
            // null, goes through `canShow`.
            when (pageSource) {
                "index_lucky_day_page",
                "index_dream_list_page",
                "index_huang_li_page" -> {
                    // 这些页面直接展示，不检查首页展示条件
                }
                else -> {
                    if (!HomeInterstitialController.canShow(activity)) {
                        // Returns before entering the ad scenario, so nothing is shown and the
                        // caller is told to wait for a suitable tab.
                        callback?.waitToShowInRightTab()
                        return
                    }
                }
            }
            // 通知SDK进入广告场景
            ATInterstitial.entryAdScenario("YOUR_TOPON_PLACEMENT_ID", "")
            // If the ad is not ready or the activity is not resumed, the method returns silently
            // with no callback.
            if (it.isAdReady && activity.isResumed) {
                it.show(activity, "")
            }
        }
    }

    override fun dismissDialog() {

    }

    override fun destroy() {

    }
}

/*
 * Loads a TopOn splash ad and shows it in the given container only if it arrives in time while the
 * hosting activity is resumed. Every SDK callback is forwarded to the activity, acting as the
 * IAdSplash listener, with the argument 2, and most callbacks also report a statistic event.
 * startAdvertise builds the ATSplashAd with an anonymous listener and then calls loadAd. The
 * callbacks read the splashAd and listener fields, so both are set before loading starts.
 */
package com.bellerio.advertise.topon

import android.view.View
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.bellerio.activity.CalendarActivity
import com.bellerio.advertise.impl.EcpmReporter
import com.bellerio.advertise.splash.IAdSplash
import com.rj.util.LogUtils
import com.rj.util.statistic.StatisticHelper

class TopOnSplashAd : IAdSplash {

    /**
     * Held so the onAdLoaded callback can call show on the same instance that finished loading.
     */
    private var splashAd: ATSplashAd? = null
    /**
     * Set to the activity on each startAdvertise call; all callbacks report through it.
     */
    private var listener: IAdSplash.IAdListener? = null

    override fun startAdvertise(
        activity: CalendarActivity?, container: ViewGroup?, skipView: View?, isHot: Boolean
    ) {
        // A null activity returns silently, so no listener hears onNoAd in that case.
        activity ?: return
        listener = activity
        try {
            splashAd = ATSplashAd(
                activity,
                "YOUR_TOPON_PLACEMENT_ID",
                object : ATSplashAdListener {
                    override fun onAdLoaded(isTimeout: Boolean) {
                        ATSplashAd.entryAdScenario("YOUR_TOPON_PLACEMENT_ID", "")
                        // A timed-out load or a paused activity counts as no ad, so the splash is
                        // never shown over a backgrounded screen; for example, isTimeout=true
                        // gives onNoAd(2) even though the ad loaded.
                        if (isTimeout || activity.resumed.not()) {
                            listener?.onNoAd(2)
                        } else {
                            splashAd?.show(activity, container, "")
                            listener?.onAdPresent(2)
                        }

                        // Reported on both branches, so "loaded" is counted even when the ad is
                        // then treated as missing.
                        StatisticHelper.reportEvent("开屏广告-TopOn-加载完成")
                    }

                    override fun onAdLoadTimeout() {
                        listener?.onNoAd(2)
                        StatisticHelper.reportEvent("开屏广告-TopOn-超时")
                    }

                    override fun onNoAdError(error: AdError?) {
                        listener?.onNoAd(2)
                        StatisticHelper.reportEvent("开屏广告-TopOn-失败")
                    }

                    override fun onAdShow(info: ATAdInfo?) {
                        LogUtils.d(
                            "TopOnDebug",
                            "开屏广告-展示--" + "channel=" + info?.channel + ",subChannel=" + info?.subChannel + ",adId = " + info?.topOnPlacementId + ",SceneId = " + info?.scenarioId + ",ecpm = " + info?.ecpm
                        )
                        listener?.onAdExposure(2)
                        StatisticHelper.reportEvent("开屏广告-TopOn-展示")
                        // The ecpm is passed on even when info is null, as a null value.
                        EcpmReporter.reportEcpm(info?.ecpm)
                    }

                    override fun onAdDismiss(info: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
                        LogUtils.d(
                            "TopOnDebug",
                            "开屏广告-关闭--" + "channel=" + info?.channel + ",subChannel=" + info?.subChannel + ",adId = " + info?.topOnPlacementId + ",SceneId = " + info?.scenarioId
                        )
                        listener?.onAdDismissed(2)
                    }

                    override fun onAdClick(info: ATAdInfo?) {
                        LogUtils.d(
                            "TopOnDebug",
                            "开屏广告-点击--" + "channel=" + info?.channel + ",subChannel=" + info?.subChannel + ",adId = " + info?.topOnPlacementId + ",SceneId = " + info?.scenarioId
                        )
                        listener?.onAdClick(2)
                        StatisticHelper.reportEvent("开屏广告-TopOn-点击")
                    }
                }
            )
            // loadAd runs only after splashAd is assigned, so the show call in onAdLoaded can find
            // the instance.
            splashAd?.loadAd()
            StatisticHelper.reportEvent("开屏广告-TopOn-预加载")
        } catch (e: Throwable) {
            // A throw from construction or loading is turned into onNoAd, and the preload event is
            // skipped.
            listener?.onNoAd(2)
        }
    }
}

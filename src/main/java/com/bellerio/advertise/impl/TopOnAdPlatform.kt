package com.bellerio.advertise.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.ATSDKInitListener
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.bellerio.ad.topon.interstitial.TopOnInterstitialImpl
import com.bellerio.advertise.AdViewController
import com.bellerio.advertise.IAdSdkInitCallBack
import com.bellerio.advertise.IAdvertisePlatform
import com.bellerio.advertise.ILoadInteractionListener
import com.bellerio.advertise.ILoadNativeExpressListener
import com.bellerio.advertise.ILoadRawNativeListener
import com.bellerio.advertise.interstitial.IInterstitialImpl
import com.bellerio.advertise.reward.RewardAdTracker
import com.bellerio.advertise.splash.IAdSplash
import com.bellerio.advertise.topon.TopOnSplashAd

/**
 * The TopOn platform: starts the TopOn SDK and hands out its interstitial, splash, native and
 * reward video ads. Trackers get 2 as the ad type, the id the TopOn splash reports too.
 */
class TopOnAdPlatform : IAdvertisePlatform {

    /**
     * The video of the last loadRewardVideo call, kept so that unregisterRewardVideoListener can
     * detach its listener.
     */
    private var rewardVideoAd: ATRewardVideoAd? = null

    /**
     * Each read builds a new TopOnInterstitialImpl, so callers should hold the one they use.
     */
    override val interstitialWrapper: IInterstitialImpl?
        get() = TopOnInterstitialImpl()

    /**
     * Each read builds a new TopOnSplashAd.
     */
    override val splashWrapper: IAdSplash?
        get() = TopOnSplashAd()

    override fun init(application: Application, callback: IAdSdkInitCallBack) {
        // The SDK's result is forwarded unchanged; a failure message may be null.
        ATSDK.init(application, APP_ID, APP_KEY, object : ATSDKInitListener {
            override fun onSuccess() {
                callback.onSuccess()
            }

            override fun onFail(errorMsg: String?) {
                callback.onFailed(errorMsg)
            }
        })
    }

    override fun getNativeAdLoader(context: Context?, adId: String): AdViewController? {
        // Each call gives a new controller, and context is passed on as given, even null.
        return TopOnNativeAdController(context, adId)
    }

    // TopOn serves no interaction, raw native or express format: these three load nothing.
    override fun loadInteraction(
        codeId: String?, viewGroup: ViewGroup, imageAcceptedWidth: Int, imageAcceptedHeight: Int,
        listener: ILoadInteractionListener?
    ) {
    }

    override fun loadNative(codeId: String?, viewGroup: ViewGroup, clickViews: List<View>, listener: ILoadRawNativeListener?) {
    }

    override fun loadNativeExpress(context: Context?, codeId: String?, listener: ILoadNativeExpressListener?) {
    }

    /**
     * Loads the video and shows it as soon as it is ready; the tracker hears each step.
     */
    override fun loadRewardVideo(activity: Activity?, codeId: String?, rewardId: String?, rewardAdTracker: RewardAdTracker?) {
        // Without an activity nothing loads and the tracker hears nothing.
        activity ?: return
        // A null codeId is passed as an empty string.
        val ad = ATRewardVideoAd(activity, codeId.orEmpty())
        // Stored before loading, so an unregister during the load still detaches this ad's
        // listener.
        rewardVideoAd = ad
        ad.setAdListener(object : ATRewardVideoListener {
            override fun onRewardedVideoAdLoaded() {
                // The success report comes before show. The video shows as soon as it loads, with
                // no separate show call.
                rewardAdTracker?.reportSuccess(AD_TYPE)
                ad.show(activity)
            }

            override fun onRewardedVideoAdFailed(adError: AdError?) {
                // Load failures and playback failures both go to reportFail with the error text.
                // The tracker cannot tell them apart by the call.
                rewardAdTracker?.reportFail(AD_TYPE, adError?.desc)
            }

            override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
                rewardAdTracker?.reportStart(AD_TYPE)
                // The eCPM is reported when playback starts, so once per shown video, not per
                // load.
                EcpmReporter.reportEcpm(adInfo?.ecpm)
            }

            override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
                rewardAdTracker?.reportPlayEnd(AD_TYPE)
            }

            override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {
                rewardAdTracker?.reportFail(AD_TYPE, adError?.desc)
            }

            override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                // Closing reports reportPlayEndClose whether or not the video ended or granted a
                // reward.
                rewardAdTracker?.reportPlayEndClose(AD_TYPE)
            }

            override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
                rewardAdTracker?.reportClickAd(AD_TYPE)
            }

            override fun onReward(adInfo: ATAdInfo?) {
                // reportRewardGranted comes only from here, separate from play end and close.
                rewardAdTracker?.reportRewardGranted(AD_TYPE)
            }
        })
        // The listener is set before load, so the loaded callback cannot be missed.
        ad.load()
    }

    override fun unregisterRewardVideoListener() {
        // After this, nothing from that video reaches the tracker.
        rewardVideoAd?.setAdListener(null)
        rewardVideoAd = null
    }

    // TopOn takes no page, login or per-permission state: these calls change nothing here.
    override fun onFragmentPause(context: Context?, className: String?) {
    }

    override fun onFragmentResume(context: Context?, className: String?) {
    }

    override fun setLoginState(passId: String, status: Boolean) {
    }

    override fun setLogoutState() {
    }

    override fun setPermissionLocation(authorization: Boolean) {
    }

    override fun setPermissionAppList(authorization: Boolean) {
    }

    override fun setPermissionReadDeviceID(authorization: Boolean) {
    }

    override fun setPermissionStorage(authorization: Boolean) {
    }

    companion object {
        /**
         * The ad type given to trackers. It is also the source id the TopOn splash reports.
         */
        private const val AD_TYPE = 2
        private const val APP_ID = "YOUR_TOPON_APP_ID"
        private const val APP_KEY = "YOUR_TOPON_APP_KEY"
    }
}

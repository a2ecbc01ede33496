/*
 * Forwards every advertising call to one platform object that exists only after init runs with a
 * non-null application. Each method uses a safe call, so anything invoked before init, or after
 * init received null, does nothing and returns null. Init reports one statistics event itself, and
 * the callback reports one more on success or on failure.
 */
package com.bellerio.advertise

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bellerio.advertise.impl.TopOnAdPlatform
import com.bellerio.advertise.interstitial.IInterstitialImpl
import com.bellerio.advertise.reward.RewardAdTracker
import com.bellerio.advertise.splash.IAdSplash
import com.rj.util.statistic.StatisticHelper

object AdvertiseManager {

    /**
     * Stays null until init; each init call replaces it with a fresh TopOnAdPlatform, dropping the
     * earlier instance.
     */
    private var platform: IAdvertisePlatform? = null
    fun onFragmentPause(context: Context?, className: String?) {
        platform?.onFragmentPause(context, className)
    }

    fun init(application: Application?) {
        if (application == null) {
            return
        }
        // The platform is assigned before its own init is called, and a failure never clears it,
        // so forwarding methods still reach it after init reports failure.
        platform = TopOnAdPlatform()
        StatisticHelper.reportEvent("商业化SDK-初始化")
        platform?.init(application, InitCallback())
    }

    /**
     * Returns null whenever init has not set a platform, so callers must handle a missing wrapper.
     */
    fun getInterstitialWrapper(): IInterstitialImpl? {
        return platform?.interstitialWrapper
    }

    fun getNativeAdLoader(context: Context?, adId: String): AdViewController? {
        return platform?.getNativeAdLoader(context, adId)
    }

    fun getSplashWrapper(): IAdSplash? {
        return platform?.splashWrapper
    }

    fun loadInteraction(
        codeId: String?, viewGroup: ViewGroup,
        imageAcceptedWidth: Int, imageAcceptedHeight: Int, listener: ILoadInteractionListener?
    ) {
        platform?.loadInteraction(codeId, viewGroup, imageAcceptedWidth, imageAcceptedHeight, listener)
    }

    fun loadNative(codeId: String?, viewGroup: ViewGroup, clickViews: List<View>, listener: ILoadRawNativeListener?) {
        platform?.loadNative(codeId, viewGroup, clickViews, listener)
    }

    fun loadNativeExpress(context: Context?, codeId: String?, listener: ILoadNativeExpressListener?) {
        platform?.loadNativeExpress(context, codeId, listener)
    }

    fun loadRewardVideo(activity: Activity?, codeId: String?, requestType: Int, rewardId: String?, rewardAdTracker: RewardAdTracker?) {
        platform?.loadRewardVideo(activity, codeId, rewardId, rewardAdTracker)
    }

    fun onFragmentResume(context: Context?, className: String?) {
        platform?.onFragmentResume(context, className)
    }

    fun setLoginState(passId: String, status: Boolean) {
        platform?.setLoginState(passId, status)
    }

    fun setLogoutState() {
        platform?.setLogoutState()
    }

    fun setPermissionLocation(authorization: Boolean) {
        platform?.setPermissionLocation(authorization)
    }

    fun setPermissionAppList(authorization: Boolean) {
        platform?.setPermissionAppList(authorization)
    }

    fun setPermissionReadDeviceID(authorization: Boolean) {
        platform?.setPermissionReadDeviceID(authorization)
    }

    fun setPermissionStorage(authorization: Boolean) {
        platform?.setPermissionStorage(authorization)
    }

    fun unregisterRewardVideoListener() {
        platform?.unregisterRewardVideoListener()
    }

    /**
     * Only reports the outcome to statistics; the error message is not used and nothing else
     * changes on failure.
     */
    private class InitCallback : IAdSdkInitCallBack {
        override fun onFailed(errorMessage: String?) {
            StatisticHelper.reportEvent("商业化SDK-初始化失败")
        }

        override fun onSuccess() {
            StatisticHelper.reportEvent("商业化SDK-初始化成功")
        }
    }
}

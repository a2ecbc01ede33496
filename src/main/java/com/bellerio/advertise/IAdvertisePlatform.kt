package com.bellerio.advertise

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bellerio.advertise.interstitial.IInterstitialImpl
import com.bellerio.advertise.reward.RewardAdTracker
import com.bellerio.advertise.splash.IAdSplash

/**
 * One ad platform behind AdvertiseManager: its start-up, the ad formats it serves and the user and
 * permission state it is told about.
 */
interface IAdvertisePlatform {
    /**
     * An implementation may build a new wrapper on each read, as TopOnAdPlatform does. Keep the
     * returned object rather than reading the property again.
     */
    val interstitialWrapper: IInterstitialImpl?
    val splashWrapper: IAdSplash?

    fun init(application: Application, callback: IAdSdkInitCallBack)
    /**
     * Returns a controller for one native ad id; null means the platform gives none.
     */
    fun getNativeAdLoader(context: Context?, adId: String): AdViewController?
    fun loadInteraction(codeId: String?, viewGroup: ViewGroup, imageAcceptedWidth: Int, imageAcceptedHeight: Int, listener: ILoadInteractionListener?)
    fun loadNative(codeId: String?, viewGroup: ViewGroup, clickViews: List<View>, listener: ILoadRawNativeListener?)
    fun loadNativeExpress(context: Context?, codeId: String?, listener: ILoadNativeExpressListener?)
    fun loadRewardVideo(activity: Activity?, codeId: String?, rewardId: String?, rewardAdTracker: RewardAdTracker?)
    /**
     * Detaches the listener of the last reward video loaded through this platform.
     */
    fun unregisterRewardVideoListener()
    fun onFragmentPause(context: Context?, className: String?)
    fun onFragmentResume(context: Context?, className: String?)
    /**
     * Platforms that take no login or permission state may leave these calls empty.
     */
    fun setLoginState(passId: String, status: Boolean)
    fun setLogoutState()
    fun setPermissionLocation(authorization: Boolean)
    fun setPermissionAppList(authorization: Boolean)
    fun setPermissionReadDeviceID(authorization: Boolean)
    fun setPermissionStorage(authorization: Boolean)
}

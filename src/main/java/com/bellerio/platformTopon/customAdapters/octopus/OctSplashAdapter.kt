/*
 * Bridges a SplashAd to the CustomSplashAdapter bidding flow. startBiddingRequest reads slot_id
 * and timeout from serverExtra, initializes the network through OctopusInitMediation, and then
 * builds and loads the SplashAd on the main thread. The adapter is also the ad's AdListener. Load
 * results go to the bidding listener, while show, click and close events go to the impression
 * listener. show displays the loaded ad in the given ViewGroup, and destory releases the ad and
 * the context.
 */
package com.bellerio.platformTopon.customAdapters.octopus

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.MediationInitCallback
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter
import com.bellerio.R
import com.bellerio.utils.DimenUtils
import com.alratec.group.AdListener
import com.alratec.group.SplashAd

/**
 * 开屏广告加载器
 */
class OctSplashAdapter : CustomSplashAdapter(), AdListener {

    /**
     * Set to true only in onAdLoaded; no path here sets it back to false.
     */
    private var adReady = false
    private var context: Context? = null
    private var slotId = ""
    private var splashAd:SplashAd? = null

    override fun destory() {
        runCatching {
            splashAd?.destroy()
        }
        // With the reference cleared, a later show call does nothing, because show uses a
        // null-safe call.
        splashAd = null
        context = null
    }

    override fun getNetworkName(): String {
        return OctopusInitMediation.getInstance().networkName
    }

    override fun getNetworkPlacementId(): String {
        return slotId
    }

    override fun getNetworkSDKVersion(): String {
        return OctopusInitMediation.getInstance().networkVersion
    }

    override fun isAdReady(): Boolean {
        return adReady
    }

    override fun onAdClosed() {
        mImpressionListener?.onSplashAdDismiss()
    }

    override fun onAdTick(millisUntilFinished: Long) {
    }

    override fun onAdFailedToLoad(p0: Int) {
        // The integer p0 becomes the failure text; for example, 3 is sent as "3".
        mBiddingListener?.onC2SBiddingResultWithCache(ATBiddingResult.fail(p0.toString()), null)
    }

    override fun onAdLoaded() {
        adReady = true
        // Reports the ad's ecpm as the bid price in RMB cents, or 0 if splashAd is null.
        mBiddingListener?.onC2SBiddingResultWithCache(
            ATBiddingResult.success(
                splashAd?.ecpm ?: 0,
                "",
                null,
                ATAdConst.CURRENCY.RMB_CENT
            ), null
        )
    }

    override fun onAdClicked() {
        mImpressionListener?.onSplashAdClicked()
    }

    override fun onAdShown() {
        mImpressionListener?.onSplashAdShow()
    }

    override fun show(activity: Activity?, viewGroup: ViewGroup?) {
        runCatching {
            splashAd?.show(viewGroup)
        }
    }

    override fun startBiddingRequest(
        context: Context?,
        serverExtra: MutableMap<String, Any>?,
        localExtra: MutableMap<String, Any>?,
        biddingListener: ATBiddingListener?
    ): Boolean {
        mBiddingListener = biddingListener
        this.context = context
        // Default wait of 5000 ms, used when serverExtra is null or has no string timeout; it is parsed with toLong
        // when the ad is built, so a non-numeric value throws inside the main-thread block.
        var timeout = "5000"
        if(serverExtra != null){
            // slot_id is cast straight to String, so a missing or non-string one throws here before
            // any bidding result is sent; a missing or non-string timeout keeps the default.
            slotId = serverExtra["slot_id"] as String
            timeout = serverExtra["timeout"] as? String ?: timeout
        }
        // An empty slot_id fails the bid before the SDK is initialized. This includes the case
        // where serverExtra is null and slotId keeps its empty default.
        if (TextUtils.isEmpty(slotId)) {
            mBiddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.fail("slot_id is empty!"),
                null
            )
        } else {
            // Only exceptions thrown synchronously by initSDK reach getOrElse. Anything thrown
            // inside the posted main-thread block is outside this runCatching.
            runCatching {
                OctopusInitMediation.getInstance().initSDK(context, serverExtra, object : MediationInitCallback {
                    override fun onFail(message: String?) {
                        mBiddingListener?.onC2SBiddingResultWithCache(
                            ATBiddingResult.fail("OctopusAT SDK init error"),
                            null
                        )
                    }

                    override fun onSuccess() {
                        postOnMainThread {
                            splashAd = SplashAd(context, slotId, this@OctSplashAdapter, timeout.toLong())
                            // The ad height is the screen height minus this dimension in pixels,
                            // converted to dp. For example, a 2400 px screen with a 300 px value
                            // gives pxToDp(2100).
                            val topMargin: Float = context?.resources?.getDimension(R.dimen.activity_splash_bottom_logo_height) ?: 0f
                            val width: Int = DimenUtils.pxToDp(DimenUtils.getScreenWidth())
                            val height: Int = DimenUtils.pxToDp(DimenUtils.getScreenHeight() - topMargin)
                            splashAd?.loadAd(width,height)
                        }
                    }
                })
            }.getOrElse {
                mBiddingListener?.onC2SBiddingResultWithCache(
                    ATBiddingResult.fail(it.message),
                    null
                )
            }
        }
        // Every path that gets here returns true, so the outcome reaches the caller only through
        // mBiddingListener.
        return true
    }

    /**
     * Does nothing; in this adapter an ad is loaded only from startBiddingRequest.
     */
    override fun loadCustomNetworkAd(
        context: Context?,
        serverExtra: MutableMap<String, Any>?,
        localExtra: MutableMap<String, Any>?
    ) {
    }
}

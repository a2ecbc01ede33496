/*
 * Connects the AnyThink splash mediation to the BeiZi SplashAd for client-side bidding.
 * startBiddingRequest stores the bidding listener, reads slot_id and timeout from the payload,
 * initializes the BeiZi SDK, and then, on the main thread, creates a SplashAd with this adapter as
 * its AdListener. The SDK's load callbacks turn into bid results, and its shown, clicked and
 * closed callbacks go to the impression listener. show works only after a load has assigned
 * mSplashAd, and destory releases it.
 */
package com.bellerio.platformTopon.customAdapters.beizi

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.MediationInitCallback
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter
import com.beizi.fusion.AdListener
import com.beizi.fusion.SplashAd
import com.bellerio.R
import com.bellerio.utils.DimenUtils

class BzSplashAdapter : CustomSplashAdapter(), AdListener {
    private var mContext: Context? = null
    private var mSplashAd: SplashAd? = null
    private var mSlotId: String = ""
    /**
     * Set only in onAdLoaded and never cleared, not even by destory.
     */
    private var mIsAdReady = false

    /**
     * Errors from cancel are swallowed so that both references are still cleared.
     */
    override fun destory() {
        try {
            mSplashAd?.cancel(mContext)
        } catch (e: Throwable) {
        }
        mSplashAd = null
        mContext = null
    }

    override fun getNetworkName(): String {
        return BeiZiInitMediation.getInstance().networkName
    }

    override fun getNetworkPlacementId(): String {
        return mSlotId
    }

    override fun getNetworkSDKVersion(): String {
        return BeiZiInitMediation.getInstance().networkVersion
    }

    override fun isAdReady(): Boolean {
        return mIsAdReady
    }

    /**
     * Left empty because this adapter loads through startBiddingRequest.
     */
    override fun loadCustomNetworkAd(
        context: Context?,
        serverExtra: MutableMap<String, Any>?,
        localExtra: MutableMap<String, Any>?
    ) {
    }

    override fun onAdClicked() {
        mImpressionListener?.onSplashAdClicked()
    }

    override fun onAdClosed() {
        mImpressionListener?.onSplashAdDismiss()
    }

    /**
     * The bid fails with the numeric code as its text, and mIsAdReady stays unchanged.
     */
    override fun onAdFailedToLoad(errorCode: Int) {
        mBiddingListener?.onC2SBiddingResultWithCache(
            ATBiddingResult.fail(errorCode.toString()),
            null
        )
    }

    override fun onAdLoaded() {
        mIsAdReady = true
        // The price is the ad's ecpm in RMB cents, so an ecpm of 150 bids 150.0 (1.5 yuan). It
        // falls back to 0 when mSplashAd is null.
        mBiddingListener?.onC2SBiddingResultWithCache(
            ATBiddingResult.success(
                (mSplashAd?.ecpm ?: 0).toDouble(),
                "", null, ATAdConst.CURRENCY.RMB_CENT
            ), null
        )
    }

    override fun onAdShown() {
        mImpressionListener?.onSplashAdShow()
    }

    override fun onAdTick(millis: Long) {

    }

    /**
     * If mSplashAd is null this does nothing, and display errors are swallowed.
     */
    override fun show(activity: Activity?, container: ViewGroup?) {
        try {
            mSplashAd?.show(container)
        } catch (e: Throwable) {
        }
    }

    override fun startBiddingRequest(
        context: Context?,
        payload: MutableMap<String, Any>?,
        localInfo: MutableMap<String, Any>?,
        listener: ATBiddingListener?
    ): Boolean {
        mBiddingListener = listener
        mContext = context
        // Used as milliseconds when the ad is created; 5000 applies when the payload gives no timeout.
        var timeout = "5000"
        if (payload != null) {
            // A missing or non-string slot_id becomes "", which fails below. A non-string timeout
            // keeps "5000".
            mSlotId = payload["slot_id"] as? String ?: ""
            timeout = (payload["timeout"] as? String) ?: timeout
        }
        // An empty slot fails at once, yet the method still returns true.
        if (TextUtils.isEmpty(mSlotId)) {
            mBiddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.fail("slot_id is empty!"), null
            )
        } else {
            try {
                BeiZiInitMediation.getInstance().initSDK(
                    context, payload, object : MediationInitCallback {
                        override fun onFail(message: String?) {
                            mBiddingListener?.onC2SBiddingResultWithCache(
                                ATBiddingResult.fail("Beizi SDK init error!"), null
                            )
                        }

                        override fun onSuccess() {
                            // The SplashAd is built and loaded on the main thread. It captures
                            // mSlotId and timeout as they were read above.
                            postOnMainThread(Runnable {
                                mSplashAd = SplashAd(
                                    context, null, mSlotId, this@BzSplashAdapter, timeout.toLong()
                                )
                                // The splash area leaves room for the bottom logo
                                val bottomHeight = context?.resources?.getDimension(R.dimen.activity_splash_bottom_logo_height)
                                // The width and height are screen pixels converted to dp. The
                                // height first subtracts the logo dimension in pixels, so a 2000px
                                // screen with a 200px logo loads pxToDp(1800). With a null context
                                // the logo height is 0.
                                mSplashAd?.loadAd(
                                    DimenUtils.pxToDp(DimenUtils.getScreenWidth()),
                                    DimenUtils.pxToDp(DimenUtils.getScreenHeight() - (bottomHeight ?: 0).toFloat())
                                )
                            })
                        }
                    })
            } catch (e: Throwable) {
                // An exception thrown while starting init becomes a bid failure that carries its
                // message.
                mBiddingListener?.onC2SBiddingResultWithCache(
                    ATBiddingResult.fail(e.message), null
                )
            }
        }
        // It returns true on every path because results arrive through the listener.
        return true
    }
}

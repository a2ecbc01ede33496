/*
 * Connects the BeiZi native ad SDK to AnyThink mediation as a client-side bidding source.
 * startBiddingRequest stores the bidding listener, reads the slot, timeout and template type from
 * the server extras and a margin from the local extras, then initializes the SDK. After a
 * successful init it builds and loads a NativeAd on the main thread, with this class as the SDK
 * listener. The SDK callbacks report the bid through the stored listener and pass click,
 * impression and close events to the ViewNativeAd that wraps the returned view.
 */
package com.bellerio.platformTopon.customAdapters.beizi

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.MediationInitCallback
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter
import com.beizi.fusion.NativeAd
import com.beizi.fusion.NativeAdListener
import com.bellerio.utils.DimenUtils

class BzNativeAdapter : CustomNativeAdapter(), NativeAdListener {
    // 广告对象
    private var mNativeAd: NativeAd? = null
    /**
     * Set only when the SDK delivers a non-null view, so event callbacks that arrive before that
     * do nothing.
     */
    private var mAdView: ViewNativeAd? = null
    /**
     * Empty until startBiddingRequest reads slot_id, and an empty value makes the bid fail at
     * once.
     */
    private var mSlotId = ""

    /**
     * Errors from the SDK's destroy are swallowed, so the reference is still cleared.
     */
    override fun destory() {
        runCatching { mNativeAd?.destroy() }
        mNativeAd = null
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

    override fun onAdClick() {
        mAdView?.notifyAdClicked()
    }

    override fun onAdClosed() {
        mAdView?.notifyAdDislikeClick()
    }

    /**
     * The SDK's numeric error code becomes the failure text, so code 100 is reported as "100".
     */
    override fun onAdFailed(code: Int) {
        mBiddingListener?.onC2SBiddingResultWithCache(ATBiddingResult.fail(code.toString()), null)
    }

    override fun onAdLoaded(adView: View?) {
        if (null != adView) {
            mAdView = ViewNativeAd(adView)
            // The bid price is the SDK's ecpm in RMB cents, or 0 if the ad object is gone, and the
            // wrapped view goes with it as the cached ad.
            mBiddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.success(mNativeAd?.ecpm ?: 0, "", null, ATAdConst.CURRENCY.RMB_CENT), mAdView
            )
        } else {
            mBiddingListener?.onC2SBiddingResultWithCache(ATBiddingResult.fail("Ad view is null"), null)
        }
    }

    override fun onAdShown() {
        mAdView?.notifyAdImpression()
    }

    /**
     * Left empty because loading only happens in startBiddingRequest.
     */
    override fun loadCustomNetworkAd(tContext: Context?, serverExtra: MutableMap<String, Any>?, localExtra: MutableMap<String, Any>?) {
    }

    override fun startBiddingRequest(
        context: Context?,
        serverExtra: MutableMap<String, Any>?,
        localExtra: MutableMap<String, Any>?,
        listener: ATBiddingListener?
    ): Boolean {
        // Stored first because every later failure path and each SDK callback report through it.
        mBiddingListener = listener
        var timeout = "5000"
        var tempType = "1"
        serverExtra?.let {
            // slot_id must be present with a String value, otherwise the cast throws here,
            // outside the runCatching below. A missing timeout or temp_type keeps its default.
            mSlotId = it["slot_id"] as String
            timeout = it["timeout"] as? String ?: timeout
            tempType = it["temp_type"] as? String ?: tempType
        }

        // The margin is in dp and is taken off the screen width, and a value that is not a Float
        // keeps the default of 30.
        var marginHor = 30F
        localExtra?.let {
            it["marginHor"]?.let {
                marginHor = it as? Float ?: marginHor
            }
        }

        if (TextUtils.isEmpty(mSlotId)) {
            mBiddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.fail("slot_id is empty!"),
                null
            )
            // The result has already gone to the listener, so the method still returns true.
            return true
        }

        runCatching {
            BeiZiInitMediation.getInstance().initSDK(
                context,
                serverExtra,
                object : MediationInitCallback {
                    override fun onSuccess() {
                        postOnMainThread {
                            // 创建广告对象
                            mNativeAd = NativeAd(
                                context,
                                mSlotId,
                                this@BzNativeAdapter,
                                timeout.toLong(),
                                tempType.toInt()
                            )

                            // The requested width is the screen width minus the margin on
                            // DimenUtils' conversions, and the height is passed as 0.
                            mNativeAd?.loadAd(
                                DimenUtils.pxToDp(DimenUtils.getScreenWidth().toFloat() - DimenUtils.dpToPx(marginHor)),
                                0F
                            )
                        }
                    }

                    override fun onFail(errorMsg: String?) {
                        mBiddingListener?.onC2SBiddingResultWithCache(
                            ATBiddingResult.fail("Beizi SDK init error!"),
                            null
                        )
                    }
                }
            )
        }.onFailure {
            // Only catches exceptions thrown synchronously by initSDK, and the message may be
            // null.
            mBiddingListener?.onC2SBiddingResultWithCache(ATBiddingResult.fail(it.message), null)
        }

        return true
    }

    /**
     * Both close callbacks report a dislike click on the cached view.
     */
    override fun onAdClosed(view: View?) {
        mAdView?.notifyAdDislikeClick()
    }
}

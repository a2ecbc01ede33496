/*
 * Bridges a native ad from the imported NativeUnifiedAd SDK into the AnyThink custom native
 * adapter as a client-side bidding source, following the same flow as the interstitial adapter.
 * startBiddingRequest keeps the context, reads slot_id and timeout, initializes the network
 * through OctopusInitMediation and then builds and loads a NativeUnifiedAd on the main thread.
 * When the SDK returns a response, it is wrapped in an OctNativeAd that goes with the bid result
 * as the cached ad, and click and shown callbacks are forwarded to that wrapper. destory drops the
 * SDK ad, the wrapper and the context.
 */
package com.bellerio.platformTopon.customAdapters.octopus

import android.content.Context
import android.text.TextUtils
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.MediationInitCallback
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter
import com.alratec.group.NativeUnifiedAd
import com.alratec.group.NativeUnifiedAdListener
import com.alratec.group.NativeUnifiedAdResponse

class OctNativeAdapter : CustomNativeAdapter(), NativeUnifiedAdListener {

    /**
     * Saved by startBiddingRequest because onAdLoaded needs it to build the OctNativeAd; cleared
     * in destory.
     */
    private var mContext: Context? = null
    private var mNativeAd: NativeUnifiedAd? = null
    private var mSlotId: String = ""
    /**
     * Wrapper handed out with a successful bid; click and impression notices go through it, so
     * they are dropped while it is null.
     */
    private var mAdData: OctNativeAd? = null

    override fun loadCustomNetworkAd(
        context: Context?,
        serverExtra: MutableMap<String, Any>?,
        localExtra: MutableMap<String, Any>?
    ) {
        // Loading is done through startBiddingRequest.
    }

    override fun destory() {
        try {
            // Errors from the SDK's destroy are swallowed, so all three references are cleared
            // regardless.
            mNativeAd?.destroy()
        } catch (ignore: Throwable) {
        }
        mNativeAd = null
        mAdData = null
        mContext = null
    }

    override fun getNetworkName(): String {
        return OctopusInitMediation.getInstance().getNetworkName()
    }

    override fun getNetworkPlacementId(): String {
        return mSlotId
    }

    override fun getNetworkSDKVersion(): String {
        return OctopusInitMediation.getInstance().getNetworkVersion()
    }

    override fun onAdClick() {
        mAdData?.notifyAdClicked()
    }

    override fun onAdFailed(p0: Int) {
        // The integer error code becomes the failure text of the bid.
        mBiddingListener?.onC2SBiddingResultWithCache(
            ATBiddingResult.fail(p0.toString()),
            null
        )
    }

    override fun onAdLoaded(response: NativeUnifiedAdResponse?) {
        // A null response, or a context already cleared by destory, returns here without reporting
        // any bid result.
        response ?: return
        val context = this.mContext ?: return
        mAdData = OctNativeAd(context, response)
        // Unlike the interstitial, the wrapper is passed as the cached ad, and the eCPM is passed
        // without conversion, falling back to 0 when no ad object exists.
        mBiddingListener?.onC2SBiddingResultWithCache(
            ATBiddingResult.success(
                mNativeAd?.getECPM() ?: 0,
                "",
                null,
                ATAdConst.CURRENCY.RMB_CENT,
            ),
            mAdData
        )
    }

    override fun onAdShown() {
        mAdData?.notifyAdImpression()
    }

    override fun startBiddingRequest(
        context: Context?,
        serverExtra: MutableMap<String, Any>?,
        localExtra: MutableMap<String, Any>?,
        biddingListener: ATBiddingListener?
    ): Boolean {
        mBiddingListener = biddingListener
        // Kept before any check, because onAdLoaded returns early without it.
        this.mContext = context
        var timeout = "5000"
        if (serverExtra != null) {
            // Assigned only when serverExtra exists; a null map leaves the earlier slot, initially
            // empty, so the check below fails the bid.
            mSlotId = serverExtra["slot_id"] as String
            timeout = serverExtra["timeout"] as? String ?: timeout
        }
        if (TextUtils.isEmpty(mSlotId)) {
            mBiddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.fail("slot_id is empty!"),
                null
            )
        } else {
            try {
                OctopusInitMediation.getInstance()
                    .initSDK(context, serverExtra, object : MediationInitCallback {
                        override fun onSuccess() {
                            // Creation and load run inside postOnMainThread, passing this adapter
                            // as the listener for the SDK callbacks above.
                            postOnMainThread {
                                mNativeAd = NativeUnifiedAd(
                                    context,
                                    mSlotId,
                                    this@OctNativeAdapter,
                                    timeout.toLong()
                                )
                                mNativeAd?.loadAd()
                            }
                        }

                        override fun onFail(p0: String?) {
                            mBiddingListener?.onC2SBiddingResultWithCache(
                                ATBiddingResult.fail("OctopusAT SDK init error"),
                                null
                            )
                        }
                    })
            } catch (t: Throwable) {
                // An exception thrown synchronously while starting init becomes a failed bid
                // carrying its message.
                mBiddingListener?.onC2SBiddingResultWithCache(
                    ATBiddingResult.fail(t.message),
                    null
                )
            }
        }
        // Returns true in every branch; outcomes reach the framework only through the bidding
        // listener.
        return true
    }
}

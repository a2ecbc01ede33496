/*
 * Bridges an interstitial ad from the imported InterstitialAd SDK into the AnyThink custom
 * interstitial adapter as a client-side bidding source. Work starts in startBiddingRequest, which
 * reads slot_id and timeout from serverExtra and initializes the network through
 * OctopusInitMediation. Once init succeeds, it builds and loads an InterstitialAd on the main
 * thread, with this adapter as its listener. The SDK's load callbacks report the bid outcome to
 * the stored bidding listener, pricing the bid at the eCPM in RMB cents, while shown, click and
 * close callbacks go to the impression listener. destory releases the SDK ad and clears the
 * reference.
 */
package com.bellerio.platformTopon.customAdapters.octopus

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.MediationInitCallback
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener
import com.alratec.group.InterstitialAd
import com.alratec.group.InterstitialAdListener

class OctInterstitialAdapter : CustomInterstitialAdapter(), InterstitialAdListener {

    /**
     * Created only after SDK init succeeds and nulled by destory, so every use goes through a safe
     * call.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private var mSlotId: String = ""
    /**
     * Set by onAdLoaded; isAdReady also requires the SDK ad to report itself loaded.
     */
    private var mIsReady: Boolean = false

    override fun loadCustomNetworkAd(
        context: Context?,
        serverExtra: MutableMap<String, Any>?,
        localExtra: MutableMap<String, Any>?
    ) {
        // Loading is done through startBiddingRequest.
    }

    override fun destory() {
        try {
            // Errors from the SDK's destroy are swallowed, so the reference is always cleared
            // afterward.
            mInterstitialAd?.destroy()
        } catch (ignore: Throwable) {
        }
        mInterstitialAd = null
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

    override fun isAdReady(): Boolean {
        return mIsReady && mInterstitialAd?.isLoaded() == true
    }

    override fun show(activity: Activity?) {
        activity ?: return
        try {
            // Does nothing when there is no ad or the SDK reports it unloaded; exceptions from
            // showAd are swallowed.
            mInterstitialAd?.takeIf { it.isLoaded() }?.showAd(activity)
        } catch (ignore: Throwable) {
        }
    }

    override fun startBiddingRequest(
        context: Context?,
        serverExtra: MutableMap<String, Any>?,
        localExtra: MutableMap<String, Any>?,
        biddingListener: ATBiddingListener?
    ): Boolean {
        // Stored so the asynchronous init and load callbacks can report the bid result later.
        mBiddingListener = biddingListener
        // This default is used when serverExtra is null or has no string timeout. Any timeout string is later passed
        // through toLong, so it must be numeric.
        var timeout = "5000"
        if (serverExtra != null) {
            // mSlotId is replaced only when serverExtra is present; otherwise the previous value,
            // initially empty, is what the check below sees.
            mSlotId = serverExtra["slot_id"] as String
            timeout = serverExtra["timeout"] as? String ?: timeout
        }
        // An empty slot fails the bid at once, without starting SDK init.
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
                            // The ad is created and loaded inside postOnMainThread rather than
                            // directly in the init callback, passing this adapter as the listener
                            // for the SDK callbacks below.
                            postOnMainThread {
                                mInterstitialAd = InterstitialAd(
                                    context,
                                    mSlotId,
                                    this@OctInterstitialAdapter,
                                    timeout.toLong()
                                )
                                mInterstitialAd?.loadAd()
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
        // Returns true in every branch; success or failure is reported only through the bidding
        // listener.
        return true
    }

    override fun onAdClick() {
        mImpressListener?.onInterstitialAdClicked()
    }

    override fun onAdClosed() {
        mImpressListener?.onInterstitialAdClose()
    }

    /**
     * The SDK's integer error code becomes the failure text, e.g. code 3 is reported as "3".
     */
    override fun onAdFailed(p0: Int) {
        mBiddingListener?.onC2SBiddingResultWithCache(
            ATBiddingResult.fail(p0.toString()),
            null
        )
    }

    override fun onAdLoaded() {
        // Marked ready before reporting, so isAdReady can pass as soon as the bid succeeds.
        mIsReady = true
        // The price is the SDK eCPM converted to Double and tagged as RMB cents, or 0.0 when no ad
        // object exists; no cached ad object is passed.
        mBiddingListener?.onC2SBiddingResultWithCache(
            ATBiddingResult.success(
                mInterstitialAd?.getECPM()?.toDouble() ?: 0.0,
                "",
                null,
                ATAdConst.CURRENCY.RMB_CENT,
            ),
            null
        )
    }

    override fun onAdShown() {
        mImpressListener?.onInterstitialAdShow()
    }
}

package com.bellerio.advertise.impl

import android.content.Context
import android.view.View
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareInfo
import com.bellerio.ad.topon.nativead.NativeAdViewBinder
import com.bellerio.advertise.AdViewController
import com.bellerio.advertise.MobAdCallback
import com.bellerio.data.UserInformationStore
import com.bellerio.platformTopon.advertise.view.ITopOnATView
import com.rj.util.LogUtils
import com.rj.util.statistic.StatisticHelper

class TopOnNativeAdController(context: Context?, adId: String) : AdViewController() {

    var context: Context? = null
    var adId: String
    private var adView: ITopOnATView? = null
    private var sceneId: String? = null
    private var label: String? = null
    private var callback: MobAdCallback? = null
    private var adTypeName = "未知"

    private var atNative: ATNative? = null

    init {
        this.context = context
        this.adId = adId
        try {
            atNative = ATNative(context, adId, object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    onAdResume()
                }

                override fun onNativeAdLoadFail(adError: AdError?) {
                    adView?.setAdVisibility(View.GONE)
                    callback?.onMobAdFailed()
                }
            })
        } catch (_: Throwable) {
        }
    }

    override fun onAdPause() {
        if (UserInformationStore.hasVip()) {
            return
        }
        try {
            atNative?.makeAdRequest()
        } catch (_: Throwable) {
        }
    }

    override fun onAdResume() {
        if (UserInformationStore.hasVip()) {
            callback?.onMobAdFailed()
            return
        }

        adView?.let {
            it.reinitialize()
            try {
                ATNative.entryAdScenario(adId, sceneId)
                val adStatusInfo = atNative?.checkAdStatus()
                if (atNative != null && adStatusInfo != null && adStatusInfo.isReady) {
                    atNative?.getNativeAd(sceneId)?.let { nativeAd ->
                        nativeAd.setNativeEventListener(object : ATNativeEventListener {
                            override fun onAdImpressed(
                                nativeAdView: ATNativeAdView?,
                                info: ATAdInfo?
                            ) {
                                LogUtils.d(
                                    "TopOnDebug",
                                    "${adTypeName}-展示--channel=${info?.channel},subChannel=${info?.subChannel},adId = ${info?.topOnPlacementId},SceneId = ${info?.scenarioId},ecpm = ${info?.ecpm}"
                                )
                                EcpmReporter.instance.reportEcpm(info?.ecpm)
                                callback?.onMobAdSuccess()
                                if (!label.isNullOrBlank()) {
                                    StatisticHelper.reportEvent("${label}-曝光")
                                }
                            }

                            override fun onAdClicked(nativeAdView: ATNativeAdView?, info: ATAdInfo?) {
                                LogUtils.d(
                                    "TopOnDebug",
                                    "${adTypeName}-点击--channel=${info?.channel},subChannel=${info?.subChannel},adId = ${info?.topOnPlacementId},SceneId = ${info?.scenarioId}"
                                )
                                if (!label.isNullOrBlank()) {
                                    StatisticHelper.reportEvent("${label}-点击")
                                }
                            }

                            override fun onAdVideoStart(nativeAdView: ATNativeAdView?) {}
                            override fun onAdVideoEnd(nativeAdView: ATNativeAdView?) {}
                            override fun onAdVideoProgress(
                                nativeAdView: ATNativeAdView?,
                                i: Int
                            ) {
                            }
                        })
                        nativeAd.setDislikeCallbackListener(object : ATNativeDislikeListener {
                            override fun onAdCloseButtonClick(
                                nativeAdView: ATNativeAdView?,
                                info: ATAdInfo?
                            ) {
                                LogUtils.d(
                                    "TopOnDebug",
                                    "${adTypeName}-关闭--channel=${info?.channel},subChannel=${info?.subChannel},adId = ${info?.topOnPlacementId},SceneId = ${info?.scenarioId}"
                                )
                                callback?.onMobAdClosed()
                                it.setMaskViewVisible(View.GONE)
                                if (!label.isNullOrBlank()) {
                                    StatisticHelper.reportEvent("${label}-关闭")
                                }
                            }
                        })
                        try {
                            callback?.onShowStart()
                            val nativePrepareInfo: ATNativePrepareInfo?
                            when (it.adType) {
                                1 -> {
                                    adTypeName = "大图广告"
                                    nativePrepareInfo = NativeAdViewBinder.buildBigImageInfo(
                                        this.context,
                                        nativeAd.adMaterial,
                                        it.selfRenderView,
                                        it.closeView
                                    )
                                }

                                4 -> {
                                    adTypeName = "文字链广告"
                                    nativePrepareInfo = NativeAdViewBinder.buildLinkedTextInfo(
                                        this.context,
                                        nativeAd.adMaterial,
                                        it.selfRenderView
                                    )
                                }

                                else -> {
                                    adTypeName = "图文广告"
                                    nativePrepareInfo = NativeAdViewBinder.buildImageTextInfo(
                                        this.context,
                                        nativeAd.adMaterial,
                                        it.selfRenderView,
                                        it.closeView,
                                        it.adType
                                    )
                                }
                            }
                            nativeAd.renderAdContainer(it as ATNativeAdView, it.selfRenderView)
                            nativeAd.prepare(it as ATNativeAdView, nativePrepareInfo)
                        } catch (_: Throwable) {
                            it.setAdVisibility(View.GONE)
                            callback?.onMobAdFailed()
                            if (!label.isNullOrBlank()) {
                                StatisticHelper.reportEvent("${label}-失败")
                            }
                        }
                    } ?: run { // atNative 或 nativeAd 为 null
                        it.setAdVisibility(View.GONE)
                        callback?.onMobAdFailed()
                        if (!label.isNullOrBlank()) {
                            StatisticHelper.reportEvent("${label}-失败")
                        }
                    }
                } else { // atNative 为 null 或 adStatusInfo 为 null 或 !adStatusInfo.isReady()
                    onAdPause() // 如果广告未准备好，尝试刷新
                }
            } catch (_: Throwable) {
                callback?.onMobAdFailed()
            }
        }
    }

    override fun bindAdView(
        sceneId: String?,
        label: String?,
        adView: View?,
        callback: MobAdCallback?
    ) {
        this.sceneId = sceneId
        this.label = label
        this.adView = adView as? ITopOnATView
        this.callback = callback
    }

    override fun bindAdClickView(
        sceneId: String?,
        label: String?,
        adView: View?,
        callback: MobAdCallback?
    ) {
        if (UserInformationStore.hasVip()) {
            adView?.visibility = View.GONE
            callback?.onMobAdFailed()
            return
        }
        this.sceneId = sceneId
        this.label = label
        this.adView = adView as? ITopOnATView
        this.callback = callback
        try {
            atNative?.makeAdRequest()
        } catch (_: Throwable) {
        }
    }

    // 传入的值作为水平边距 "marginHor" 交给 SDK
    override fun setVolume(volume: Float) {
        val localExt = mutableMapOf<String, Any>("marginHor" to volume)
        atNative?.setLocalExtra(localExt)
    }
}

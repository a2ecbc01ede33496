package com.bellerio.advertise

import android.view.View

/**
 * Each native ad loader binds views to one placement and ad, and lets the host forward pause,
 * resume and volume changes.
 */
abstract class AdViewController {

    /**
     * 绑定 view
     *
     * @param placementId 广告位 ID
     * @param adId 广告 ID
     * @param targetView 广告点击区域创建的 View
     * @param adCallback 广告监听
     */
    abstract fun bindAdView(placementId: String?, adId: String?, targetView: View?, adCallback: MobAdCallback?)

    /**
     * 绑定点击 view
     *
     * @param placementId 广告位 ID
     * @param adId 广告 ID
     * @param targetView 广告点击区域的 View
     * @param adCallback 广告监听
     */
    abstract fun bindAdClickView(placementId: String?, adId: String?, targetView: View?, adCallback: MobAdCallback?)

    abstract fun onAdPause()

    abstract fun onAdResume()

    /**
     * The volume value is passed to the implementation unchanged, with no range check here.
     */
    abstract fun setVolume(volume: Float)
}

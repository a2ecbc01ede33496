/*
 * Self-rendered text-link ad view that inflates a single fixed layout and passes ad binding to a
 * TopOn native ad controller with its own placement key. Unlike the image-text view, it reports ad
 * type 4 and has neither a close view nor a guide mask, so the mask and reset hooks do nothing.
 */
package com.bellerio.platformTopon.advertise.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.anythink.nativead.api.ATNativeAdView
import com.bellerio.R
import com.bellerio.advertise.MobAdCallback
import com.bellerio.advertise.impl.TopOnNativeAdController
import com.bellerio.data.UserInformationStore
import com.bellerio.widget.multitype.BaseViewHolder
import kotlin.jvm.JvmOverloads

/**
 * 自渲染文字链广告
 */
class LinkedTxtATView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null

) : ATNativeAdView(context, attrs), ITopOnATView {

    private lateinit var mSelfRenderView: View
    private val mAdLoader: TopOnNativeAdController = TopOnNativeAdController(
        getContext(),
        "TOPON_PLACEMENT_ID_LINKED_TXT"
    )

    init {
        reinitialize()
    }

    override fun getSelfRenderView(): View {
        return mSelfRenderView
    }

    override fun loadMobAdBySelf(
        sceneId: String?,
        eventPrefix: String?,
        holder: BaseViewHolder?,
        callback: MobAdCallback?
    ) {
        // For VIP users only this view is hidden, and the holder item is left unchanged before the
        // failure callback fires.
        if (UserInformationStore.hasVip()) {
            visibility = GONE
            callback?.onMobAdFailed()
            return
        }

        mAdLoader.bindAdClickView(
            sceneId,
            eventPrefix,
            this,
            callback
        )
    }

    override fun reinitialize() {
        val mSelfRenderView = LayoutInflater.from(context).inflate(
            R.layout.view_ad_linked_txt,
            null,
            false
        )

        this.mSelfRenderView = mSelfRenderView
    }

    override fun setAdVisibility(visibility: Int) {
        setVisibility(visibility)
    }

    override fun getAdType(): Int {
        // The type is fixed here, while the image-text view defaults to 3.
        return 4
    }

    /**
     * This layout has no close control, so null is returned.
     */
    override fun getCloseView(): View? {
        return null
    }

    override fun setMaskViewVisible(visibility: Int) {}

    override fun resetState() {}
}

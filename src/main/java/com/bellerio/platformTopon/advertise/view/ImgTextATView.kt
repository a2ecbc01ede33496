/*
 * Self-rendered native ad view that inflates one of two image-text layouts, chosen by mAdType, and
 * hands itself to a TopOn native ad controller for binding. Construction inflates the layout
 * through reinitialize, so getSelfRenderView and getCloseView return views from that pass.
 * loadMobAdBySelf checks VIP status first: for VIP users the view and its list item are hidden and
 * the failure callback fires, and for everyone else the ad is bound. When a close-guide text is
 * configured, the close icon only opens a membership guide mask, and that mask's confirm button
 * becomes the close view reported to the ad layer.
 */
package com.bellerio.platformTopon.advertise.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.anythink.nativead.api.ATNativeAdView
import com.bellerio.R
import com.bellerio.advertise.MobAdCallback
import com.bellerio.advertise.impl.TopOnNativeAdController
import com.bellerio.data.UserInformationStore
import com.bellerio.user.member.view.MemberCenterActivity
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.preferences.CommonSwitchStore
import com.bellerio.widget.multitype.BaseViewHolder
import com.rj.util.runtime.ThreadUtils
import com.rj.util.statistic.StatisticHelper
import kotlin.jvm.JvmOverloads

/**
 * 自渲染图文广告
 */
class ImgTextATView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,

    var mAdType: Int = 3

) : ATNativeAdView(context, attrs), ITopOnATView {

    private val mAdLoader: TopOnNativeAdController

    private lateinit var mSelfRenderView: View
    private lateinit var mCloseGuideMaskView: View
    private lateinit var mCloseAdView: View

    init {
        mAdLoader = TopOnNativeAdController(getContext(), "TOPON_PLACEMENT_ID_IMG_TXT")

        // Runs after mAdType is assigned, because constructor properties are initialized before
        // init blocks, so the layout choice sees the type that was passed in.
        reinitialize()
    }

    override fun getAdType(): Int {
        return mAdType
    }

    override fun getCloseView(): View? {
        return mCloseAdView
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
        // Hiding the holder item as well as this view keeps an empty slot from showing in the
        // list.
        if (UserInformationStore.hasVip()) {
            holder?.setItemVisible(false)
            visibility = GONE
            callback?.onMobAdFailed()
            return
        }

        // Shown again explicitly because the VIP branch may have hidden this view or item on an
        // earlier call.
        holder?.setItemVisible(true)
        visibility = VISIBLE

        mAdLoader.bindAdClickView(
            sceneId,
            eventPrefix,
            this,
            callback
        )
    }

    override fun reinitialize() {
        // Type 3, the default, uses the text-image layout, and any other type uses the image-text
        // layout.
        val mSelfRenderView = if (mAdType == 3) {
            LayoutInflater.from(context).inflate(R.layout.view_ad_txt_img, null, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_ad_img_txt, null, false)
        }

        this.mSelfRenderView = mSelfRenderView

        var closeAdView = mSelfRenderView.findViewById<View>(R.id.iv_ad_imgtxt_close)
        val closeGuideMaskView = mSelfRenderView.findViewById<View>(R.id.ll_ad_imgtxt_close_guide)
        this.mCloseGuideMaskView = closeGuideMaskView
        val tvAdCloseGuideDesc = mSelfRenderView
            .findViewById<TextView>(R.id.tv_ad_close_guide_desc)
        val tvAdCloseGuideEntry = mSelfRenderView
            .findViewById<View>(R.id.tv_ad_close_guide_entry)
        val tvAdCloseGuideConfirm = mSelfRenderView
            .findViewById<View>(R.id.tv_ad_close_guide_confirm)
        tvAdCloseGuideEntry.setOnClickListener(LimitClickWrapper {
            StatisticHelper.reportEvent("小图广告-会员引导-下一步-点击")
            MemberCenterActivity.start(context, "ad", "admc")
            mCloseGuideMaskView.setVisibility(GONE)
        })

        val closeAdDesc = CommonSwitchStore.adCloseGuideDesc
        if (!TextUtils.isEmpty(closeAdDesc)) {
            tvAdCloseGuideDesc.setText(closeAdDesc)
            // 有引导文案时，关闭图标只弹出会员引导，引导中的确认按钮才作为关闭入口
            closeAdView.setOnClickListener(
                LimitClickWrapper(View.OnClickListener {
                    mCloseGuideMaskView.setVisibility(
                        VISIBLE
                    )
                    // The empty listener makes the mask consume taps, so they do not reach the ad
                    // underneath.
                    mCloseGuideMaskView.setOnClickListener { }
                    // The guide hides itself after 5000 ms if the user does not act on it.
                    ThreadUtils.runOnMainThreadDelayed({
                        mCloseGuideMaskView
                            .setVisibility(GONE)
                    }, 5000L)
                    StatisticHelper.reportEvent("小图广告-会员引导-曝光")
                })
            )
            // From here on, the guide's confirm button, not the icon, is what getCloseView
            // returns.
            closeAdView = tvAdCloseGuideConfirm
        }
        mCloseAdView = closeAdView
    }

    override fun setAdVisibility(visibility: Int) {
        setVisibility(visibility)
    }

    override fun setMaskViewVisible(visibility: Int) {
        mCloseGuideMaskView.setVisibility(visibility)
    }

    override fun resetState() {}
}

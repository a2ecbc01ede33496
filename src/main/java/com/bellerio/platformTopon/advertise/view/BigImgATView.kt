package com.bellerio.platformTopon.advertise.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.anythink.nativead.api.ATNativeAdView
import com.bellerio.advertise.MobAdCallback
import com.bellerio.advertise.impl.TopOnNativeAdController
import com.bellerio.data.UserInformationStore
import com.bellerio.databinding.ViewAdBigImgBinding
import com.bellerio.user.member.view.MemberCenterActivity
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.preferences.CommonSwitchStore
import com.bellerio.widget.multitype.BaseViewHolder
import com.rj.util.runtime.ThreadUtils
import com.rj.util.statistic.StatisticHelper
import kotlin.jvm.JvmOverloads

/**
 * 自渲染大图广告 (ad type 1); laid out like ImgTextATView, with the big-image layout.
 */
class BigImgATView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ATNativeAdView(context, attrs), ITopOnATView {

    /**
     * The placement key is handed to the controller as it stands.
     */
    private val mAdLoader: TopOnNativeAdController = TopOnNativeAdController(context, "TOPON_PLACEMENT_ID_BIG_IMG")

    private lateinit var mBinding: ViewAdBigImgBinding
    private lateinit var mCloseAdView: View

    /** Left and right margin of the ad content, in px. */
    private var mCustomAdHorMargin = 0

    init {
        // Inflates at once, so mBinding and mCloseAdView are set before any getter reads them.
        reinitialize()
    }

    /**
     * Sets the left and right margin of the ad content, in dp; it stays for every later ad.
     */
    fun setCustomAdHorMargin(marginDp: Float) {
        mCustomAdHorMargin = DimenUtils.dpToPx(marginDp)
        applyHorMargin()
    }

    private fun applyHorMargin() {
        val root = mBinding.root
        // Applied as padding on the root; the top and bottom padding stay.
        root.setPadding(mCustomAdHorMargin, root.paddingTop, mCustomAdHorMargin, root.paddingBottom)
    }

    override fun getAdType(): Int {
        // 1 selects the big-image layout in ITopOnATView.
        return 1
    }

    override fun getCloseView(): View? {
        return mCloseAdView
    }

    override fun getSelfRenderView(): View {
        return mBinding.root
    }

    override fun loadMobAdBySelf(
        sceneId: String?,
        eventPrefix: String?,
        holder: BaseViewHolder?,
        callback: MobAdCallback?
    ) {
        // VIP users get no ad: the slot is hidden and the callback is told the load failed.
        if (UserInformationStore.hasVip()) {
            holder?.setItemVisible(false)
            visibility = GONE
            callback?.onMobAdFailed()
            return
        }

        // Shows the slot again, since an earlier call for a VIP user may have hidden it.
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
        // Inflated without a parent; the root is not added to this view here but handed out by
        // getSelfRenderView.
        val binding = ViewAdBigImgBinding.inflate(LayoutInflater.from(context))
        mBinding = binding
        applyHorMargin()

        // A var because, with a guide text, the guide's confirm button takes its place as the
        // close view.
        var closeAdView: View = binding.ivAdBigimgClose
        binding.tvAdCloseGuideEntry.setOnClickListener(LimitClickWrapper {
            StatisticHelper.reportEvent("大图广告-会员引导-下一步-点击")
            MemberCenterActivity.start(context, "ad", "admc")
            // Opening the member center also hides the mask.
            binding.llAdBigimgCloseGuide.visibility = GONE
        })

        // Read on every reinitialize, so a changed guide text applies to the next ad.
        val closeAdDesc = CommonSwitchStore.adCloseGuideDesc
        // With a guide text the close icon opens the member guide, and the guide's confirm
        // button is the close entry; without one the icon closes the ad.
        if (!TextUtils.isEmpty(closeAdDesc)) {
            binding.tvAdCloseGuideDesc.text = closeAdDesc
            closeAdView.setOnClickListener(LimitClickWrapper {
                binding.llAdBigimgCloseGuide.visibility = VISIBLE
                // Taps on the mask do not reach the ad underneath.
                binding.llAdBigimgCloseGuide.setOnClickListener { }
                // The mask hides itself after 5 s. Each tap posts its own hide, so an earlier hide
                // may close a later mask before its 5 s are up.
                ThreadUtils.runOnMainThreadDelayed({
                    binding.llAdBigimgCloseGuide.visibility = GONE
                }, 5000L)
                StatisticHelper.reportEvent("大图广告-会员引导-曝光")
            })
            closeAdView = binding.tvAdCloseGuideConfirm
        }
        mCloseAdView = closeAdView
    }

    override fun setAdVisibility(visibility: Int) {
        setVisibility(visibility)
    }

    override fun setMaskViewVisible(visibility: Int) {
        mBinding.llAdBigimgCloseGuide.visibility = visibility
    }

    /**
     * Nothing to reset: reinitialize inflates a new layout instead.
     */
    override fun resetState() {}
}

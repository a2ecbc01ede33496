/*
 * Builds and binds list rows that host a native ad view. The companion wraps either a large-image
 * or an image-text ad view, chosen by view type, in a vertical LinearLayout and returns it as a
 * MobInfoAdHolder. The holder uses a shared AdViewController if loadAd ran before holder creation;
 * otherwise it lets the ad view load itself. On bind, a wrapping callback hides the row on close
 * or failure, and shows it with a style-based background when display starts.
 */
package com.bellerio.home.base.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.anythink.nativead.api.ATNativeAdView
import com.bellerio.R
import com.bellerio.advertise.AdViewController
import com.bellerio.advertise.AdvertiseManager
import com.bellerio.advertise.IMobATView
import com.bellerio.advertise.MobAdCallback
import com.bellerio.home.base.model.MobInfoAdModel
import com.bellerio.platformTopon.advertise.view.BigImgATView
import com.bellerio.platformTopon.advertise.view.ImgTextATView
import com.bellerio.utils.DimenUtils
import com.bellerio.widget.multitype.BaseViewHolder

open class BaseMobAdBinder<M : MobInfoAdModel, H : BaseMobAdBinder.MobInfoAdHolder> : BaseItemBinder<M, H>() {

    companion object {
        fun createHolder(
            parent: ViewGroup,
            viewType: Int,
            adLoader: AdViewController? = null,
        ): MobInfoAdHolder {
            // Passing -1 for both paddings keeps the ad view's own padding, and a margin of 0
            // leaves the container flush with the parent.
            return createHolderWithPadding(parent, viewType, adLoader, -1, -1, 0.0f)
        }

        fun createHolderWithPadding(
            parent: ViewGroup,
            viewType: Int,
            adLoader: AdViewController? = null,
            horizontalPadding: Int,
            verticalPadding: Int,
            verticalMargin: Float,
        ): MobInfoAdHolder {
            val context = parent.context

            val adContainer = LinearLayout(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only the left and right margins come from this dp value; top and bottom stay
                    // at zero.
                    val margin = DimenUtils.dpToPx(verticalMargin)
                    leftMargin = margin
                    rightMargin = margin
                }
                orientation = LinearLayout.VERTICAL
            }

            // View type 1 picks the large-image view with a fixed horizontal margin; every other
            // value is passed to the image-text view as its own type.
            val nativeAdView: ATNativeAdView = if (viewType == 1) BigImgATView(parent.context)
                .apply {
                    setCustomAdHorMargin(30f)
                } else ImgTextATView(parent.context, null, viewType)

            // These start from the view's existing padding, so a negative argument leaves that
            // side unchanged.
            var startPadding: Int = nativeAdView.paddingLeft
            var endPadding: Int = nativeAdView.paddingRight
            var topPadding: Int = nativeAdView.paddingTop
            var bottomPadding: Int = nativeAdView.paddingBottom

            // The total is split evenly, and integer division drops the remainder: 25 gives 12 on
            // each side.
            if (horizontalPadding >= 0) {
                startPadding = horizontalPadding / 2
                endPadding = horizontalPadding / 2
            }
            if (verticalPadding >= 0) {
                topPadding = verticalPadding / 2
                bottomPadding = verticalPadding / 2
            }
            // setPadding runs only when at least one side actually changed.
            if (startPadding != nativeAdView.paddingLeft
                || topPadding != nativeAdView.paddingTop
                || endPadding != nativeAdView.paddingRight
                || bottomPadding != nativeAdView.paddingBottom
            ) {
                nativeAdView.setPadding(startPadding, topPadding, endPadding, bottomPadding)
            }
            // The ad view must be child 0, because MobInfoAdHolder reads it back through
            // getChildAt(0).
            adContainer.addView(nativeAdView)

            return MobInfoAdHolder(adContainer, adLoader)
        }
    }

    /**
     * Only the most recently created holder is kept, so refreshAd reaches just that one row.
     */
    protected var holder: MobInfoAdHolder? = null
    /**
     * Passed to createHolder as the view type; the default 0 selects the image-text view.
     */
    protected var adType: Int = 0

    private var mAdLoader: AdViewController? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // The loader is captured at creation time, so loadAd must run first for the holder to use
        // it.
        return createHolder(parent, adType, mAdLoader).apply {
            holder = this
        }
    }

    /**
     * The new loader is paused straight away; the holder's refreshMobAd later calls onAdResume on
     * it.
     */
    open fun loadAd(context: Context?, adId: String) {
        mAdLoader = AdvertiseManager.getNativeAdLoader(context, adId)
        mAdLoader?.setVolume(30f)
        mAdLoader?.onAdPause()
    }

    override fun onBindViewHolder(holder: H, position: Int, item: M) {
        // No outer callback is passed, so only the holder's own visibility and background handling
        // reacts to ad events.
        holder.onBindViewHolder(item, null)
    }

    /**
     * With no loader, the self-loading path receives a null callback here instead of the bind-time
     * wrapper.
     */
    open fun refreshAd() {
        holder?.refreshMobAd(null)
    }

    open class MobInfoAdHolder(itemView: View, var adLoader: AdViewController? = null) :
        BaseViewHolder(itemView) {

        var adModel: MobInfoAdModel? = null

        /**
         * Read once at construction as the container's first child; it is null if itemView is not
         * a ViewGroup or has no children.
         */
        var mobAdView: View? = (itemView as? ViewGroup)?.getChildAt(0)

        fun bindAdModel(adModel: MobInfoAdModel?) {
            this.adModel = adModel
        }

        override fun setBackground() {
            adModel?.let {
                // Styles outside 1 to 5 leave the current background untouched; style 1 uses the
                // round background when background is 0 or negative.
                when (it.style) {
                    1 -> {
                        itemView.setBackgroundResource(
                            if (it.background > 0) it.background
                            else R.drawable.calendar_main_round_bg
                        )
                    }

                    2 -> {
                        itemView.setBackgroundResource(R.drawable.calendar_shadow_middle)
                    }

                    3 -> {
                        itemView.setBackgroundResource(R.drawable.calendar_shadow_top)
                    }

                    4 -> {
                        itemView.setBackgroundResource(R.drawable.calendar_shadow_bottom)
                    }

                    5 -> {
                        itemView.setBackgroundColor(0xffffffff.toInt())
                    }
                }
            }
        }

        fun onBindViewHolder(model: MobInfoAdModel, callback: MobAdCallback?) {
            bindAdModel(model)

            // The wrapper changes row visibility before forwarding each event, so the item
            // collapses on close or failure even when callback is null.
            val adCallbackWrapper = object : MobAdCallback {
                override fun onMobAdClosed() {
                    setItemVisible(false)
                    callback?.onMobAdClosed()
                }

                override fun onMobAdFailed() {
                    setItemVisible(false)
                    callback?.onMobAdFailed()
                }

                override fun onMobAdSuccess() {
                    callback?.onMobAdSuccess()
                }

                override fun onShowStart() {
                    // The background is applied only once the ad starts showing, right after the
                    // row becomes visible.
                    setItemVisible(true)
                    setBackground()
                    callback?.onShowStart()
                }

            }

            // Does nothing without a loader; refreshMobAd's self-loading path covers that case.
            adLoader?.bindAdView(
                model.adId,
                model.adPlacementId,
                mobAdView,
                adCallbackWrapper
            )
            // The same wrapper is passed on, so a self-loading view reports through the visibility
            // handling above.
            refreshMobAd(adCallbackWrapper)
        }

        fun refreshMobAd(adCallback: MobAdCallback?) {
            // The fallback runs when adLoader is null or the resume call yields null, and only if
            // the ad view implements IMobATView.
            adLoader?.onAdResume()
                ?: (mobAdView as? IMobATView)?.loadMobAdBySelf(
                    adModel?.adId, adModel?.adPlacementId,
                    this, adCallback
                )
        }

    }

}

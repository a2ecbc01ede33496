package com.bellerio.weather.view.binder

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.anythink.nativead.api.ATNativeAdView
import com.bellerio.advertise.IMobATView
import com.bellerio.advertise.MobAdCallback
import com.bellerio.home.base.model.MobInfoAdModel
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.platformTopon.advertise.view.BigImgATView
import com.bellerio.platformTopon.advertise.view.ImgTextATView
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.preferences.WeatherPrefs
import com.bellerio.widget.multitype.BaseViewHolder

/**
 * Renders an ad item inside a vertical LinearLayout whose first child is the ad view; mTopMargin
 * and mPaddingVertical shape that child.
 */
open class WeatherAdBinder(
    private val mTopMargin: Int = 0,
    private val mPaddingVertical: Int = DimenUtils.dpToPx(9f)
) : BaseItemBinder<MobInfoAdModel, WeatherAdBinder.WeatherAdHolder>() {

    /**
     * Selects both the ad view class built in onCreateViewHolder and the switch checked in
     * onBindViewHolder, so it must be set before views are created.
     */
    protected var mAdType = 0

    fun setAdType(adType: Int) {
        mAdType = adType
    }


    /**
     * Collapses the whole item as well as the ad view itself, so an ad that is off, closed or
     * failed takes no space in the list.
     */
    private fun hideAd(holder: WeatherAdHolder) {
        holder.setItemVisible(false)
        holder.mMobAdView?.setAdVisibility(View.GONE)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Width fills the parent (-1 is MATCH_PARENT) and height wraps its content (-2 is
        // WRAP_CONTENT).
        val root = LinearLayout(parent.context).apply {
            layoutParams = LinearLayout.LayoutParams(-1, -2)
            orientation = LinearLayout.VERTICAL
        }
        val adView: ATNativeAdView
        // Type 1 gets the big-image view with no horizontal margin; every other value gets the
        // image-text view, which receives the type itself.
        if (mAdType == 1) {
            adView = BigImgATView(parent.context)
            adView.setCustomAdHorMargin(0f)
        } else {
            adView = ImgTextATView(parent.context, null, mAdType)
        }
        adView.layoutParams = ViewGroup.MarginLayoutParams(-1, -2).apply {
            topMargin = mTopMargin
        }
        adView.setPadding(0, mPaddingVertical, 0, mPaddingVertical)
        root.addView(adView)
        // Keeps the most recently created holder for the refreshAd method below.
        mHolder = WeatherAdHolder(root)
        return mHolder
    }

    override fun onBindViewHolder(holder: WeatherAdHolder, position: Int, item: MobInfoAdModel) {
        holder.pos = position
        holder.sceneId = item.adId
        holder.event = item.adPlacementId
        // Type 3 is gated by the image-text switch and every other type by the big-image switch;
        // when the switch is off the load is skipped.
        when (mAdType) {
            3 -> {
                if (!WeatherPrefs.isAdImgTextSwitchOn()) {
                    hideAd(holder)
                    return
                }
            }
            else -> {
                if (!WeatherPrefs.isAdBigImgSwitchOn()) {
                    hideAd(holder)
                    return
                }
            }
        }
        // The holder is passed along, and the callbacks only change visibility or background:
        // start paints it white, close and failure hide it.
        holder.mMobAdView?.loadMobAdBySelf(item.adId, item.adPlacementId, holder,
            object : MobAdCallback {
                override fun onShowStart() {
                    holder.setBackground()
                }

                override fun onMobAdClosed() {
                    hideAd(holder)
                }

                override fun onMobAdSuccess() {
                }

                override fun onMobAdFailed() {
                    hideAd(holder)
                }
            }
        )
    }

    class WeatherAdHolder(itemView: View) : BaseViewHolder(itemView) {

        var sceneId: String? = null
        var event: String? = null
        var pos: Int = 0
        /**
         * Stays null if the root is not a LinearLayout or its first child does not implement
         * IMobATView; every ad call then does nothing.
         */
        var mMobAdView: IMobATView?=null

        /**
         * Reloads with the scene id and event stored by the last bind, without a callback.
         */
        fun refreshAd() {
            mMobAdView?.loadMobAdBySelf(sceneId, event, this, null)
        }

        init {
            // the ad view is the first child of the root layout
            mMobAdView=((itemView as? LinearLayout)?.getChildAt(0) as? IMobATView?)
        }

        override fun setBackground() {
            ((mMobAdView) as? View)?.setBackgroundColor(Color.WHITE)
            itemView.setBackgroundColor(Color.parseColor("#ffffff"))
        }
    }

    private lateinit var mHolder: WeatherAdHolder

    /**
     * Requires onCreateViewHolder to have run first; otherwise reading the lateinit holder throws
     * UninitializedPropertyAccessException.
     */
    fun refreshAd() {
        mHolder.refreshAd()
    }
}

/*
 * Builds a RecyclerView row that shows either a private big image ad or a mob ad from the base
 * binder as a fallback. onCreateViewHolder takes the base item view from createHolder, appends a
 * RelativeLayout holding the image and a close icon, and stores the holder so the shared callback
 * and refreshAd can reach it. On bind, the image is preloaded with Glide. Success shows the image
 * layout and hides the mob ad view. A missing, invalid or over-limit image, or a failed load, goes
 * to loadAdMobBigImg instead. A shown image and a successful mob ad both clear today's show count
 * in HuangLiTabPrefs.
 */
package com.bellerio.home.huangli.view.binder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bellerio.R
import com.bellerio.advertise.MobAdCallback
import com.bellerio.home.base.binder.BaseMobAdBinder
import com.bellerio.home.ad.image.AdImageItem
import com.bellerio.http.entity.tab.HuangLiTabEntity
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.utils.preferences.HuangLiTabPrefs
import com.rj.util.statistic.StatisticHelper

open class HuangLiAdBigImgBinder : BaseMobAdBinder<AdImageItem, HuangLiAdBigImgBinder.HuangLiAdBigImgHolder>() {

    init {
        // Set in init so the value is in place before onCreateViewHolder passes it to
        // createHolder.
        adType = 1
    }

    /**
     * Forwards mob ad events to the most recently created holder. While no holder exists, each
     * call does nothing.
     */
    private val mMobAdCallback = object : MobAdCallback {
        override fun onShowStart() {
            holder?.reportShow()
        }

        override fun onMobAdFailed() {
            holder?.setLoaded(false)
        }

        override fun onMobAdSuccess() {
            holder?.setLoaded(true)
            HuangLiTabPrefs.clearAdPrivateBigImgTodayShowTimes()
        }

        override fun onMobAdClosed() {
            holder?.setLoaded(false)
        }
    }

    /**
     * Builds the layout in code with 9dp padding on the sides and bottom and 13dp on top. The
     * close icon is added after the image, so it sits at child index 1 and draws over the image's
     * top-right corner.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutAdPrivate = RelativeLayout(parent.context)
        layoutAdPrivate.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = DimenUtils.dpToPx(9f)
        layoutAdPrivate.setPadding(padding, DimenUtils.dpToPx(13f), padding, padding)
        val ivAdPrivateImg = ImageView(parent.context)
        ivAdPrivateImg.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        ivAdPrivateImg.scaleType = ImageView.ScaleType.CENTER_CROP
        layoutAdPrivate.addView(ivAdPrivateImg)
        val ivAdPrivateImgClose = ImageView(parent.context)
        val closeParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        closeParams.topMargin = DimenUtils.dpToPx(4f)
        ivAdPrivateImgClose.layoutParams = closeParams
        ivAdPrivateImgClose.setImageResource(R.drawable.icon_ad_private_img_close)
        layoutAdPrivate.addView(ivAdPrivateImgClose)

        val viewHolder = BaseMobAdBinder.createHolder(parent, adType)
        (viewHolder.itemView as ViewGroup).addView(layoutAdPrivate)
        // Each new holder replaces the stored one, so the callback and refreshAd only reach the
        // latest holder.
        return HuangLiAdBigImgHolder(viewHolder.itemView).also { holder = it }
    }

    override fun refreshAd() {
        holder?.refreshMobAd(mMobAdCallback)
    }

    override fun onBindViewHolder(holder: HuangLiAdBigImgHolder, position: Int, item: AdImageItem) {
        holder.bindAdModel(item)

        // Fall back to the mob ad when the private image can't be shown
        val adPrivateImg = item.image
        // canShow is given the count this showing would reach. For example, after 2 showings today
        // it is asked canShow(3).
        if (adPrivateImg == null || !adPrivateImg.isValid() || !adPrivateImg.canShow(1 + HuangLiTabPrefs.getAdPrivateBigImgTodayShowTimes())) {
            loadAdMobBigImg(holder, item)
            return
        }

        try {
            // preload() fetches without a view target, so onResourceReady places the drawable by
            // hand. Returning false in both callbacks leaves Glide's normal handling in place.
            Glide.with(holder.itemView.context).load(adPrivateImg.imgUrl).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    loadAdMobBigImg(holder, item)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    holder.setLoaded(true)
                    holder.reportShow()
                    holder.mLayoutAdPrivate?.visibility = View.VISIBLE
                    holder.mobAdView?.visibility = View.GONE
                    holder.mIvAdPrivateImg?.setImageDrawable(resource)
                    holder.mIvAdPrivateImg?.setOnClickListener(LimitClickWrapper {
                        openAdPrivateImg(adPrivateImg, it)
                    })
                    // Clears today's count once the image is shown, the same as onMobAdSuccess
                    // does.
                    HuangLiTabPrefs.clearAdPrivateBigImgTodayShowTimes()
                    StatisticHelper.reportEvent("\u9ec4\u5386\u9875-\u5927\u56fe\u5e7f\u544a\u4f4d-\u81ea\u8fd0\u8425\u5e7f\u544a-\u5c55\u793a")
                    return false
                }
            }).preload()
        } catch (e: Exception) {}
    }

    /**
     * Swaps visibility to the mob ad view, then passes the item to the base holder's bind with a
     * null second argument.
     */
    private fun loadAdMobBigImg(holder: HuangLiAdBigImgHolder, item: AdImageItem) {
        holder.mLayoutAdPrivate?.visibility = View.GONE
        holder.mobAdView?.visibility = View.VISIBLE
        holder.onBindViewHolder(item, null)
    }

    private fun openAdPrivateImg(adPrivateImg: HuangLiTabEntity.AdPrivateImg, view: View) {
        // The link is opened according to urlType, and then the click statistic is reported.
        LinkRouter.openByMode(view.context, adPrivateImg.urlType, adPrivateImg.url, null, null)
        StatisticHelper.reportEvent("\u9ec4\u5386\u9875-\u5927\u56fe\u5e7f\u544a\u4f4d-\u81ea\u8fd0\u8425\u5e7f\u544a-\u70b9\u51fb")
    }

    class HuangLiAdBigImgHolder(itemView: View) : BaseMobAdBinder.MobInfoAdHolder(itemView) {
        // Child 1 of the item view is the private image layout added in onCreateViewHolder
        val mLayoutAdPrivate = (itemView as? ViewGroup)?.getChildAt(1) as? RelativeLayout
        /**
         * The image is child 0 of the private layout, following the order in which
         * onCreateViewHolder adds the views.
         */
        val mIvAdPrivateImg = mLayoutAdPrivate?.getChildAt(0) as? ImageView

        init {
            mLayoutAdPrivate?.getChildAt(1)?.setOnClickListener(LimitClickWrapper {
                closeAd(it)
            })
        }

        /**
         * Closing marks the holder as not loaded and reports the close statistic.
         */
        private fun closeAd(view: View) {
            setLoaded(false)
            StatisticHelper.reportEvent("\u9ec4\u5386\u9875-\u5927\u56fe\u5e7f\u544a\u4f4d-\u81ea\u8fd0\u8425\u5e7f\u544a-\u5173\u95ed")
        }
    }
}

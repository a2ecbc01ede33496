/*
 * Shows a third-party image-and-text ad in a festival detail list row. The holder builds one
 * ImgTextATView and makes it the only child of the row's container. Each bind asks that view to
 * load an ad, tagged with the card's eventPrefix. The row is hidden when loading fails or the ad
 * is closed, and the background is applied only once the ad starts showing.
 */
package com.bellerio.festival.viewHolder

import android.view.View
import android.widget.FrameLayout
import com.bellerio.R
import com.bellerio.advertise.IMobATView
import com.bellerio.advertise.MobAdCallback
import com.bellerio.http.entity.FestivalDetailInfo
import com.bellerio.platformTopon.advertise.view.ImgTextATView

/**
 * 网盟左图右文
 */
class FestivalDetailAdMobHolder(itemView: View) : FestivalDetailBaseHolder(itemView) {
    private val mAdViewContainer: FrameLayout = itemView.findViewById(R.id.festival_detail_ad_mob)
    private var mAdView: View = ImgTextATView(itemView.context, null, 3)

    init {
        // Clears the container first, so the ad view is its only child.
        mAdViewContainer.removeAllViews()
        mAdViewContainer.addView(mAdView)
    }

    override fun setBackground() {
        mAdViewContainer.setBackgroundResource(R.drawable.bg_fortune_content)
    }

    override fun onBindViewHolder(card: FestivalDetailInfo.DisplayCard?) {
        card?.let {
            // A view that does not implement IMobATView never loads anything.
            if (mAdView is IMobATView) {
                (mAdView as IMobATView).loadMobAdBySelf(
                    "",
                    it.eventPrefix + "-网盟左图右文广告",
                    null,
                    object : MobAdCallback {
                        override fun onMobAdSuccess() {
                        }

                        override fun onMobAdFailed() {
                            // GONE takes the row out of layout instead of leaving a blank slot.
                            itemView.visibility = View.GONE
                        }

                        override fun onMobAdClosed() {
                            itemView.visibility = View.GONE
                        }

                        override fun onShowStart() {
                            // The background is only applied here, so a row whose ad never shows
                            // gets no card background.
                            setBackground()
                        }
                    }
                )
            }
        }
    }

}

package com.bellerio.home.mine.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.databinding.ViewMinetabLittlebannerLayoutBinding
import com.bellerio.home.card.item.AdsListItem
import com.bellerio.http.entity.tab.MineTabEntity
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.view.MaskableImageView
import com.bellerio.widget.multitype.BaseViewHolder

/**
 * Row of one or two small banners on the mine tab; a tap opens the banner's link.
 */
class MineLittleBannerBinder : TopMarginBinder<AdsListItem, MineLittleBannerBinder.BannerHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BannerHolder(ViewMinetabLittlebannerLayoutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BannerHolder, position: Int, item: AdsListItem) {
        super.onBindViewHolder(holder, position, item)
        // Only the first two entries are used. A missing second entry hides the second banner, and
        // entries past two are ignored.
        bindBanner(holder.binding.littleBanner1, item.data.getOrNull(0))
        bindBanner(holder.binding.littleBanner2, item.data.getOrNull(1))
    }

    private fun bindBanner(view: MaskableImageView, banner: MineTabEntity.MineAdsItem?) {
        // A GONE view takes no taps, so the listener left from an earlier bind does nothing.
        if (banner == null) {
            view.visibility = View.GONE
            return
        }
        // Made visible again because a recycled holder may have hidden this banner.
        view.visibility = View.VISIBLE
        // The same default image is used while loading and on failure.
        ImageLoader2.loadImage(view.context, banner.imgUrl, view, R.drawable.calendar_img_default_16x9, R.drawable.calendar_img_default_16x9)
        view.setOnClickListener(LimitClickWrapper {
            // Opens with an empty source and an empty statistic event.
            LinkRouter.openByMode(it.context, banner.urlType, banner.url, "", "")
        })
    }

    class BannerHolder(val binding: ViewMinetabLittlebannerLayoutBinding) : BaseViewHolder(binding.root)
}

/*
 * Binds information-flow cards into a RecyclerView list, showing each card only inside its
 * start/end time window and optionally embedding a self-loaded ad view. onBindViewHolder fills the
 * text and a rounded image, wires a throttled click that reports participation and then delegates
 * to the item, and chooses padding and divider from whether the next list entry is also a card.
 * InfoFlowItemAdCallback ties the ad's outcome back to the same holder and item, so a closed ad
 * stays hidden on later binds through the item's hideMobAd flag.
 */
package com.bellerio.home.base.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.advertise.MobAdCallback
import com.bellerio.analytics.ActionReporter
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.card.CardCommon
import com.bellerio.platformTopon.advertise.view.ImgTextATView
import com.bellerio.utils.ImageLoader
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ListUtils
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.validation.ValidationUtils
import com.bellerio.widget.multitype.BaseViewHolder
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.bean.Response
import com.rj.util.EventLogger

/**
 * 信息流item binder
 *
 */
class InfoFlowItemBinder : BaseItemBinder<CardCommon.CardItem, InfoFlowItemBinder.InfoFlowItemHolder>() {

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return InfoFlowItemHolder(
                inflater.inflate(
                        R.layout.view_info_flow_item,
                        parent,
                        false
                )
        )
    }

    /**
     * Holders are recycled, so every branch that hides a view is paired with one that shows it
     * again on the next bind.
     */
    override fun onBindViewHolder(holder: InfoFlowItemHolder, position: Int, item: CardCommon.CardItem) {
        val isInTimeWindow = ValidationUtils.isInTimeWindow(item.startTime, item.endTime)
        // 校验展示有效期
        if (!isInTimeWindow) {
            // Returning early skips all the steps below, so the text, click listener and ad left
            // from the holder's previous binding are not refreshed.
            holder.setItemVisible(false)
            return
        } else {
            holder.setItemVisible(true)
        }
        holder.mTvTitle.text = item.title
        holder.mTvDesc.text = item.desc
        holder.mTvParticipants.text = item.participants

        ImageLoader.loadRoundedImage(holder.mIvImage.context, item.imgUrl, holder.mIvImage, 5)

        // The participation report is sent fire-and-forget: both callbacks are empty, so a failed
        // request is ignored and does not block the item's own click handling below.
        holder.mLlItem.setOnClickListener(LimitClickWrapper(OnLimitClickListener {
            ApiProvider.apiList.reportFortuneWatchParticipant(
                    item.infoId.toString()
            ).enqueue(
                    object : Callback<Response<String?>?> {
                        override fun onResponse(call: Call<Response<String?>?>?, response: Response<String?>?) {}
                        override fun onFailure(call: Call<Response<String?>?>?, e: Throwable?) {}
                    }
            )
            item.onClick(holder.itemView.context, buildKey("praytab_graphic_information_flow_card"))
            if (cacheType == 3){
                EventLogger.StatisticHelper.reportEvent("黄历tab页-信息流卡片-点击")
            }
            ActionReporter.reportAction(40)
        }))
        if (item.tag == "adver" && !item.hideMobAd) {
            holder.mAdViewItem.visibility = View.VISIBLE
            // A fresh ad view is built on each bind, and the container is cleared first so that a
            // recycled holder does not stack several ad views.
            val adView = ImgTextATView(holder.itemView.context, null, 3)
            holder.mAdViewContainer.removeAllViews()
            holder.mAdViewContainer.addView(adView)
            adView.loadMobAdBySelf(
                "",
                "黄历页-信息流-网盟左文右图广告",
                null,
                InfoFlowItemAdCallback(holder, item)
            )
        } else {
            holder.mAdViewItem.visibility = View.GONE
        }
        // Padding depends on the neighbour. A following card gives 12dp bottom padding and a
        // divider, and an ad row gives 12dp. Anything else, such as a non-card entry after the
        // last card, gives 30dp and no divider.
        val nextItem = ListUtils.safeGet(adapter.items, position + 1)
        if (nextItem is CardCommon.CardItem) {
            // 如果下一个Item是CardItem，就显示Divider
            holder.mLlItem.setPadding(DimenUtils.dpToPx(15f), DimenUtils.dpToPx(12f), DimenUtils.dpToPx(15f), DimenUtils.dpToPx(12f))
            holder.mDivider.visibility = View.VISIBLE
        } else if (item.tag == "adver" && !item.hideMobAd) {
            // 是广告时上下缩小间距
            holder.mLlItem.setPadding(DimenUtils.dpToPx(15f), DimenUtils.dpToPx(12f), DimenUtils.dpToPx(15f), DimenUtils.dpToPx(12f))
        } else {
            // 如果下一个Item不是CardItem，就不显示Divider
            holder.mLlItem.setPadding(DimenUtils.dpToPx(15f), DimenUtils.dpToPx(12f), DimenUtils.dpToPx(15f), DimenUtils.dpToPx(30f))
            holder.mDivider.visibility = View.GONE
        }
    }

    class InfoFlowItemHolder(itemView: View) : BaseViewHolder(itemView) {

        val mLlItem: View = itemView.findViewById(R.id.ll_item)
        val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val mTvDesc: TextView = itemView.findViewById(R.id.tv_desc)
        val mIvImage: ImageView = itemView.findViewById(R.id.iv_image)
        val mDivider: View = itemView.findViewById(R.id.divider)
        val mTvParticipants: TextView = itemView.findViewById(R.id.tv_participants)

        /**
         * Wrapper whose visibility switches the whole ad area on or off; the ad view itself goes
         * into mAdViewContainer.
         */
        val mAdViewItem: ViewGroup = itemView.findViewById(R.id.ll_huangli_info_ad_item)

        val mAdViewContainer: ViewGroup = itemView.findViewById(R.id.fl_huangli_info_ad_container)
    }

    /**
     * Keeps the holder and item it was created with, so results that arrive later act on those
     * exact objects.
     */
    class InfoFlowItemAdCallback(
        private val holder: InfoFlowItemHolder,
        private val item: CardCommon.CardItem
    ) : MobAdCallback {
        override fun onShowStart() {}
        override fun onMobAdClosed() {
            // Setting hideMobAd makes the check in onBindViewHolder skip the ad when this item is
            // bound again, so a closed ad does not reappear.
            item.hideMobAd = true
            holder.mAdViewItem.visibility = View.GONE
        }

        /**
         * On failure only the view is hidden. hideMobAd stays false, so the next bind tries
         * loading the ad again.
         */
        override fun onMobAdFailed() {
            holder.mAdViewItem.visibility = View.GONE
        }

        override fun onMobAdSuccess() {
        }
    }
}

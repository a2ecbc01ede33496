/*
 * Binds one info-flow row of the fortune tab list: title texts, a rounded image, an update badge
 * and a divider. onBindViewHolder stores the item on its EventItemHolder so onHolderAttached can
 * report an exposure event each time the row is attached. It also installs a click listener that
 * opens the item, reports a click event and clears the badge after a delay. update() is the one
 * place that sets the badge from haveUpdate().
 */
package com.bellerio.home.fortune.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.analytics.buildNameMap
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.http.entity.card.CardCommon
import com.bellerio.http.entity.tab.FortuneTabEntity
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.ListUtils
import com.bellerio.widget.multitype.BaseViewHolder
import com.rj.util.runtime.ThreadUtils

/**
 * 祈福Tab资讯流Item
 */
class BlessEventItemBinder : BaseItemBinder<FortuneTabEntity.InfoFlows.InfoFlowItem, BlessEventItemBinder.EventItemHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        EventItemHolder(inflater.inflate(R.layout.item_bless_tab_event, parent, false))

    override fun onBindViewHolder(holder: EventItemHolder, position: Int, item: FortuneTabEntity.InfoFlows.InfoFlowItem) {
        // Stored here because onHolderAttached receives only the holder; before the first bind it
        // is null and no exposure is reported.
        holder.item = item
        holder.itemView.run {
            // 是否显示分割线
            if (ListUtils.safeGet(adapter.items, position + 1) is CardCommon.CardItem) {
                holder.mVUnderline.visibility = View.VISIBLE
            } else {
                holder.mVUnderline.visibility = View.GONE
            }

            setOnClickListener(LimitClickWrapper(View.OnClickListener {
                item.onClick(holder.itemView.context, buildKey("praytab_graphic_information_flow_card"))

                // 300 ms after the click, a row still flagged by haveUpdate() gets the field set
                // to -1, and update() runs again to set the badge from the new value.
                ThreadUtils.runOnMainThreadDelayed(Runnable {
                    if (item.haveUpdate()) {
                        item.haveUpdate = -1
                        update(holder, item)
                    }
                }, 300L)

                // The click event is sent only when the item carries a statisticEvent.
                item.statisticEvent?.let { entity ->
                    StatisticsReporter.onEvent(
                        "pray_socialClick",
                        entity.buildNameMap()
                    )
                }
            }))
        }
        holder.mTvTitle.text = item.title
        holder.mTvDesc.text = item.desc
        holder.mTvCount.text = item.desc2

        ImageLoader2.loadRoundImage(
            holder.mIvImage.context,
            item.imgUrl,
            holder.mIvImage,
            5
        )

        // Runs on every bind so a recycled holder does not keep the previous item's badge.
        update(holder, item)
    }

    override fun onHolderAttached(holder: EventItemHolder) {
        super.onHolderAttached(holder)

        // 统计曝光
        holder.item?.let { item ->
            item.statisticEvent?.let { entity ->
                StatisticsReporter.onEvent(
                    "pray_social_show",
                    entity.buildNameMap()
                )
            }
        }
    }

    private fun update(holder: EventItemHolder, item: FortuneTabEntity.InfoFlows.InfoFlowItem) {
        holder.mIvUpdate.visibility = if (item.haveUpdate()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    class EventItemHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Null until onBindViewHolder runs for this holder.
         */
        var item: FortuneTabEntity.InfoFlows.InfoFlowItem? = null
        val mTvTitle: TextView = itemView.findViewById(R.id.tv_bless_tab_event_title)
        val mTvDesc: TextView = itemView.findViewById(R.id.tv_bless_tab_event_desc)
        val mTvCount: TextView = itemView.findViewById(R.id.tv_bless_tab_event_count)
        val mIvImage: ImageView = itemView.findViewById(R.id.iv_bless_tab_event_image)
        val mIvUpdate: ImageView = itemView.findViewById(R.id.iv_update)
        val mVUnderline: View = itemView.findViewById(R.id.v_underline)
    }
}

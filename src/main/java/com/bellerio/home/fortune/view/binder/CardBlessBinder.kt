/*
 * Shows a three-image card: one tall image on the left and two stacked images on the right. The
 * whole item is hidden unless the entity has at least three valid entries. Each image's height is
 * scaled from a 1080-pixel-wide layout to the current screen width, and the image is loaded with a
 * placeholder that depends on its position. A tap runs the item's own onClick and then reports two
 * analytics events: one chosen by the item's tag and one chosen by the image's position.
 */
package com.bellerio.home.fortune.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bellerio.R
import com.bellerio.analytics.ActionReporter
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.http.entity.card.CardCommon
import com.bellerio.http.entity.wish.CardBlessEntity
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.widget.multitype.BaseViewHolder

class CardBlessBinder : BaseItemBinder<CardBlessEntity, CardBlessBinder.BlessCardViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.bless_tab_bless_card_layout, parent, false)
        return BlessCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: BlessCardViewHolder, position: Int, item: CardBlessEntity) {
        // Only the first three entries are used; any further entries are ignored.
        val items = item.validItems
        //不足3条数据不展示
        if (items == null || items.size < 3) {
            holder.setItemVisible(false)
            return
        }
        holder.setItemVisible(true)

        // On a 1440-pixel-wide screen, 586 scales to 781 and 282 scales to 376.
        bindCardItem(items[0], holder.mLeftItemIv, getImageHeightByScreen(586), 0)
        bindCardItem(items[1], holder.mRightTopItemIv, getImageHeightByScreen(282), 1)
        bindCardItem(items[2], holder.mRightBottomItemIv, getImageHeightByScreen(282), 2)

        //首炷香标签时机
        items[0]?.let {
            if (it.url?.startsWith("com.bellerio://wish/android") == true) {
                holder.mIvFirstIncenseLabel.visibility = if (it.firstIncenseLabelSwitch == 1) View.VISIBLE else View.GONE
            }
        }
    }

    private fun bindCardItem(cardItem: CardCommon.CardItem?, imageView: ImageView, imageHeight: Int, index: Int) {
        // A null entry leaves that image's height, picture and click listener as they were from an
        // earlier bind.
        cardItem ?: return
        imageView.layoutParams.height = imageHeight
        // The left image (index 0) uses the vertical placeholder; the two right images use the 4x3
        // placeholder.
        ImageLoader2.loadImage(activity, cardItem.imgUrl, imageView, if (index == 0) R.drawable.calendar_img_default_vertical else R.drawable.calendar_img_default_4x3)
        imageView.setOnClickListener(LimitClickWrapper { itemView ->
            onCardItemClick(cardItem, this, index, itemView)
        })
    }

    private fun getImageHeightByScreen(pxValue: Int): Int {
        // The product screenWidth * pxValue is computed in Int before the float division, and
        // toInt truncates the result. For example, a width of 1080 returns pxValue unchanged.
        return (DimenUtils.getScreenWidth() * pxValue / 1080f).toInt()
    }

    class BlessCardViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mLeftItemIv: ImageView = itemView.findViewById(R.id.iv_left_item)
        val mRightTopItemIv: ImageView = itemView.findViewById(R.id.iv_right_top_item)
        val mRightBottomItemIv: ImageView = itemView.findViewById(R.id.iv_right_bottom_item)
        val mIvFirstIncenseLabel: ImageView = itemView.findViewById(R.id.iv_first_incense_label)
    }

    private companion object {

        private fun onCardItemClick(item: CardCommon.CardItem, binder: CardBlessBinder, i: Int, view: View) {
            item.onClick(binder.activity, binder.pageName)
            // An unknown tag maps to 0, and 0 is still reported.
            val reportType = when(item.tag) {
                "wish" -> 35
                "lamp" -> 36
                "mall" -> 37
                else -> 0
            }
            ActionReporter.reportAction(reportType)
            // The key depends only on the position, so index 2 and any higher index report the
            // shop key whatever the item's tag is.
            val statisticsKey = when (i) {
                0 -> "fortune_shangxiang_click" //祈福广告位点击
                1 -> "fortune_praylamp_click" //点亮明灯广告位点击
                else -> "fortune_shop_click" //商城广告位点击
            }
            StatisticsReporter.reportEvent(statisticsKey)
        }


    }
}

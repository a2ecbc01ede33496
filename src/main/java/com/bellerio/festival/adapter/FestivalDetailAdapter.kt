package com.bellerio.festival.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.festival.FestivalDetailActivity
import com.bellerio.festival.viewHolder.FestivalDetailAdMobHolder
import com.bellerio.festival.viewHolder.FestivalDetailAdPrayHolder
import com.bellerio.festival.viewHolder.FestivalDetailBaseHolder
import com.bellerio.festival.viewHolder.FestivalDetailSectionHolder
import com.bellerio.http.entity.FestivalDetailInfo

/**
 * The cards of the selected festival: text sections, and the ad cards the activity inserts by
 * type (CARD_TYPE_DETAIL: image-text ad, CARD_TYPE_AD_PRAY: pray ad).
 */
class FestivalDetailAdapter(
    private val mDataList: List<FestivalDetailInfo.DisplayCard?>
) : RecyclerView.Adapter<FestivalDetailBaseHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Null cards and unknown types map to CARD_TYPE_NONE and get the section holder.
        return when (mDataList[position]?.type) {
            FestivalDetailActivity.CARD_TYPE_DETAIL -> FestivalDetailActivity.CARD_TYPE_DETAIL
            FestivalDetailActivity.CARD_TYPE_AD_PRAY -> FestivalDetailActivity.CARD_TYPE_AD_PRAY
            else -> FestivalDetailActivity.CARD_TYPE_NONE
        }
    }

    /**
     * viewType comes from getItemViewType, so only these three kinds occur. Anything other than
     * the two ad types is a text section.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FestivalDetailBaseHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            FestivalDetailActivity.CARD_TYPE_DETAIL ->
                FestivalDetailAdMobHolder(inflater.inflate(R.layout.item_festival_detail_ad_mob, parent, false))
            FestivalDetailActivity.CARD_TYPE_AD_PRAY ->
                FestivalDetailAdPrayHolder(inflater.inflate(R.layout.item_festival_detail_ad_pray, parent, false))
            else ->
                FestivalDetailSectionHolder(inflater.inflate(R.layout.item_festival_detail_section, parent, false))
        }
    }

    override fun onBindViewHolder(holder: FestivalDetailBaseHolder, position: Int) {
        // The card may be null, and each holder has to cope with that.
        holder.onBindViewHolder(mDataList[position])
    }

    override fun getItemCount(): Int = mDataList.size
}

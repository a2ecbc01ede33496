package com.bellerio.home.base.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.http.entity.card.CardCommon
import com.bellerio.widget.multitype.BaseViewHolder

/**
 * 信息流标题 binder: the title row above the info-flow items of a card.
 */
class InfoFlowTitleBinder : BaseItemBinder<CardCommon, InfoFlowTitleBinder.InfoFlowTitleHolder>() {

    /**
     * Inflated without attaching, so the RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return InfoFlowTitleHolder(inflater.inflate(R.layout.huangli_card_info_title, parent, false))
    }

    override fun onBindViewHolder(holder: InfoFlowTitleHolder, position: Int, item: CardCommon) {
        // The row shows only the card's title.
        holder.mTvTitle.text = item.cardTitle
    }

    class InfoFlowTitleHolder(itemView: View) : BaseViewHolder(itemView) {
        val mTvTitle: TextView = itemView.findViewById(R.id.tv_huangli_card_title)
    }
}

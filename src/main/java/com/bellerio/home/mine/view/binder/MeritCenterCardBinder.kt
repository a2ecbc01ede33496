package com.bellerio.home.mine.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.databinding.CardMeritCenterBinding
import com.bellerio.home.card.item.CardListItem
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.widget.multitype.BaseViewHolder

/**
 * 功德中心卡片: the first merit center entry's title and text; a tap opens the entry.
 */
class MeritCenterCardBinder : TopMarginBinder<CardListItem, MeritCenterCardBinder.MeritCenterHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return MeritCenterHolder(CardMeritCenterBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: MeritCenterHolder, position: Int, item: CardListItem) {
        super.onBindViewHolder(holder, position, item)
        // Only the first entry is shown. An empty list returns before any view is touched.
        val entry = item.data.firstOrNull() ?: return
        holder.binding.tvDay.text = entry.title
        holder.binding.tvNum.text = entry.desc
        holder.itemView.setOnClickListener(LimitClickWrapper {
            // Opens with the binder's activity when set, else with the tapped view's context.
            entry.onClick(activity ?: it.context, buildKey(pageName))
        })
    }

    class MeritCenterHolder(val binding: CardMeritCenterBinding) : BaseViewHolder(binding.root)
}

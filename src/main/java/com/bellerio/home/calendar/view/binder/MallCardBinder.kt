package com.bellerio.home.calendar.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.adapter.CardMallAdapter
import com.bellerio.databinding.CardHomeLuckToolsBinding
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.http.entity.tab.CalendarTabEntity
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.widget.multitype.BaseViewHolder

/**
 * 吉物商城卡片: the mall goods list; each row and "more" open the card's jump URL.
 */
class MallCardBinder : BaseItemBinder<CalendarTabEntity.CardMall, MallCardBinder.MallHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return MallHolder(CardHomeLuckToolsBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: MallHolder, position: Int, item: CalendarTabEntity.CardMall) {
        val binding = holder.binding
        binding.tvCardTitle.text = item.cardTitle
        // Throttled click; "more" opens the same jump URL that the rows are given.
        binding.tvCardMore.setOnClickListener(LimitClickWrapper {
            LinkRouter.openPage(it.context, item.jumpUrl, pageName)
        })
        // The holder's adapter is reused across binds, so it gets this card's rows and is redrawn
        // on every bind.
        holder.adapter.setData(item.items, item.jumpUrl)
        holder.adapter.notifyDataSetChanged()
    }

    class MallHolder(val binding: CardHomeLuckToolsBinding) : BaseViewHolder(binding.root) {
        val adapter = CardMallAdapter(binding.root.context, null)

        init {
            binding.mlvMall.adapter = adapter
        }
    }
}

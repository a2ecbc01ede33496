package com.bellerio.home.calendar.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.activity.FreeToolsActivity
import com.bellerio.databinding.CardSingleToolsBinding
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.home.calendar.view.adapter.ToolsCardAdapter
import com.bellerio.http.entity.tab.CalendarTabEntity
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.widget.multitype.BaseViewHolder

/**
 * 工具卡片: the card's tools in a grid; a tap opens the tool, "more" the tools page.
 */
class SingleToolsBinder : BaseItemBinder<CalendarTabEntity.ToolsEntity, SingleToolsBinder.ToolsHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ToolsHolder(CardSingleToolsBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ToolsHolder, position: Int, item: CalendarTabEntity.ToolsEntity) {
        val binding = holder.binding
        binding.tvCardTitle.text = item.cardTitle
        binding.tvCardMore.setOnClickListener(LimitClickWrapper { FreeToolsActivity.launch(it.context) })
        // The records replace the holder adapter's previous ones before the grid is redrawn.
        holder.adapter.setRecords(item.items)
        holder.adapter.notifyDataSetChanged()
        // The listener is set again on every bind, so a tapped index is looked up in this card's
        // records.
        binding.mgvSingleToolsView.setOnItemClickListener { _, view, index, _ ->
            holder.adapter.getItem(index)?.let { LinkRouter.openPage(activity ?: view.context, it.url, pageName) }
        }
    }

    class ToolsHolder(val binding: CardSingleToolsBinding) : BaseViewHolder(binding.root) {
        val adapter = ToolsCardAdapter(binding.root.context)

        init {
            binding.mgvSingleToolsView.adapter = adapter
        }
    }
}

package com.bellerio.task.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.deeplink.DeepLinkRouter
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.http.entity.task.TaskCenterEntity
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.widget.multitype.BaseViewHolder

/**
 * "Use merit" card: exchange goods (the card's link) or pray in the bless room.
 */
class UseMeritBinder : BaseItemBinder<TaskCenterEntity.UseMerit, UseMeritBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.card_use_merit, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: TaskCenterEntity.UseMerit) {
        // Listeners are set on every bind because the link comes from the bound item, and a reused
        // holder must not keep the old one. Without a host activity, the clicked view's context
        // opens the page.
        holder.exchangeText.setOnClickListener(LimitClickWrapper { v ->
            LinkRouter.openPage(activity ?: v.context, item.url, "task")
        })
        holder.prayText.setOnClickListener(LimitClickWrapper { v ->
            LinkRouter.openPage(activity ?: v.context, DeepLinkRouter.wishLink, "task")
        })
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val exchangeText: TextView = itemView.findViewById(R.id.tv_exchange_goods_via_merit)
        val prayText: TextView = itemView.findViewById(R.id.tv_pray_via_merit)
    }
}

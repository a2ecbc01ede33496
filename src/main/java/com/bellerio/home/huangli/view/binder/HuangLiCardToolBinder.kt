package com.bellerio.home.huangli.view.binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.home.huangli.view.adapter.CardToolAdapter
import com.bellerio.http.entity.card.CardCommon
import com.bellerio.utils.DimenUtils
import com.bellerio.view.MeasureGridView
import com.bellerio.widget.multitype.BaseViewHolder
import com.rj.util.statistic.StatisticHelper

/**
 * 测算工具卡片: the card's items in a grid. The top and bottom margins are in dp; the show event
 * is reported each time the card is attached, the click event with each opened item.
 */
class HuangLiCardToolBinder(
    activity: Activity?,
    private val marginTop: Int,
    private val marginBottom: Int,
    private val showEvent: String?,
    private val clickEvent: String?
) : BaseItemBinder<CardCommon, HuangLiCardToolBinder.CardToolHolder>() {

    /**
     * Stored on the base binder so clicks can open with the activity; when it is null the clicked
     * view's context is used instead.
     */
    init {
        this.activity = activity
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.huangli_card_budget, parent, false)
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // The constructor margins are dp and are converted here. They apply only when the
            // inflated layout params carry margins.
            it.topMargin = DimenUtils.dpToPx(marginTop.toFloat())
            it.bottomMargin = DimenUtils.dpToPx(marginBottom.toFloat())
        }
        return CardToolHolder(view)
    }

    override fun onBindViewHolder(holder: CardToolHolder, position: Int, item: CardCommon) {
        holder.adapter.setItems(item.items)
        holder.adapter.notifyDataSetChanged()
        // The item is looked up from the adapter's list at click time, so a rebind with new items
        // is picked up.
        holder.mGvCardTool.setOnItemClickListener { _, view, index, _ ->
            holder.adapter.getItem(index)?.let { cardItem ->
                cardItem.onClick(activity ?: view.context, buildKey(pageName))
                // Reported only when an item exists at the tapped index, and after it has been
                // opened.
                clickEvent?.let { StatisticHelper.reportEvent(it) }
            }
        }
    }

    override fun onHolderAttached(holder: CardToolHolder) {
        // Runs on every attach, so scrolling the card back into view reports the show again.
        showEvent?.let { StatisticHelper.reportEvent(it) }
    }

    class CardToolHolder(itemView: View) : BaseViewHolder(itemView) {
        val mGvCardTool: MeasureGridView = itemView.findViewById(R.id.gv_card_tool)
        val adapter = CardToolAdapter(itemView.context)

        init {
            mGvCardTool.adapter = adapter
        }
    }
}

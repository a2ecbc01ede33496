package com.bellerio.festival.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.festival.model.FestivalStatus

/**
 * The festival tabs of the detail page; one tab is checked (enabled) at a time. The listener hears
 * of the checked tab when it is first shown and on every tap.
 */
class FestivalDetailTabAdapter(
    private val tabList: List<FestivalStatus?>
) : RecyclerView.Adapter<FestivalDetailTabAdapter.TabHolder>() {

    interface ItemCheckedListener {
        fun onChecked(holder: TabHolder, checkedPos: Int)
    }

    private var itemCheckedListener: ItemCheckedListener? = null

    /**
     * Set when the checked tab changes, so the listener hears of it once, when that tab is bound.
     */
    private var checkPending = true

    fun setItemCheckedListener(listener: ItemCheckedListener?) {
        itemCheckedListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_festival_detail_tab, parent, false)
        // Wrap content both ways, so each tab is as wide as its title.
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return TabHolder(view)
    }

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val tab = tabList[position]
        // A null tab shows unchecked and with no title.
        val checked = tab?.enabled == true
        holder.titleView.text = tab?.message
        holder.titleView.isSelected = checked
        holder.titleView.setTextColor(
            ContextCompat.getColor(holder.itemView.context, if (checked) R.color.colorMain else R.color.text_gray1)
        )
        holder.itemView.setOnClickListener {
            // Read at tap time, because the position bound earlier may be stale.
            val pos = holder.adapterPosition
            // Ignores a tap on the tab already checked and on a holder no longer in the list.
            if (pos == RecyclerView.NO_POSITION || tabList[pos]?.enabled == true) return@setOnClickListener
            // The list items hold the state: afterwards exactly the tapped tab is enabled.
            tabList.forEachIndexed { index, item -> item?.enabled = index == pos }
            // Two tabs change, so the whole list is redrawn.
            notifyDataSetChanged()
            itemCheckedListener?.onChecked(holder, pos)
        }
        // checkPending only ever goes from true to false, so only the first bind of a checked tab
        // notifies. Taps notify the listener themselves.
        if (checked && checkPending) {
            checkPending = false
            // Posted, so the listener runs after this layout pass, with the tab placed.
            holder.itemView.post { itemCheckedListener?.onChecked(holder, position) }
        }
    }

    override fun getItemCount(): Int = tabList.size

    class TabHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_detail_tab_title)

        /** The tab's left edge in the tab list. */
        val left: Int
            get() = itemView.left

        /** The tab's right edge in the tab list. */
        val right: Int
            get() = itemView.right
    }
}

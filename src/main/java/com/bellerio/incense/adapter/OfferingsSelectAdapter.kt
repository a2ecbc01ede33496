/*
 * Shows offering packages, fixed at construction, in a GridView of checkable cells with label,
 * price and thumbnail. A tap checks the cell in the given grid, passes the package to the
 * selection listener as a user choice, scrolls to it and logs an event. Each grid and listener
 * call is skipped when its reference is null.
 */
package com.bellerio.incense.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.bellerio.R
import com.bellerio.http.entity.wish.OfferingsPackage
import com.bellerio.incense.OnPraySelectorListener
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.ListUtils
import com.bellerio.view.CheckableLinearLayout
import com.rj.util.EventLogger

/**
 * 供品选择适配器
 */
class OfferingsSelectAdapter(
    private var context: Context?, private var offerings: List<OfferingsPackage>?,
    private var listener: OnPraySelectorListener?, private var gridView: GridView?
) : BaseAdapter() {

    override fun getCount(): Int {
        return ListUtils.safeSize(offerings)
    }

    override fun getItem(position: Int): OfferingsPackage? {
        return ListUtils.safeGet(offerings, position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {
        // A row is inflated and tagged with its holder only when none is offered for reuse, so the
        // cast below relies on every recycled row coming from this adapter.
        val itemView = view ?: View.inflate(context, R.layout.item_select_offerings_layout, null).also {
            it.tag = OfferingHolder(it)
        }
        val holder = itemView.tag as OfferingHolder

        getItem(position)?.let {
            holder.labelText.text = it.label
            holder.priceText.text = it.price
            // Every package falls back to the same default drawable.
            ImageLoader2.loadImage(itemView.context, it.thumbnail, holder.thumbImage, R.drawable.pray_room_offering_thumb_default)

            holder.container.setOnClickListener { _ ->
                gridView?.setItemChecked(position, true)
                listener?.onOfferingsSelected(it, true)
                // 滚动到选中的位置
                gridView?.smoothScrollToPosition(position)

                // The event is logged on every tap, including repeats on the cell that is already
                // checked.
                EventLogger.reportEvent("上香-信香供品-点击")
            }
        }

        return itemView
    }

    private inner class OfferingHolder internal constructor(itemView: View) {
        val thumbImage: ImageView = itemView.findViewById(R.id.offering_img)
        val labelText: TextView = itemView.findViewById(R.id.offering_label)
        val priceText: TextView = itemView.findViewById(R.id.offering_price)
        val container: CheckableLinearLayout = itemView.findViewById(R.id.ll_offerings_view)
    }
}

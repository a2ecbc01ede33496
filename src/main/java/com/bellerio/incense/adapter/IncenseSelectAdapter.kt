/*
 * Binds a list of incense items, fixed at construction, into a GridView of checkable cells showing
 * name, label, price and a thumbnail. Each tap checks that cell in the same grid, reports the item
 * to the selection listener as chosen by the user, scrolls the grid to it and logs an event. The
 * grid and listener are held as nullable references, and calls on them are skipped when they are
 * null.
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
import com.bellerio.http.entity.wish.Incense
import com.bellerio.incense.OnPraySelectorListener
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.ListUtils
import com.bellerio.view.CheckableLinearLayout
import com.rj.util.EventLogger

/**
 * 上香页供选用的信香适配器
 */
class IncenseSelectAdapter(
    private var context: Context?,
    private var incenses: List<Incense>?,
    private var listener: OnPraySelectorListener?,
    incenseGridView: GridView
) : BaseAdapter() {
    private var gridView: GridView? = incenseGridView

    override fun getCount(): Int {
        return ListUtils.safeSize(incenses)
    }

    override fun getItem(position: Int): Incense? {
        return ListUtils.safeGet(incenses, position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {
        val holder: IncenseHolder
        var itemView = view
        if (itemView == null) {
            itemView = View.inflate(context, R.layout.item_select_incense_layout, null)
            holder = IncenseHolder(itemView)
            // cache the holder
            itemView.tag = holder
        } else {
            // restore the holder from the tag
            holder = itemView.tag as IncenseHolder
        }

        // If getItem gives null, a recycled row keeps its previous content and click handler.
        getItem(position)?.let {
            // bind the data
            holder.nameText.text = it.name
            holder.labelText.text = it.label
            holder.priceText.text = it.price
            // The last argument is picked per incense id through Incense.getIncenseThumbImageById,
            // unlike the single default drawable used for offerings.
            ImageLoader2.loadImage(itemView.context, it.thumbnail, holder.thumbImage,
                Incense.getIncenseThumbImageById(it.id))
    
            holder.container.setOnClickListener { _ ->
                gridView?.setItemChecked(position, true)
                // The grid is checked before the listener is notified, so the listener already
                // sees the new checked position. The position used is the one captured when the
                // row was bound.
                listener?.onIncenseSelected(it, true)
                // 滚动到选中的位置
                gridView?.smoothScrollToPosition(position)
    
                EventLogger.reportEvent("上香-选择信香-点击")
            }
        }

        return itemView
    }

    private inner class IncenseHolder internal constructor(itemView: View) {
        val thumbImage: ImageView = itemView.findViewById(R.id.incense_img)
        val nameText: TextView = itemView.findViewById(R.id.incense_name)
        val labelText: TextView = itemView.findViewById(R.id.incense_label)
        val priceText: TextView = itemView.findViewById(R.id.incense_price)
        val container: CheckableLinearLayout = itemView.findViewById(R.id.ll_incense_view)
    }
}

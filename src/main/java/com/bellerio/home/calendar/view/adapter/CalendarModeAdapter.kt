/*
 * Turns a list of BannerState entries into adapter-view cells that show a calendar mode icon and a
 * selection mark. Recycled views are reused through a holder stored in the view tag. Each bind
 * picks the icon from the entry's index and shows the mark only when the entry is selected.
 */
package com.bellerio.home.calendar.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bellerio.R
import com.bellerio.home.userinfo.banner.BannerState
import com.bellerio.utils.ListUtils

class CalendarModeAdapter(val context: Context?, val modeList: List<BannerState>): BaseAdapter() {
    override fun getItem(position: Int): BannerState? {
        return ListUtils.safeGet(modeList, position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return ListUtils.safeSize(modeList)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: CalendarModeHolder
        val view: View
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_calendar_mode, null)
            holder = CalendarModeHolder()
            holder.modeIcon = view.findViewById(R.id.iv_calendar_mode)
            holder.selectedIcon = view.findViewById(R.id.iv_calendar_mode_selected)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as CalendarModeHolder
        }
        // Only index 1 picks the alternative icon; 0 and every other value keep the normal icon
        // set as the default above.
        val index = modeList[position].index
        var iconRes = R.drawable.img_calendar_mode_normal
        when (index) {
            0 -> {
                iconRes = R.drawable.img_calendar_mode_normal
            }
            1 -> {
                iconRes = R.drawable.img_calendar_mode_appr
            }
        }
        holder.modeIcon?.setImageResource(iconRes)
        // Visibility is set both ways on every bind because a recycled view may still show the
        // mark from another position.
        holder.selectedIcon?.visibility = if (modeList[position].selected) {
            View.VISIBLE
        } else {
            View.GONE
        }
        return view
    }

    private class CalendarModeHolder {
        var modeIcon: ImageView? = null
        var selectedIcon: View? = null
    }
}

/*
 * Feeds a list of festivals and solar terms into adapter-view cards. setFestivals swaps the list
 * and refreshes on the main thread. getView then fills each recycled card through a holder kept in
 * the view tag. Each card shows the name, either a today label or a day count, an optional term
 * time, and the solar and lunar date.
 */
package com.bellerio.home.calendar.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.init.AppContextHolder
import com.bellerio.R
import com.bellerio.bean.FestivalSolarTermItem
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ListUtils
import com.rj.util.runtime.ThreadUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FestivalCardAdapter(private val mContext: Context?): BaseAdapter() {

    /**
     * Month and day without zero padding, so March 5 becomes 3月5日.
     */
    private val dateFormat = SimpleDateFormat("M月d日", Locale.getDefault())
    private var festivals: List<FestivalSolarTermItem> = mutableListOf()

    private fun formatDate(calendar: Calendar?): String {
        return if (calendar == null) {
            ""
        } else {
            dateFormat.format(calendar.time)
        }
    }

    fun setFestivals(list: List<FestivalSolarTermItem>?) {
        // Null or empty input is ignored, so the previously shown festivals stay on screen.
        if (list.isNullOrEmpty()) {
            return
        }

        // The list and its refresh are posted to the main thread together because the list may be
        // set from a background thread.
        ThreadUtils.runOnMainThread{
            festivals = list
            notifyDataSetChanged()
        }
    }

    override fun getItem(position: Int): FestivalSolarTermItem? {
        return ListUtils.safeGet(festivals, position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return ListUtils.safeSize(festivals)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: SingleFestivalHolder
        val view: View
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.item_festival_list, null)
            holder = SingleFestivalHolder()
            holder.titleView = view.findViewById(R.id.tv_festival_title)
            holder.beforeDayView = view.findViewById(R.id.tv_before_day)
            holder.dateView = view.findViewById(R.id.tv_festival_date)
            holder.solarTermTimeView = view.findViewById(R.id.tv_solar_term_time)
            holder.adImageView = view.findViewById(R.id.iv_card_festival_ad_template)
            holder.hintView = view.findViewById(R.id.tv_hint)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as SingleFestivalHolder
        }

        val item = getItem(position)
        holder.titleView?.text = item?.name
        // A zero day count hides the number and shows the today label with no top margin. Any
        // other count shows the number, with the days-later label pulled up 3dp by a negative
        // margin.
        if (item?.leftDays == 0L) {
            holder.beforeDayView?.visibility = View.GONE
            holder.hintView?.text = "今天"
            holder.hintView?.let {
                val margin = it.layoutParams as ViewGroup.MarginLayoutParams
                margin.topMargin = 0
            }
        } else {
            holder.beforeDayView?.visibility = View.VISIBLE
            holder.beforeDayView?.text = "${item?.leftDays}"
            holder.hintView?.text = "天后"
            holder.hintView?.let {
                val margin = it.layoutParams as ViewGroup.MarginLayoutParams
                margin.topMargin = -DimenUtils.dpToPx(3f)
            }
        }
        // The color is reset on every bind so a recycled card always uses the common text color.
        holder.beforeDayView?.setTextColor(AppContextHolder.getAppContext().resources.getColor(R.color.common_text_color))
        // A blank or missing time hides the field. A value such as 08:30:15 splits into three
        // parts and shows as 08时30分15秒. Parts beyond the third are ignored, and fewer than three
        // also hide the field.
        val time = item?.time?.takeIf { it.isNotBlank() }?.split(":")
        if (time == null || time.size < 3) {
            holder.solarTermTimeView?.visibility = View.GONE
        } else {
            holder.solarTermTimeView?.visibility = View.VISIBLE
            holder.solarTermTimeView?.text = "${time[0]}时${time[1]}分${time[2]}秒"
        }
        // The date line is written only when the item has a calendar. It joins the solar date and
        // LunarCalendarHelper's lunar form with two spaces.
        item?.calendar?.let {
            holder.dateView?.text = "${formatDate(it)}  ${LunarCalendarHelper.formatLunarDate(it, false)}"
        }


        return view
    }


    private class SingleFestivalHolder {
        var titleView: TextView? = null
        var beforeDayView: TextView? = null
        var dateView: TextView? = null
        var solarTermTimeView: TextView? = null
        var hintView: TextView? = null
        var adImageView: ImageView? = null
    }
}

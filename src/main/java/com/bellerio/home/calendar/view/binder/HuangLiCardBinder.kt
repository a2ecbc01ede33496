/*
 * Binds the calendar tab's almanac card: a date view that opens the almanac page when clicked, and
 * a divider and bottom bar that can be switched off. Each new holder is also kept in viewHolder
 * and mViewHolder, and the public refresh methods and onHiddenChanged act on that last-created
 * holder, not on one passed in. The payload overload sets the bar's visibility first, then either
 * redraws only the date or runs the full bind.
 */
package com.bellerio.home.calendar.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.analytics.AnalyticsEvents
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.home.HomeActivity
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.home.huangli.view.HuangLiTabFragment
import com.bellerio.http.entity.tab.CalendarTabEntity
import com.bellerio.utils.CalendarUtils
import com.bellerio.view.HuangLiCardBottomViewGroup
import com.bellerio.view.HuangLiView
import com.bellerio.widget.multitype.BaseViewHolder
import com.rj.util.EventLogger
import com.rj.util.ToastUtils
import java.util.Calendar

class HuangLiCardBinder : BaseItemBinder<CalendarTabEntity.CardHuangLi, HuangLiCardBinder.HuangLiCardHolder>() {

    companion object {
        const val PAYLOAD_REFRESH = 1

        fun hasRefreshPayload(payloads: List<Any>): Boolean {
            return PAYLOAD_REFRESH in payloads
        }
    }

    lateinit var viewHolder: HuangLiCardHolder

    var mViewHolder: HuangLiCardHolder? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.view_calendar_huangli_card, parent, false)
        viewHolder = HuangLiCardHolder(view)
        mViewHolder = viewHolder
        return viewHolder
    }

    override fun onBindViewHolder(holder: HuangLiCardHolder, position: Int, item: CalendarTabEntity.CardHuangLi) {
        refreshCalendar(holder, item.calendar)
        // These three use mViewHolder, not holder, so they update whichever card view was created
        // last.
        refreshDress()
        refreshFortune()
        refreshSignData()
        holder.mHuangLiView.setOnClickListener {
            val minCal = CalendarUtils.getStartOfToday()
            // Calendar months are zero-based, so the lower limit is 19 February 1901, with the
            // time fields from getStartOfToday. An earlier date shows the range toast and does not
            // navigate.
            minCal.set(1901, 1, 19)
            if (item.calendar?.before(minCal) == true) {
                ToastUtils.showResource(R.string.main_valid_date_range)
                return@setOnClickListener
            }
            // Only dates that pass the check set the event source, open the almanac fragment for
            // that date and report the click.
            HomeActivity.setEventSource("calendarCard")
            HuangLiTabFragment.launch(activity, item.calendar)
            val areaMap = AnalyticsEvents.areaParams("almanac")
            StatisticsReporter.onEventWithParams("calendarPage_almanacClick", areaMap)
            EventLogger.reportEvent("首页-黄历-点击")
        }
        holder.mHuangLiView.bindAd(item.template?.data)
    }

    override fun onBindViewHolder(holder: HuangLiCardHolder, position: Int, item: CalendarTabEntity.CardHuangLi, payloads: MutableList<Any>) {
        // 四项都关闭时隐藏分隔线和底部栏
        if (item.weatherEnable == -1
            && item.dressEnable == -1
            && item.fortuneEnable == -1
            && item.signEnable == -1) {
            holder.mDividerView.visibility = View.GONE
            holder.mHuangLiCardBottomViewGroup.visibility = View.GONE
        } else {
            holder.mDividerView.visibility = View.VISIBLE
            holder.mHuangLiCardBottomViewGroup.visibility = View.VISIBLE
            holder.mHuangLiCardBottomViewGroup.setItemsVisible(item)
        }
        // With the refresh payload only the date view is updated. Otherwise the full bind runs,
        // which also refreshes the bar and sets the click listener and ad again.
        if (hasRefreshPayload(payloads)) {
            refreshCalendar(holder, item.calendar)
        } else {
            onBindViewHolder(holder, position, item)
        }
    }

    override fun onHolderAttached(holder: HuangLiCardHolder) {
        StatisticsReporter.onEvent("calendarPage_almanac_show")
    }

    fun onHiddenChanged(hidden: Boolean) {
        // Passes the hidden flag unchanged to setListening, and does nothing before any holder has
        // been created.
        mViewHolder?.mHuangLiCardBottomViewGroup?.setListening(hidden)
    }

    private fun refreshCalendar(holder: HuangLiCardHolder, calendar: Calendar?) {
        holder.mHuangLiView.setDate(calendar)
    }

    fun refreshFortune() {
        mViewHolder?.mHuangLiCardBottomViewGroup?.refreshFortune()
    }

    private fun refreshDress() {
        // The card's date is not passed here; null is given instead.
        mViewHolder?.mHuangLiCardBottomViewGroup?.updateCalendar(null)
    }

    fun refreshWeather() {
        mViewHolder?.mHuangLiCardBottomViewGroup?.refreshCurrentCity()
    }

    fun refreshSignData() {
        mViewHolder?.mHuangLiCardBottomViewGroup?.refreshBadge()
    }

    class HuangLiCardHolder(itemView: View) : BaseViewHolder(itemView) {
        val mHuangLiView: HuangLiView = itemView.findViewById(R.id.huangli_view)
        val mDividerView: View = itemView.findViewById(R.id.view_huangli_card_divider)
        val mHuangLiCardBottomViewGroup: HuangLiCardBottomViewGroup = itemView.findViewById(R.id.view_huangli_card_bottom)
    }
}

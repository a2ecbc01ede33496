/*
 * Builds a scrollable list of upcoming festivals, split into one section per year, and opens a
 * festival's detail page when a row is tapped. initView sets up the list and shows the loading
 * view, then starts loadFestivalData on a background thread. That thread rebuilds allFestivalData,
 * sectionsFestival and countsFestival, then posts refreshListViewData to the main thread to hand
 * the new data to the adapter. The window runs from today through the same calendar day of next
 * year, checked one day at a time.
 */
package com.bellerio.festival.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.bellerio.R
import com.bellerio.bean.FestivalSolarTermItem
import com.bellerio.festival.FestivalDetailActivity
import com.bellerio.festival.FestivalHelper
import com.bellerio.festival.adapter.HotFestivalAdapter
import com.bellerio.fragment.CalendarBaseFragment
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.utils.ClickUtils
import com.bellerio.utils.ListUtils
import com.bellerio.view.LoadingView
import com.bellerio.view.PinnedHeaderListView
import com.rj.util.runtime.ThreadUtils
import com.rj.util.statistic.StatisticHelper

import java.util.ArrayList
import java.util.Calendar

class HotFestivalFragment : CalendarBaseFragment() {
    private var listView: PinnedHeaderListView? = null

    private var loadingView: LoadingView? = null
    private var adapter: HotFestivalAdapter? = null
    private var isLoadingData = false
    /**
     * Read by the adapter and the empty-state check; cleared and refilled on the background thread
     * by initAllFestivalData.
     */
    private var allFestivalData: MutableList<FestivalSolarTermItem> = ArrayList()
    /**
     * Parallel to countsFestival: entry i is the label of section i, and countsFestival[i] is how
     * many items of allFestivalData belong to it, in order.
     */
    private var sectionsFestival = emptyArray<String?>()
    private var countsFestival = IntArray(0)
    /**
     * Returns null for a null or empty input; otherwise keeps only items whose type is 1, 3, 4, 5,
     * 7, 8 or 9, in their original order.
     */
    private fun getFestivalFromList(list: List<FestivalSolarTermItem>?): List<FestivalSolarTermItem>? {
        if (list == null || list.isEmpty()) {
            return null
        }
        val result: MutableList<FestivalSolarTermItem> = ArrayList()
        for (item in list) {
            if (item.type === 1 || item.type === 3 || item.type === 4 || item.type === 5 || item.type === 7 || item.type === 8 || item.type === 9) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Covers January 1 of endCalendar's year through endCalendar's own day, both inclusive.
     */
    private fun getAllFestivalInYearBeforeTime(endCalendar: Calendar): List<FestivalSolarTermItem> {
        val start = Calendar.getInstance()
        // Sets year, month 0 (January) and day 1; the time of day is left as is because
        // getFestivalInsideTime truncates it.
        start[endCalendar[Calendar.YEAR], 0] = 1
        val end = Calendar.getInstance()
        end.timeInMillis = endCalendar.timeInMillis
        return getFestivalInsideTime(start, end)
    }

    /**
     * Copies both bounds and truncates them to midnight, so the caller's Calendars are not
     * changed. Each item's timeInMillis is that midnight.
     */
    private fun getFestivalInsideTime(start: Calendar, end: Calendar): List<FestivalSolarTermItem> {
        val startTime = Calendar.getInstance()
        startTime.timeInMillis = start.timeInMillis
        startTime[Calendar.HOUR_OF_DAY] = 0
        startTime[Calendar.MINUTE] = 0
        startTime[Calendar.SECOND] = 0
        startTime[Calendar.MILLISECOND] = 0
        val endTime = Calendar.getInstance()
        endTime.timeInMillis = end.timeInMillis
        endTime[Calendar.HOUR_OF_DAY] = 0
        endTime[Calendar.MINUTE] = 0
        endTime[Calendar.SECOND] = 0
        endTime[Calendar.MILLISECOND] = 0
        val list: MutableList<FestivalSolarTermItem> = ArrayList()
        // Inclusive of the end day. If start is after end, the loop never runs and the list is
        // empty.
        while (!startTime.after(endTime)) {
            val items = FestivalHelper.queryFestivalsOn(startTime)
            if (items != null && !items.isEmpty()) {
                for (i in items.indices) {
                    val item = items[i]
                    val f = FestivalSolarTermItem()
                    f.id = item.festivalId
                    f.timeInMillis = startTime.timeInMillis
                    f.time = LunarCalendarHelper.getSolarTermTime(startTime)
                    f.name = item.name
                    // This one name keeps an empty time string instead of the solar-term time.
                    if ("一九" == f.name) {
                        f.time = ""
                    }
                    f.type = item.type
                    list.add(f)
                }
            }
            startTime.add(Calendar.DAY_OF_MONTH, 1)
        }
        return list
    }

    /**
     * Example for today 2024-03-10: the first section holds filtered items from 2024-03-10 to
     * 2024-12-31, labelled with the current year. The second section holds items from 2025-01-01
     * to 2025-03-10.
     */
    private fun initAllFestivalData() {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        allFestivalData.clear()

        //初始化年底剩余的节日
        val leftInYear = getLeftFestivalInYear(calendar)
        val leftInYearFiltered = getFestivalFromList(leftInYear)
        var index = 0
        // When nothing is left this year, only one slot is made, and the next year's section takes
        // index 0.
        if (leftInYearFiltered == null || leftInYearFiltered.isEmpty()) {
            sectionsFestival = arrayOfNulls(1)
            countsFestival = IntArray(1)
        } else {
            sectionsFestival = arrayOfNulls(2)
            countsFestival = IntArray(2)

            sectionsFestival[0] = year.toString() + "年"
            countsFestival[0] = leftInYearFiltered.size
            allFestivalData.addAll(leftInYearFiltered)
            index = 1
        }
        //初始化第二年的节日
        val end = Calendar.getInstance()
        end.timeInMillis = calendar.timeInMillis
        val nextYear = year + 1
        // Only the year moves forward; month and day stay as today, which bounds the second
        // section.
        end[Calendar.YEAR] = nextYear
        val allInNextYear = getAllFestivalInYearBeforeTime(end)
        val allInNextYearFiltered = getFestivalFromList(allInNextYear)
        if (allInNextYearFiltered != null && allInNextYearFiltered.size > 0) {
            sectionsFestival[index] = nextYear.toString() + "年"
            countsFestival[index] = allInNextYearFiltered.size
            allFestivalData.addAll(allInNextYearFiltered)
        }
    }

    private fun getLeftFestivalInYear(calendar: Calendar): List<FestivalSolarTermItem> {
        //当前日期的节日
        val start = Calendar.getInstance()
        start.timeInMillis = calendar.timeInMillis
        val end = Calendar.getInstance()
        // Month 11 is December, so the range ends on December 31 of the given year.
        end[calendar[Calendar.YEAR], 11] = 31
        return getFestivalInsideTime(start, end)
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_all_festival, container, false)
    }

    override fun initView(view: View?) {
        initViews(view)
        refreshEmptyViewState()
        startLoadFestivalData()
    }

    private fun initViews(view: View?) {
        if (view == null) {
            return
        }
        listView = view.findViewById<PinnedHeaderListView>(R.id.lv_hot_festival)
        loadingView = view.findViewById<LoadingView>(R.id.view_loading)
        // The adapter starts with the arrays as they are now. initAllFestivalData later assigns
        // new arrays, so new data only reaches the adapter through updateData.
        adapter = HotFestivalAdapter(activity, allFestivalData, sectionsFestival, countsFestival)
        listView?.run {
            setAdapter(this@HotFestivalFragment.adapter)
            setOnScrollListener(this@HotFestivalFragment.adapter)
            val header = layoutInflater.inflate(R.layout.view_festival_sticky_header, listView, false)
            setPinnedHeaderView(header)
            // ClickUtils.isFastClick screens out rapid repeat taps. Rows whose item is not a
            // FestivalSolarTermItem, such as section headers, are ignored by the safe cast.
            onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>, view: View?, position: Int, id: Long ->
                if (!ClickUtils.isFastClick()) {
                    val data = parent.adapter.getItem(position) as? FestivalSolarTermItem
                    data?.run {
                        val calendar = this.calendar
                        val festivalId = this.id
                        FestivalDetailActivity.startWithFestival(activity, calendar, festivalId)
                        StatisticHelper.reportEvent("节日节气-热门节日-查看-点击")
                    }
                }
            }
        }
    }

    private fun refreshEmptyViewState() {
        // When called from initView, the list is still empty, so the loading view shows and the
        // list is hidden until data arrives.
        if (ListUtils.safeSize(allFestivalData) <= 0) {
            loadingView?.run { setVisibility(true) }
            listView?.run { visibility = View.INVISIBLE }
        } else {
            loadingView?.run { setVisibility(false) }
            listView?.run { visibility = View.VISIBLE }
        }
    }

    private fun startLoadFestivalData() {
        // Prevents a second background load from starting while one is still running.
        if (isLoadingData) {
            return
        }
        isLoadingData = true
        ThreadUtils.runInBackground { loadFestivalData() }
    }

    private fun refreshListViewData() {
        val data = allFestivalData
        val section = sectionsFestival
        val count = countsFestival
        // If loading produced no items, nothing changes and the loading view stays visible.
        if (data.size > 0) {
            loadingView?.run {
                setVisibility(false)
            }
            listView?.run {
                visibility = View.VISIBLE
            }
            adapter?.run {
                updateData(data, section, count)
            }
        }
    }

    /**
     * 加载节日信息数据
     */
    private fun loadFestivalData() {
        //初始化所有节日数据
        initAllFestivalData()
        // Cleared on the background thread before the UI update is posted, so a new load may start
        // before the list refreshes.
        isLoadingData = false
        ThreadUtils.runOnMainThread {
            //更新UI
            refreshListViewData()
        }
    }
}

/*
 * Shows the next 24 solar terms as a sectioned, pinned-header list, and opens a term's detail page
 * when it is tapped. initView first builds the data and the adapter synchronously in
 * initVariables, and only then binds the adapter in initViews. The list holds the upcoming terms
 * of the current year, followed by enough terms from the next year to reach 24 in total.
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
import com.bellerio.festival.adapter.SolarTermAdapter
import com.bellerio.fragment.CalendarBaseFragment
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.utils.ClickUtils
import com.bellerio.view.PinnedHeaderListView
import com.rj.util.statistic.StatisticHelper

import java.util.ArrayList
import java.util.Calendar

/**
 * 二十四节气分页
 */
class SolarTermsFragment : CalendarBaseFragment() {
    private var listView: PinnedHeaderListView? = null
    private var adapter: SolarTermAdapter? = null
    /**
     * Filled once per initVariables call. The adapter keeps this same list instance.
     */
    private val solarTermsData = ArrayList<FestivalSolarTermItem>()

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_solar_terms, container, false)
    }

    override fun initView(view: View?) {
        // Must run first, because initViews binds the adapter that initVariables creates.
        initVariables()
        initViews(view)
    }

    private fun initViews(view: View?) {
        if (view == null) {
            return
        }
        listView = view.findViewById<PinnedHeaderListView>(R.id.lv_solar_terms)
        listView?.run {
            setAdapter(this@SolarTermsFragment.adapter)
            setOnScrollListener(this@SolarTermsFragment.adapter)
            val header = layoutInflater.inflate(R.layout.view_festival_sticky_header, listView, false)
            setPinnedHeaderView(header)
            onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>, view: View?, position: Int, id: Long ->
                if (!ClickUtils.isFastClick()) {
                    val data = parent.adapter.getItem(position) as? FestivalSolarTermItem
                    data?.run {
                        FestivalDetailActivity.startWithFestival(activity, calendar, this.id)
                        StatisticHelper.reportEvent("节日节气-二十四节气-查看-点击")
                    }
                }
            }
        }
    }

    /**
     * Example: if 5 terms remain this year, sections becomes [this year, next year] and counts
     * becomes [5, the number returned for remain = 19]. If none remain, there is one section with
     * index 0 and remain stays 24, so the whole list comes from next year.
     */
    private fun initVariables() {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]

        solarTermsData.clear()
        val leftInYear = LunarCalendarHelper.getUpcomingSolarTerms(year, calendar)
        val sections: Array<String?>
        val counts: IntArray
        var index = 0
        var remain = 24
        if (leftInYear == null || leftInYear.size <= 0) {
            sections = arrayOfNulls(1)
            counts = IntArray(1)
        } else {
            // At 24 or more upcoming terms, the next year adds nothing, so one section is enough.
            if (leftInYear.size >= 24) {
                //只显示当年中的节气数就够24节气了
                sections = arrayOfNulls(1)
                counts = IntArray(1)
            } else {
                sections = arrayOfNulls(2)
                counts = IntArray(2)
            }

            sections[0] = year.toString() + "年"
            counts[0] = leftInYear.size
            solarTermsData.addAll(leftInYear)
            //剩余节气数目
            remain = 24 - leftInYear.size
            index = 1
        }
        // Because remain is 0 or less in the one-section case with data, sections[index] is never
        // written past its size here.
        if (remain > 0) {
            //初始化第二年的节日
            val nextYear = year + 1
            // Asks for only the remaining count of terms from the next year, so the total shown is
            // 24 when enough are returned.
            val allYearNextYear = LunarCalendarHelper.getSolarTermsForYear(nextYear, remain)
            if (allYearNextYear != null && allYearNextYear.size > 0) {
                sections[index] = nextYear.toString() + "年"
                counts[index] = allYearNextYear.size
                solarTermsData.addAll(allYearNextYear)
            }
        }
        adapter = SolarTermAdapter(activity, solarTermsData, sections, counts)
    }
}

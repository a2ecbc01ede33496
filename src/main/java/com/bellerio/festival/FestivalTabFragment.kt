/*
 * Builds a swipeable tab screen of up to three festival pages, and reads its options from the
 * fragment arguments before the pager is created. The arguments decide whether a back button shows
 * and whether only the official-holiday page exists. Otherwise the pager opens on the page whose
 * position equals the requested type. Showing the screen logs two analytics events, and each page
 * switch logs one.
 */
package com.bellerio.festival

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bellerio.R
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.festival.fragment.HolidayOfficialFragment
import com.bellerio.festival.fragment.HotFestivalFragment
import com.bellerio.festival.fragment.SolarTermsFragment
import com.bellerio.fragment.CalendarBaseFragment
import com.bellerio.home.ui.fragment.BaseTabFragment
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.view.PagerSlidingTabStrip
import com.rj.util.EventLogger
import app.init.AppContextHolder

class FestivalTabFragment : BaseTabFragment() {

    private var mShowBack: Boolean = false
    private var mTargetType = FestivalActivity.TYPE_HOLIDAY_OFFICIAL
    /**
     * When true, the pager holds a single official-holiday page and the requested type is ignored.
     */
    private var mOnlyOfficial = false

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_festival, container, false)

    override fun onViewInflated(view: View) {
        activity.setClipPaddingView(view.findViewById(R.id.activity_title_bar))

        val arguments = arguments
        arguments?.let {
            mShowBack = it.getBoolean("show_back", false)
            // Read before the adapter is created, because the adapter builds its page map from
            // this flag during construction.
            mOnlyOfficial = it.getBoolean(EXTRA_ONLY_OFFICIAL, false)
            if (!mOnlyOfficial) {
                mTargetType = it.getInt(FestivalActivity.EXTRA_FESTIVAL_TYPE, FestivalActivity.TYPE_HOLIDAY_OFFICIAL)
            }
        }
        val back = view.findViewById<ImageView>(R.id.title_back)
        back.setOnClickListener(LimitClickWrapper(OnLimitClickListener(::onBackClick)))
        back.visibility = if (mShowBack) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val viewPager = view.findViewById<ViewPager>(R.id.festival_view_pager)

        val childFragmentManager = childFragmentManager

        viewPager.adapter = FestivalPagerAdapter(childFragmentManager)
        // Type values equal tab positions, so type 1 opens the solar-terms tab. In only-official
        // mode the value 2 exceeds the single page, and ViewPager clamps it to position 0.
        viewPager.currentItem = mTargetType

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // The initial page set above is chosen before this listener is attached, so it is
                // not logged; only later page changes are.
                onPageClick(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

        })
        val slidingTab = view.findViewById<PagerSlidingTabStrip>(R.id.festival_tab_layout)
        slidingTab.setViewPager(viewPager)

        EventLogger.report("节日节气-曝光")
        StatisticsReporter.report("holidaySolar_show")
    }

    private fun onPageClick(position: Int) {
        // Positions outside 0..2 give null, so no event is sent.
        val eventName = when (position) {
            0 -> "节日节气-热门节日-点击"
            1 -> "节日节气-二十四节气-点击"
            2 -> "节日节气-法定节假日-点击"
            else -> null
        }
        eventName?.apply {
            EventLogger.report(eventName)
        }
    }

    /**
     * Keeps one fragment instance per type in a map keyed by the type value, which is also the
     * page position, so position 1 looks up the SolarTermsFragment.
     */
    @SuppressLint("WrongConstant")
    inner class FestivalPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Insertion order does not matter because pages are found by key; the map size alone sets
         * the page count, 1 or 3.
         */
        private val mFragmentList = LinkedHashMap<Int, CalendarBaseFragment>().apply {
            if (mOnlyOfficial) {
                put(FestivalActivity.TYPE_HOLIDAY_OFFICIAL, HolidayOfficialFragment())
            } else {
                put(FestivalActivity.TYPE_HOLIDAY_OFFICIAL, HolidayOfficialFragment())
                put(FestivalActivity.TYPE_SOLAR_TERMS, SolarTermsFragment())
                put(FestivalActivity.TYPE_HOT_FESTIVAL, HotFestivalFragment())
            }
        }

        override fun getCount(): Int = mFragmentList.size

        /**
         * In only-official mode the single page sits at position 0, which has no key, so a new
         * HolidayOfficialFragment is returned instead of the stored one.
         */
        override fun getItem(position: Int): Fragment = mFragmentList[position] ?: HolidayOfficialFragment()

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // Pages are kept; the default removal is skipped.
        }

        override fun getPageTitle(position: Int): CharSequence? {
            if (mOnlyOfficial) {
                return AppContextHolder.getAppContext().getString(R.string.official_holiday)
            }
            return when (position) {
                0 -> AppContextHolder.getAppContext().getString(R.string.festival_hot)
                1 -> AppContextHolder.getAppContext().getString(R.string.festival_24_solar_terms)
                2 -> AppContextHolder.getAppContext().getString(R.string.official_holiday)
                else -> null
            }
        }
    }

    /**
     * Finishes the host activity. The button is visible only when show_back is set, as
     * FestivalActivity does.
     */
    private fun onBackClick(view: View) {
        activity?.finish()
    }

    companion object {
        const val EXTRA_ONLY_OFFICIAL = "only_official"
    }
}

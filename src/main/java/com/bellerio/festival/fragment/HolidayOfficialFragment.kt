/*
 * Shows a sectioned list of official holidays with a pinned header, built from holiday data that
 * HolidayOfficialUtils caches locally, and starts a network fetch when the view is set up.
 * initView reads the cache, binds the views, refreshes, then loads. onRefreshData re-reads the
 * cache and turns the latest and predicted holiday sets into items, section titles and per-section
 * counts for the adapter. The mLoadingData flag is shared by the fetch and onRefreshData, so the
 * empty state waits until loading has ended. A receiver registered only between onResume and
 * onPause refreshes the list when the calendar day changes.
 */
package com.bellerio.festival.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bellerio.R
import com.bellerio.bean.HolidayOfficialData
import com.bellerio.bean.SingleHolidayData
import com.bellerio.data.HolidayOfficialUtils
import com.bellerio.festival.adapter.OfficialHolidayAdapter
import com.bellerio.fragment.CalendarBaseFragment
import com.bellerio.home.HomeActivity
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.ClickUtils
import com.bellerio.utils.NetworkUtils
import com.bellerio.view.LoadingView
import com.bellerio.view.PinnedHeaderListView
import com.rj.util.EventLogger
import java.util.Calendar

class HolidayOfficialFragment : CalendarBaseFragment() {
    private var mLoadingView: LoadingView? = null
    /**
     * Day that was last rendered; the receiver compares the current time against it.
     */
    private var mTodayCalendar: Calendar? = null
    private lateinit var mRlEmpty: RelativeLayout
    private lateinit var mIvEmpty: ImageView
    private lateinit var mTvEmpty: TextView
    private var mListAdapter: OfficialHolidayAdapter? = null
    private var mContentListView: PinnedHeaderListView? = null
    private var mHolidayOfficialData: HolidayOfficialData? = null
    /**
     * True while a fetch is running; it stops startLoadData from starting a second fetch and keeps
     * onRefreshData from showing the empty state during a load.
     */
    private var mLoadingData = false

    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val curCal = Calendar.getInstance()
            // ACTION_TIME_TICK arrives every minute, so this day check limits refreshes to one per
            // date change: a tick at 23:59 does nothing, and the tick at 00:00 refreshes and
            // stores the new day.
            if (!CalendarUtils.isSameDay(curCal, mTodayCalendar)) {
                mTodayCalendar = curCal
                post { refreshView() }
            }
        }
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_holiday_official, container, false)
    }

    override fun initView(view: View?) {
        mListAdapter = OfficialHolidayAdapter(activity)
        // The cache is read before loading starts so startLoadData can tell whether to show the
        // loading view or keep existing content visible.
        mHolidayOfficialData = HolidayOfficialUtils.getHolidayOfficialData(activity)
        // initViews must run before refreshView and startLoadData, because the show methods touch
        // the lateinit empty-state views it assigns.
        initViews(view)
        refreshView()
        startLoadData()
    }

    private fun registerLocalReceivers() {
        // Any registration error is swallowed, so the fragment still works without refreshing on
        // day changes.
        try {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_DATE_CHANGED)
            filter.addAction(Intent.ACTION_TIME_CHANGED)
            filter.addAction(Intent.ACTION_TIME_TICK)
            activity.registerReceiver(mBroadcastReceiver, filter)
        } catch (e: Exception) {
        }
    }

    private fun initViews(view: View?) {
        if (view == null) return
        mTodayCalendar = Calendar.getInstance()
        mContentListView = view.findViewById(R.id.lv_holiday_official)
        mLoadingView = view.findViewById(R.id.view_loading)
        mRlEmpty = view.findViewById(R.id.rl_empty)
        mIvEmpty = view.findViewById(R.id.iv_empty)
        mTvEmpty = view.findViewById(R.id.tv_empty)
        mContentListView?.setAdapter(mListAdapter)
        // The adapter is also the scroll listener as well as the data source.
        mContentListView?.setOnScrollListener(mListAdapter)
        mContentListView?.setPinnedHeaderView(layoutInflater.inflate(R.layout.view_festival_sticky_header, mContentListView, false))
        mContentListView?.setOnItemClickListener { parent, view, position, id ->
            if (ClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }

            val adapter = parent.getAdapter()
            val item = adapter.getItem(position)
            // Only SingleHolidayData rows react to a tap; they open the home screen at that
            // holiday's date and log an event.
            if (item is SingleHolidayData) {
                val day = (item as SingleHolidayData).holiday
                HomeActivity.launchWithDate(activity, 0, null, day, null, null)
                EventLogger.reportEvent("\u8282\u65e5\u8282\u6c14-\u6cd5\u5b9a\u8282\u5047\u65e5-\u67e5\u770b-\u70b9\u51fb")
            }
        }
    }

    private fun refreshListView(listData: List<SingleHolidayData>?, sections: List<String>, counts: List<Int>) {
        // A null or empty list leaves visibility unchanged; onRefreshData shows the empty state
        // itself in that case.
        if (null != listData && listData.isNotEmpty()) {
            showLoadSuccessView()
            if (mListAdapter != null) mListAdapter!!.updateData(listData, sections, counts)
        }
    }

    private fun showLoadSuccessView() {
        mContentListView?.visibility = View.VISIBLE
        mLoadingView?.setVisibility(false)
        mRlEmpty.visibility = View.GONE
    }

    private fun showLoadFailedView(type: Int) {
        mContentListView?.visibility = View.GONE
        mLoadingView?.setVisibility(false)
        mRlEmpty.visibility = View.VISIBLE
        // Any other type value changes only visibility and keeps the previous image and text.
        when (type) {
            TYPE_NETWORK_ERROR -> {
                mIvEmpty.setImageResource(R.drawable.activity_network_error)
                mTvEmpty.setText(R.string.activity_network_error)
            }
            TYPE_EMPTY -> {
                mIvEmpty.setImageResource(R.drawable.zejiri_collect_empty)
                mTvEmpty.setText(R.string.festival_empty_hint)
            }
        }
    }

    private fun showLoadingView() {
        mContentListView?.visibility = View.GONE
        mLoadingView?.setVisibility(true)
        mRlEmpty.visibility = View.GONE
    }

    private fun unregisterLocalReceivers() {
        // Errors are swallowed, for example when the earlier registration failed.
        try {
            activity.unregisterReceiver(mBroadcastReceiver)
        } catch (e: Exception) {
        }
    }

    private fun startLoadData() {
        if(mLoadingData) return
        // When a cache exists, the list stays visible while a background refetch runs.
        if (mHolidayOfficialData == null) {
            showLoadingView()
        }
        // Going offline with a cache still continues to the fetch. Only offline with no cache
        // shows the network error and skips the fetch.
        if (!NetworkUtils.isNetworkAvailable && mHolidayOfficialData == null) {
            showLoadFailedView(TYPE_NETWORK_ERROR)
            return
        }
        // The flag is set just before the asynchronous call, and both callbacks clear it.
        mLoadingData = true
        HolidayOfficialUtils.fetchHolidayData(context, object : HolidayOfficialUtils.OnHolidayOfficialListener {
            // Both outcomes clear the flag before refreshing, so onRefreshData can show the
            // empty state once loading has ended.
            override fun onSuccess() {
                mLoadingData = false
                refreshView()
            }

            override fun onFailed() {
                mLoadingData = false
                refreshView()
            }
        })
    }

    override fun onRefreshData() {
        // Returns when the fragment is detached, since activity and getString need an attached
        // fragment.
        if (!isAdded) return
        mHolidayOfficialData = HolidayOfficialUtils.getHolidayOfficialData(activity)
        // With no cache, the empty state appears only when no fetch is pending; during a fetch the
        // loading view stays.
        if (mHolidayOfficialData == null) {
            if (!mLoadingData) {
                showLoadFailedView(TYPE_EMPTY)
            }
            return
        }
        // These are parallel lists: sectionCounts[i] is how many consecutive entries of items
        // belong to sectionTitles[i].
        val sectionTitles = ArrayList<String>()
        val sectionCounts = ArrayList<Int>()
        val items = ArrayList<SingleHolidayData>()
        val latestHoliday = if (mHolidayOfficialData != null) mHolidayOfficialData!!.getLatestHoliday() else null
        val predHoliday = if (mHolidayOfficialData != null) mHolidayOfficialData!!.getPredictionHoliday() else null
        if (latestHoliday != null) {
            val latestHolidayList = latestHoliday.latestHoliday
            if (latestHolidayList != null && latestHolidayList!!.size > 0) {
                items.addAll(latestHolidayList)
                // With 7 items and a dataSize of 7, the title uses the _whole string; with 5
                // items, it uses the _last string.
                val isWhole = latestHolidayList!!.size == latestHoliday.dataSize
                // The title is the year followed by a label. An unpublished year always uses the
                // _future string, whatever isWhole is.
                var holidaySection = latestHoliday.year.toString() + if (latestHoliday.isPublish) (if (isWhole) getString(R.string.festival_holiday_official_section_whole) else getString(R.string.festival_holiday_official_section_last)) else getString(R.string.festival_holiday_official_section_future)
                sectionTitles.add(holidaySection)
                sectionCounts.add(latestHolidayList!!.size)
            }
        }
        // The prediction section is appended after the latest one, so it always comes second.
        if (predHoliday != null) {
            val predHolidayList = predHoliday.data
            if (predHolidayList != null && predHolidayList!!.size > 0) {
                items.addAll(predHolidayList)
                // Predicted sets have no partial case, only the _whole or _future label.
                val holidaySection1 = predHoliday.year.toString() + if (predHoliday.isPublish) getString(R.string.festival_holiday_official_section_whole) else getString(R.string.festival_holiday_official_section_future)
                sectionTitles.add(holidaySection1)
                sectionCounts.add(predHolidayList!!.size)
            }
        }
        // When both sets are missing or empty, the empty state is shown.
        if (items.size > 0) {
            refreshListView(items, sectionTitles, sectionCounts)
        } else {
            showLoadFailedView(TYPE_EMPTY)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with registration in onResume, so the receiver is only active
        // while the fragment is resumed.
        unregisterLocalReceivers()
    }

    override fun onResume() {
        super.onResume()
        registerLocalReceivers()
    }

    companion object {
        /**
         * Selects the image and text that showLoadFailedView displays.
         */
        private const val TYPE_NETWORK_ERROR = 1
        private const val TYPE_EMPTY = 2
    }
}

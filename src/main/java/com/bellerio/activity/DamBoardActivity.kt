/*
 * Shows a month calendar in an endless pager, with a day-detail card and a privacy dialog whose
 * outcome is returned to the caller. Three list pages, each with its own weeks adapter, are reused
 * around the pager: the shown page's slot gets the current month, the next slot the following
 * month and the third slot the previous one. Each page change updates three counters (pager
 * position, slot index and month offset from the start of the range), and every refresh reads the
 * shown month from that offset. A tapped day either updates the card and title within the shown
 * month or scrolls to the other month, and the pager height animates to fit the month's week rows.
 * The caller gets RESULT_OK with a boolean extra that is true only after the dialog's confirm
 * button and false on back.
 */
package com.bellerio.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bellerio.R
import com.bellerio.adapter.CalendarPagerAdapter
import com.bellerio.adapter.InfinitePagerAdapter
import com.bellerio.adapter.SimpleWeeksAdapter
import com.bellerio.adapter.SimpleWeeksAdapter.ActionType
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.festival.FestivalHelper
import com.bellerio.http.api.ApiList
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.view.CommonDialog
import com.bellerio.view.HuangLiView
import com.bellerio.view.InfiniteViewPager
import com.bellerio.view.MeasureListView
import com.bellerio.view.WeekHeaderView
import com.rj.util.ToastUtils
import com.rj.util.runtime.ThreadUtils
import app.init.AppContextHolder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class DamBoardActivity : CalendarBaseActivity(), SimpleWeeksAdapter.OnSelectedDayListener,
    ViewPager.OnPageChangeListener {

    private var weekHeaderView: WeekHeaderView? = null
    private var titleDateView: TextView? = null
    private var viewPager: InfiniteViewPager? = null
    private var refreshDelayTime: Long = 0

    /**
     * Today's date; pager targets are counted in months from it, as goToDate passes
     * monthsBetween(today, target) to the pager.
     */
    private var mTodayCalendar: Calendar?= null
    /**
     * The selected date; it is passed to every adapter as the chosen day, and its month sets the
     * number of week rows in requestViewPagerSize.
     */
    private var mToDateCalendar: Calendar? = null
    /**
     * Months from the start of the supported range to today, fixed in onCreate; adding the pager's
     * month offset to it gives mDeltaPosition.
     */
    private var mBaseDeltaPosition = 0
    private var mFirstDayOfWeek = 0
    /**
     * Set when goToDate jumps without animation so the next onPageSelected skips one title
     * refresh; that call clears it again.
     */
    private var mForceRefreshViewPager = false
    /**
     * Slot of the shown page, taken from the pager's getRealPosition; refreshAdapterDates picks
     * adapters from it modulo the adapter count.
     */
    private var mVirtualPosition = 0
    private var mRealPosition = 0
    /**
     * Months from the start of the range to the shown month; getCurrentShowDate turns it back into
     * a date, so title, card checks and adapter dates all follow it.
     */
    private var mDeltaPosition = 0
    private val mCalendarViews: MutableList<ListView> = ArrayList()
    /**
     * One adapter per reused page, at the same index as its list in mCalendarViews.
     */
    private val mCalendarAdapters = arrayOfNulls<SimpleWeeksAdapter>(PAGE_COUNT)
    private lateinit var huangLiCardView: HuangLiView

    private fun goToDate(calendar: Calendar?, animate: Boolean) {
        if (calendar == null) {
            return
        }

        // A date in the month already shown needs no page change, only a new selection on every
        // adapter.
        if (CalendarUtils.isSameMonth(calendar, getCurrentShowDate())) {
            refreshCalendarAdapters(calendar)
            return
        }

        if (!CalendarUtils.isInBounds(calendar)) {
            val tips = AppContextHolder.getContext().getString(R.string.main_query_date_out_of_range,
                1901, 2099)
            ToastUtils.show(tips)
            return
        }

        this.mToDateCalendar = CalendarUtils.copyCalendar(calendar)
        // Without animation the page change counts as forced, so onPageSelected leaves the title
        // as it is once.
        this.mForceRefreshViewPager = !animate
        if (viewPager != null && mTodayCalendar != null) {
            // Example: today in March and a target in June of the same year give months = 3, so
            // the pager moves three pages forward from today's page.
            val months: Int = CalendarUtils.monthsBetween(mTodayCalendar!!.timeInMillis, calendar
                    .timeInMillis)
            viewPager!!.setCurrentItem(months, animate)
        }
    }

    private fun initViewPager() {
        FestivalHelper.enableTypeTen()
        viewPager = findViewById(R.id.vp_dam_board_calendar)
        if (viewPager != null) {
            // Both dates are set to now in onCreate, so the target is 0 on first show; a null date
            // falls back to time 0.
            val targetPosition: Int = CalendarUtils.monthsBetween(if (mTodayCalendar != null) mTodayCalendar!!.timeInMillis else 0,
                    if (mToDateCalendar != null) mToDateCalendar!!.timeInMillis else 0)
            // Builds PAGE_COUNT list pages that never scroll themselves and draw no dividers or
            // selector, each wired to its own weeks adapter reporting day taps back here.
            for (i in 0 until PAGE_COUNT) {
                val calendarListView = MeasureListView(this)
                calendarListView.isVerticalScrollBarEnabled = false
                calendarListView.divider = null
                calendarListView.dividerHeight = 0
                calendarListView.setSelector(android.R.color.transparent)
                calendarListView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                calendarListView.overScrollMode = View.OVER_SCROLL_NEVER
                mCalendarViews.add(calendarListView)

                val adapter = SimpleWeeksAdapter(this, mTodayCalendar, null)
                adapter.setOnSelectedDayListener(this)
                mCalendarAdapters[i] = adapter
                calendarListView.adapter = adapter
            }
            val pagerAdapterWrapper = InfinitePagerAdapter(CalendarPagerAdapter(mCalendarViews))
            // The adapter is set at the target first, then positions are worked out, because
            // refreshAdapterDates reads mVirtualPosition and mDeltaPosition to place months in
            // slots.
            viewPager!!.setAdapterAt(pagerAdapterWrapper, targetPosition)
            viewPager!!.addOnPageChangeListener(this)
            initViewPosition(targetPosition)
            refreshAdapterDates()
            viewPager!!.currentItem = targetPosition
            requestViewPagerSize()
        }
    }

    private fun initViewPosition(targetPosition: Int) {
        if (viewPager != null) {
            // The pager's offset is added so the stored position matches the positions later
            // passed to onPageSelected.
            mRealPosition = viewPager!!.offsetAmount + targetPosition
            mVirtualPosition = viewPager!!.getRealPosition(mRealPosition)
            mDeltaPosition = mBaseDeltaPosition + targetPosition
        }
    }

    private fun refreshAndResizeViewPager() {
        // The week-start setting is read again on each page change, so a changed setting reaches
        // the header and all adapters.
        mFirstDayOfWeek = CalendarUtils.getWeekStartSetting(this)
        weekHeaderView?.refreshWeekStart()
        refreshAdapterDates()
        refreshCalendarAdapters(null)
        requestViewPagerSize()
    }

    override fun onBackPressedSupport() {
        back(false)
    }

    /**
     * Sends the dialog outcome as an extra with RESULT_OK in every case; true comes only from the
     * dialog's confirm listener.
     */
    fun back(result: Boolean) {
        val intent = Intent()
        intent.putExtra(EXTRA_DAM_BOARD_RESPOND, result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dam_board)
        enableTranslucentStatusBar()
        setClipPaddingView(findViewById(R.id.activity_title_bar))

        refreshDelayTime = (if (CalendarUtils.isOldVersion(this)) 140 else 40).toLong()
        mFirstDayOfWeek = CalendarUtils.getWeekStartSetting(this)

        mTodayCalendar = Calendar.getInstance()
        mToDateCalendar = Calendar.getInstance()
        // Set before initViewPager, which derives mDeltaPosition from this base.
        mBaseDeltaPosition = CalendarUtils.monthsSinceMin(mToDateCalendar!!)
        titleDateView = findViewById(R.id.title_date_text_view)
        weekHeaderView = findViewById(R.id.whv_dam_board_week_header)
        huangLiCardView = findViewById(R.id.view_dam_board_card_huangli)
        findViewById<View>(R.id.fl_dam_board_shadow).setOnClickListener { v-> onShadowClick(v) }
        findViewById<View>(R.id.tv_calendar_unlock).setOnClickListener(LimitClickWrapper { v->
            StatisticsReporter.onEvent("preview_unlockAllClick")
            showPrivacyDialog()
        })
        initViewPager()
        refreshViewPager()
    }

    private fun refreshViewPager() {
        mCalendarAdapters.forEach {adapter->
            adapter?.setShowHoliday(true)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun onShadowClick(v: View) {
    }

    private fun getCurrentShowDate(): Calendar {
        return CalendarUtils.getDateAfterMonths(mDeltaPosition)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        updateViewPosition(position)
        // The forced flag is cleared here so only the next page change skips the title; the pages
        // are refreshed and resized either way.
        if (mForceRefreshViewPager) {
            mForceRefreshViewPager = false
        } else {
            refreshTitle()
        }
        refreshAndResizeViewPager()
    }

    private fun updateViewPosition(position: Int) {
        viewPager?.apply {
            mRealPosition = position
            mVirtualPosition = getRealPosition(position)
            // Wraps the month offset into the supported range: with base 0 and a position one
            // below offsetAmount, -1 becomes getMonthCount() - 1, the last month.
            var deltaPosition = (position - offsetAmount + mBaseDeltaPosition) % CalendarUtils.getMonthCount()
            if (deltaPosition < 0) deltaPosition += CalendarUtils.getMonthCount()
            mDeltaPosition = deltaPosition
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    private fun refreshTitle() {
        val currentMonth = getCurrentShowDate()
        // Formats as four-digit year and two-digit month with Chinese year and month units.
        val datePattern = "yyyy年MM月"
        val sdf = SimpleDateFormat(datePattern, Locale.getDefault())
        val title = sdf.format(currentMonth.time)
        if (titleDateView != null) {
            titleDateView!!.text = title
        }
    }

    override fun onSelectedDayChanged(calendar: Calendar?, type: ActionType?) {
        if (calendar == null) {
            return
        }
        var stat = ""
        // Only taps are reported to statistics; other action types send no event.
        if (type == ActionType.TAPPED) {
            stat = "calendarPage_dateClick"
        }
        if (stat.isNotEmpty()) StatisticsReporter.onEvent(stat)
        // A day in the shown month becomes the new selection and updates the title and the detail
        // card; only the FLOAT action also redraws the adapters.
        if (CalendarUtils.isSameMonth(getCurrentShowDate(), calendar)) {
            mToDateCalendar = CalendarUtils.copyCalendar(calendar)
            refreshTitle()
            huangLiCardView.setDate(calendar)
            if (type == ActionType.FLOAT) {
                refreshCalendarAdapters(calendar)
            }
        } else {
            // A day outside the shown month scrolls there with animation after 150 ms, which goes
            // through goToDate and its range check.
            ThreadUtils.runOnMainThreadDelayed(Runnable { smoothScroll(calendar) }, 150)
        }
    }

    private fun smoothScroll(calendar: Calendar) {
        goToDate(calendar, true)
    }

    private fun refreshCalendarAdapters(calendar: Calendar?) {
        for (adapter in mCalendarAdapters) {
            if (adapter != null) {
                // A null calendar redraws adapters without changing their selection, as
                // refreshAndResizeViewPager does.
                if (calendar != null) {
                    adapter.selectDate(calendar)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    // At the first and last supported month the neighbouring pages wrap to the other end of the range
    private fun refreshAdapterDates() {
        val currentMonth = getCurrentShowDate()
        // All three adapters get the shown month's Calendar.MONTH value, even the ones showing
        // neighbouring months.
        val month = currentMonth[Calendar.MONTH]
        // At the last month the shown slot gets December 2099 (zero-based month 11), the next slot
        // 1901 month index 1 and the previous slot November 2099.
        if (CalendarUtils.isMaxMonth(currentMonth)) {
            val boundDate = Calendar.getInstance()
            boundDate[2099, 11] = 1
            if (mCalendarAdapters[mVirtualPosition % mCalendarAdapters.size] != null) {
                mCalendarAdapters[mVirtualPosition % mCalendarAdapters.size]!!.updateData(boundDate,
                    mFirstDayOfWeek, month, mToDateCalendar, false, null, null, 0)
            }

            boundDate[1901, 1] = 1
            if (mCalendarAdapters[(mVirtualPosition + 1) % mCalendarAdapters.size] != null) {
                mCalendarAdapters[(mVirtualPosition + 1) % mCalendarAdapters.size]!!.updateData(boundDate,
                    mFirstDayOfWeek, month, mToDateCalendar, false, null, null, 0)
            }

            boundDate[2099, 10] = 1
            if (mCalendarAdapters[(mVirtualPosition + 2) % mCalendarAdapters.size] != null) {
                mCalendarAdapters[(mVirtualPosition + 2) % mCalendarAdapters.size]!!.updateData(boundDate,
                    mFirstDayOfWeek, month, mToDateCalendar, false, null, null, 0)
            }
        } else if (CalendarUtils.isMinMonth(currentMonth)) {
            // At the first month, taken here as 1901 month index 1, the next slot gets index 2 and
            // the previous slot December 2099.
            val boundDate = Calendar.getInstance()
            boundDate[1901, 1] = 1
            if (mCalendarAdapters[mVirtualPosition % mCalendarAdapters.size] != null) {
                mCalendarAdapters[mVirtualPosition % mCalendarAdapters.size]!!.updateData(boundDate,
                    mFirstDayOfWeek, month, mToDateCalendar, false, null, null, 0)
            }
            boundDate[1901, 2] = 1
            if (mCalendarAdapters[(mVirtualPosition + 1) % mCalendarAdapters.size] != null) {
                mCalendarAdapters[(mVirtualPosition + 1) % mCalendarAdapters.size]!!.updateData(boundDate,
                    mFirstDayOfWeek, month, mToDateCalendar, false, null, null, 0)
            }
            boundDate[2099, 11] = 1
            if (mCalendarAdapters[(mVirtualPosition + 2) % mCalendarAdapters.size] != null) {
                mCalendarAdapters[(mVirtualPosition + 2) % mCalendarAdapters.size]!!.updateData(boundDate,
                    mFirstDayOfWeek, month, mToDateCalendar, false, null, null, 0)
            }
        } else {
            // Example: with mDeltaPosition 10 and mVirtualPosition 2, slot 2 gets month 10, slot 0
            // month 11 and slot 1 month 9, since the last slot holds the previous month.
            val delta = mCalendarAdapters.size
            for (i in 0 until delta) {
                var deltaPosition = mDeltaPosition + i
                if (i == mCalendarAdapters.size - 1) {
                    deltaPosition = mDeltaPosition - 1
                }
                if (mCalendarAdapters[(mVirtualPosition + i) % mCalendarAdapters.size] != null) {
                    val date = CalendarUtils.getDateAfterMonths(deltaPosition)
                    mCalendarAdapters[(mVirtualPosition + i) % mCalendarAdapters.size]!!.updateData(date,
                        mFirstDayOfWeek, month, mToDateCalendar, false, null, null, 0)
                }
            }
        }
    }

    private fun requestViewPagerSize() {
        if (viewPager != null) {
            // Rows follow the selected date's month and the current week-start setting; e.g. five
            // weeks at a 48 px row height ask for 240 px.
            val weekCount: Int = CalendarUtils.getWeekCountInMonth(if (mToDateCalendar != null) mToDateCalendar!!.timeInMillis else 0,
                    CalendarUtils.getWeekStartSetting(this))
            val singleRowHeight = DimenUtils.computeWeekViewHeight(this)
            val realHeight: Int = viewPager!!.realHeight
            // A realHeight of 0 means none was set yet, so the measured view height is used
            // instead.
            val realViewPagerHeight = if (realHeight > 0) realHeight else viewPager!!.height
            val requestHeight = singleRowHeight * weekCount
            // It animates only from a known, different height over 100 ms; otherwise the height is
            // set at once.
            if (realViewPagerHeight > 0 && realViewPagerHeight != requestHeight) {
                val animator = ValueAnimator
                    .ofInt(realViewPagerHeight, requestHeight)
                    .setDuration(100)
                animator.addUpdateListener { animation -> updateViewPagerHeight(viewPager!!, animation) }
                animator.start()
                viewPager!!.requestLayout()
            } else {
                viewPager!!.realHeight = requestHeight
                viewPager!!.requestLayout()
            }
        }
    }

    private fun updateViewPagerHeight(viewPager: InfiniteViewPager, animation: ValueAnimator) {
        // Each animation frame stores the height on the pager and asks for a new layout so it
        // takes effect.
        val newHeight = animation.animatedValue as Int
        viewPager.realHeight = newHeight
        viewPager.requestLayout()
    }

    private fun showPrivacyDialog() {
        val privacy = getString(R.string.hyperlink_calendar_privacy)
        val agreement = getString(R.string.hyperlink_calendar_agreement)
        val content = getString(R.string.dam_board_privacy_content, "天天老黄历", privacy, agreement)
        val spanText = SpannableStringBuilder(content)
        // Each link span covers six characters from where the link text first appears in the
        // dialog content.
        var indexPrivacy = content.indexOf(privacy)
        spanText.setSpan(PrivacyLinkSpan(this, CLICK_PRIVACY), indexPrivacy, indexPrivacy + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        indexPrivacy = content.indexOf(agreement)
        spanText.setSpan(PrivacyLinkSpan(this, CLICK_AGREEMENT), indexPrivacy, indexPrivacy + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Touching outside does not close the dialog; confirm finishes with a true result.
        CommonDialog(this)
                .setCancelOnTouchOutside(false)
                .setTitle(getString(R.string.dam_board_privacy_title))
                .setContentGravity(Gravity.START)
                .setRichContent(spanText)
                .setConfirmText(getString(R.string.dam_board_privacy_agree))
                .setCancelText(getString(R.string.dam_board_privacy_reject))
                .setOnConfirmListener{ d->
                    back(true)
                }
                .showAndReport()
    }

    /**
     * Draws link text in the app's main colour with no underline or background; a click opens the
     * privacy policy or user agreement page on the API host, chosen by type.
     */
    private class PrivacyLinkSpan (var context: Context, var type: Int): ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = context.resources.getColor(R.color.colorMain)
            ds.isUnderlineText = false
            ds.bgColor = Color.TRANSPARENT
        }

        override fun onClick(widget: View) {
            if (type == CLICK_PRIVACY) {
                LinkRouter.openWebActivity(context, AppContextHolder.getContext().getString(R.string.about_privacy_policy), ApiList.getHost() + "/m/agreement/privacy.html", false, "", "", "", false, "")
            } else if (type == CLICK_AGREEMENT) {
                LinkRouter.openWebActivity(context, AppContextHolder.getContext().getString(R.string.about_agree), ApiList.getHost() + "/m/agreement/eula.html", false, "", "", "", false, "")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StatisticsReporter.onEvent("preview_show")
    }

    companion object {
        /**
         * Starts with startActivityForResult, which the caller needs in order to read
         * EXTRA_DAM_BOARD_RESPOND from the result.
         */
        fun startActivity(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, DamBoardActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
        const val PAGE_COUNT = 3
        const val CLICK_PRIVACY = 100
        const val CLICK_AGREEMENT = 101
        const val EXTRA_DAM_BOARD_RESPOND = "key_intent_dam_board_respond"
    }

}

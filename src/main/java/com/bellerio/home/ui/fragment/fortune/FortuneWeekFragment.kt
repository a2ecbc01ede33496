/*
 * Shows a week-by-week fortune screen: a horizontal strip of seven weeks sits above a pager with
 * one fortune page per week, and both are built from the weeks list. On the first resume while
 * visible, lazyInit reads the server time, builds a seven-week window with the server week in the
 * middle slot, and limits the allowed range to that same window. Taps on the strip go through
 * changeFrom, swipes through the page callback, and slides past either end through handleSlide,
 * which may rebuild the whole window with calcAndRefreshData. The current calendar,
 * currentWeekPosition and the currentWeekInWeeks flag must stay in step across these paths.
 * Vertical scrolling is allowed or blocked by canScrollVertically and is re-checked on page
 * changes and on EventBus events.
 */
package com.bellerio.home.ui.fragment.fortune

import app.init.AppContextHolder
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bellerio.R
import com.bellerio.data.FortuneDataManager
import com.bellerio.data.UserInformationStore
import com.bellerio.databinding.FragmentFortuneWeekBinding
import com.bellerio.databinding.ItemFortuneHorizontalWeekBinding
import com.bellerio.event2.DateEntry
import com.bellerio.event2.Filler
import com.bellerio.event2.FlagBox
import com.bellerio.fragment.CalendarBaseFragment
import com.bellerio.home.ui.fragment.fortune.adapter.FortuneWeekAdapter
import com.bellerio.http.entity.card.CardCommon
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.ListUtils
import com.bellerio.utils.OnLimitClickListener
import com.rj.util.EventLogger
import com.rj.util.ToastUtils
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FortuneWeekFragment : CalendarBaseFragment() {

    private lateinit var binding: FragmentFortuneWeekBinding
    /**
     * Server time captured in lazyInit and treated as "now" by canScrollVertically.
     */
    private var currentTime: Calendar? = null
    /**
     * First day of the first week in the strip. calcWeeks aligns it and then advances it in place,
     * so after a build it points seven weeks past the window start.
     */
    private var weekStart: Calendar? = null
    /**
     * Calendar inside the selected week. It moves by whole weeks whenever the selection moves, so
     * its weekday and time of day are kept.
     */
    private var current: Calendar? = null
    /**
     * Earliest allowed date: the first day of the week three weeks before the server week.
     */
    private var startBound: Calendar? = null
    /**
     * Latest allowed date: 27 days after the server week's first day, which is the last day of the
     * third week after it.
     */
    private var endBound: Calendar? = null
    /**
     * Index in weeks of the selected week, from 0 to 6. The strip highlights it and the pager
     * shows it.
     */
    private var currentWeekPosition = 0
    private var initialWeekPosition = 0
    private lateinit var fortunePagerAdapter: FortuneWeekAdapter
    private lateinit var weeks: MutableList<WeekData>
    private lateinit var weekAdapter: WeekAdapter
    private var isWeekValid = true
    /**
     * 0 means the next onPageSelected comes from a user swipe and must move current. Any other
     * value marks a programmatic page change, and the callback consumes it by resetting the flag
     * to 0.
     */
    private var currentWeekInWeeks = 0
    /**
     * Makes lazyInit run once per view. onDestroyView clears it.
     */
    private var isLoaded = false

    /**
     * Scrolls the outer layout back to the date strip before the shown week changes.
     */
    private fun backToTop() {
        binding.scrollerLayout.scrollToChild(binding.dateScrollView)
    }

    /**
     * Rebuilds the window from the week holding newWeekTimeInMillis. currentWeekPosition must
     * already name the slot to select, because current is placed that many weeks after the new
     * start.
     */
    private fun calcAndRefreshData(newWeekTimeInMillis: Long) {
        val currentTimeValue = current ?: return
        // A non-zero flag makes the setCurrentItem at the end skip the swipe branch of
        // onPageSelected, so current is not shifted twice.
        currentWeekInWeeks = -1
        currentTimeValue.timeInMillis = newWeekTimeInMillis + currentWeekPosition * 7 * MILLIS_PER_DAY
        weekStart?.timeInMillis = newWeekTimeInMillis
        backToTop()
        weeks = calcWeeks()
        weekAdapter.notifyDataSetChanged()
        // The page list itself changed, so a new pager adapter is created instead of being
        // notified.
        fortunePagerAdapter = FortuneWeekAdapter(this, weeks)
        binding.viewPager.setAdapter(fortunePagerAdapter)
        currentTime?.also {
            isWeekValid = findPositionInWeeks(it) != -1
        }
        binding.viewPager.setCurrentItem(currentWeekPosition, false)
    }

    /**
     * Moves the selection without touching current, so callers must shift current first.
     * weekInWeeks is stored so that the animated page change is not treated as a swipe.
     */
    private fun changePosition(pos: Int, weekInWeeks: Int) {
        setCurrentWeekPosition(pos)
        currentWeekInWeeks = weekInWeeks
        backToTop()
        binding.viewPager.setCurrentItem(currentWeekPosition, true)
    }

    /**
     * True when the week ends on or after startBound's date. It is false when the bound is null,
     * and a toast is shown for out-of-range weeks unless showTips is false.
     */
    internal fun calcInStartRange(week: WeekData, showTips: Boolean = true): Boolean {
        return startBound?.let { bound ->
            (compareTo(week, bound) >= 0).also { inRange ->
                if (showTips) {
                    if (!inRange) {
                        ToastUtils.showResource(R.string.out_of_service_bound)
                    }
                }
            }
        } ?: false
    }

    /**
     * True when the week ends before the date in current. It is false when current is null.
     */
    private fun calcBeforeCurrent(week: WeekData): Boolean {
        return current?.let { compareTo(week, it) < 0 } ?: false
    }

    /**
     * True when the week starts on or before endBound's date. The null and toast handling matches
     * calcInStartRange.
     */
    internal fun calcInEndRange(week: WeekData, showTips: Boolean = true): Boolean {
        return endBound?.let { bound ->
            (compareTo(week, bound) <= 0).also { inRange ->
                if (showTips) {
                    if (!inRange) {
                        ToastUtils.showResource(R.string.out_of_service_bound)
                    }
                }
            }
        } ?: false
    }

    /**
     * Describes seven days starting at calendar, or at the first day of its week when
     * monthBoundaryMode is set. With clone false the caller's calendar ends up six days later, and
     * calcWeeks relies on that to step through weeks.
     */
    private fun calcWeekData(
        calendar: Calendar,
        monthBoundaryMode: Boolean = true,
        clone: Boolean = true
    ): WeekData {
        val c = if (clone) CalendarUtils.copyCalendar(calendar) else calendar
        c.firstDayOfWeek = CalendarUtils.getWeekStartSetting(activity)
        if (monthBoundaryMode) {
            calcWeekStart(c.firstDayOfWeek, c)
        }
        return WeekData().apply {
            startMonth = c[Calendar.MONTH] + 1
            startDay = c[Calendar.DAY_OF_MONTH]
            c.timeInMillis += MILLIS_PER_DAY * 6
            endMonth = c[Calendar.MONTH] + 1
            endDay = c[Calendar.DAY_OF_MONTH]
            // Year and week number are read from the last day, so a week from 12.29 to 1.4 carries
            // the later year.
            weekNumber = c[Calendar.WEEK_OF_YEAR]
            year = c[Calendar.YEAR]
        }
    }

    /**
     * 根据每周第一天和 startTiming 计算出该[startTiming]的时间在当前周的第一天
     */
    fun calcWeekStart(weekStart: Int, startTiming: Calendar? = this.weekStart) {
        startTiming ?: return
        startTiming.firstDayOfWeek = weekStart
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this value is 0 for Sunday through
        // 6 for Saturday. The branches below compare it against Calendar constants used as plain
        // numbers.
        val dayOfWeek = startTiming[Calendar.DAY_OF_WEEK] - 1
        // Monday start, for example: Thursday gives 4, which falls in the MONDAY..FRIDAY branch
        // (values 2 to 6), so 3 days are removed. A value of 1 (Monday) removes nothing, and 0
        // (Sunday) removes 6 days. The time of day is kept.
        if (weekStart == Calendar.MONDAY) {
            val t: Long = when (dayOfWeek) {
                Calendar.SUNDAY -> 0
                Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY -> MILLIS_PER_DAY * (dayOfWeek - 1)
                else -> 6 * MILLIS_PER_DAY
            }
            startTiming.timeInMillis -= t
        } else {
            // Every other start is handled as a Sunday start. Values 1 to 6 remove that many days,
            // and 0 (Sunday) stays as it is.
            when (dayOfWeek) {
                Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY ->
                    startTiming.timeInMillis -= MILLIS_PER_DAY * dayOfWeek
            }
        }
    }

    /**
     * Returns an empty list when weekStart is null. Otherwise it aligns weekStart to the
     * configured first day of the week and emits seven consecutive weeks from it.
     */
    fun calcWeeks(): MutableList<WeekData> {
        val start = weekStart ?: return mutableListOf()
        val weekStart = CalendarUtils.getWeekStartSetting(activity)
        calcWeekStart(weekStart)
        start.firstDayOfWeek = weekStart
        return (0 until 7).map {
            // Each call moves start six days on, and the extra day here lands it on the next
            // week's first day.
            calcWeekData(start, monthBoundaryMode = false, clone = false).also {
                start.timeInMillis += MILLIS_PER_DAY
            }
        }.toMutableList().also {
            // sharedWeek receives the year and week number of the middle slot.
            sharedWeek.year = it[3].year
            sharedWeek.weekNumber = it[3].weekNumber
        }
    }

    /**
     * 返回该WeekData在[weeks]数组中的索引
     */
    private fun findPositionInWeeks(calendar: Calendar): Int {
        // The calendar is aligned to its week first, so any day of a listed week matches. The
        // result is -1 outside the window.
        val newPickedWeek = calcWeekData(calendar)
        return weeks.indexOfFirst {
            newPickedWeek.year == it.year && newPickedWeek.weekNumber == it.weekNumber
        }
    }

    /**
     * Compares c's date with the week. The result is 1 when c falls before the week, 0 inside it,
     * and -1 after it. Outside year-end weeks, differing years return y2 - y1, which can exceed 1.
     * Only month and day numbers are used.
     */
    private fun compareTo(weekData: WeekData, c: Calendar): Int {
        val y1 = c[Calendar.YEAR]
        val y2 = weekData.year
        val m1 = c[Calendar.MONTH] + 1
        val m2 = weekData.startMonth
        val m3 = weekData.endMonth
        val d1 = c[Calendar.DAY_OF_MONTH]
        val d2 = weekData.startDay
        val d3 = weekData.endDay
        return when {
            // A week crossing the new year has startMonth > endMonth and carries the later year.
            // Here c is in the earlier year: for week 12.29-1.4, c on 12.20 gives d1 < d2, which
            // returns 1.
            y1 == y2 - 1 && m2 > m3 -> if (m1 < m2 || d1 < d2) 1 else 0
            // Here c is in the later year: for the same week, 1.5 gives d1 > d3, which returns -1,
            // while 1.2 returns 0.
            y1 == y2 && m2 > m3 -> if (m1 > m3 || d1 > d3) -1 else 0
            y1 != y2 -> y2 - y1
            m1 < m2 -> 1
            m1 > m3 -> -1
            // Week spanning two months, for example 3.30-4.5: c on 3.28 returns 1, on 4.5 returns
            // 0, and on 4.6 returns -1.
            m2 != m3 ->
                when (m1) {
                    m2 -> if (d1 < d2) 1 else 0
                    else -> if (d1 <= d3) 0 else -1
                }
            d1 < d2 -> 1
            d1 <= d3 -> 0
            else -> -1
        }
    }

    /**
     * Shifts current by the number of weeks moved; going from slot 3 to slot 5 adds 14 days.
     * notifyPager becomes currentWeekInWeeks and must be non-zero so that onPageSelected leaves
     * current alone.
     */
    internal fun changeFrom(pos: Int, notifyPager: Int = 1) {
        current?.timeInMillis = current!!.timeInMillis + (pos - currentWeekPosition) * 7 * MILLIS_PER_DAY
        changePosition(pos, notifyPager)
    }

    private fun lazyInit() {
        try {

            val serverTime = FortuneDataManager.getServerTime()
            val weekStart = CalendarUtils.getWeekStartSetting(activity)
            currentTime = Calendar.getInstance().apply {
                timeInMillis = serverTime
                firstDayOfWeek = weekStart
            }
            // The window starts three weeks before the server time. calcWeeks aligns it, which
            // puts the server week at index 3.
            this.weekStart = CalendarUtils.copyCalendar(currentTime)?.apply {
                firstDayOfWeek = weekStart
                timeInMillis -= MILLIS_PER_DAY * 3 * 7
                currentWeekPosition = 3
                initialWeekPosition = 3
            }
            current = CalendarUtils.copyCalendar(currentTime)?.apply { firstDayOfWeek = weekStart }
            // Both bounds are aligned to the week first, so the allowed range is exactly the seven
            // weeks of the first window.
            startBound = CalendarUtils.copyCalendar(currentTime)?.also {
                calcWeekStart(weekStart, it)
                it.firstDayOfWeek = weekStart
                it.timeInMillis -= MILLIS_PER_DAY * 3 * 7
            }
            endBound = CalendarUtils.copyCalendar(currentTime)?.also {
                calcWeekStart(weekStart, it)
                it.firstDayOfWeek = weekStart
                it.timeInMillis += MILLIS_PER_DAY * 27
            }

            weeks = calcWeeks()
            binding.dateRecyclerView.run {
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                weekAdapter = WeekAdapter()
                adapter = weekAdapter
            }
            fortunePagerAdapter = FortuneWeekAdapter(this, weeks)
            binding.viewPager.setAdapter(fortunePagerAdapter)
            // All seven pages are kept alive.
            binding.viewPager.setOffscreenPageLimit(7)
            binding.viewPager.setOnSlideListener { handleSlide(it) }
            binding.viewPager.setCurrentItem(currentWeekPosition, false)
            binding.scrollerLayout.setCanScrollVertically(canScrollVertically())
            binding.viewPager.getViewPager2().registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (currentWeekInWeeks == 0) {
                        // 用户左右滑动
                        backToTop()
                        current?.let {
                            it.timeInMillis += (position - currentWeekPosition) * 7 * MILLIS_PER_DAY
                        }
                        setCurrentWeekPosition(position)
                    } else {
                        // Programmatic change: the caller has already updated current and the
                        // position, so only the flag is reset.
                        currentWeekInWeeks = 0
                    }
                    // The selected week may differ now, so the lock is checked again.
                    binding.scrollerLayout.setCanScrollVertically(canScrollVertically())
                }
            })
            val layout = binding.adBottomLayout
            val item: CardCommon.CardItem? = FortuneDataManager.getAdBottom()
            // The bottom ad card is shown only when the data manager supplies one. Its texts are
            // cut to 10, 18 and 4 characters.
            item?.run {
                layout.visibility = View.VISIBLE
                binding.adBottomTitle.text = item.title?.take(10)
                binding.adBottomDesc.text = item.desc?.take(18)
                binding.adBottomDesc2.text = item.desc2?.take(4)
                binding.adBottomDesc2.setOnClickListener(LimitClickWrapper(object : OnLimitClickListener {
                    override fun onClick(view: View?) {
                        onAdClick(item, binding, view)
                    }
                }))
            } ?: layout.also {
                it.visibility = View.GONE
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Returns false only when the neighbouring slot exists and lies inside both bounds. Every
     * other case returns true to the pager wrapper, and out-of-range moves show the bound toast.
     */
    private fun handleSlide(isNext: Boolean): Boolean {
        val targetPosition = currentWeekPosition + if (isNext) 1 else -1
        FortuneDataManager.getUnlockedMonths()
        var consumed = true
        if (targetPosition in 0..6) {
            // 移动到时间范围内
            val next = weeks[targetPosition]
            val inStartRange = calcInStartRange(next)
            val inEndRange = calcInEndRange(next)
            if (inStartRange && inEndRange) {
                consumed = false
            }
        } else {
            // 移动到时间范围外
            current?.timeInMillis?.let { millis ->
                val targetWeek = millis + if (targetPosition < 0) {
                    -4233600000L
                } else {
                    604800000L
                }
                val newPickedWeek = Calendar.getInstance().apply {
                    firstDayOfWeek = CalendarUtils.getWeekStartSetting(activity)
                    timeInMillis = targetWeek
                }
                // Past either end of the list, the target is current moved by a fixed offset. The
                // window is rebuilt only if that target's week is within bounds.
                val next = calcWeekData(newPickedWeek)
                val inStartRange = calcInStartRange(next)
                val inEndRange = calcInEndRange(next)
                if (inStartRange && inEndRange) {
                    // Moving forward selects the first slot of the new window, and moving back
                    // selects the last.
                    currentWeekPosition = if (targetPosition >= 0) 0 else 6
                    calcAndRefreshData(targetWeek)
                }
            }
        }
        return consumed
    }

    /**
     * Opens the card with the context of the tapped text and records the tap. The view argument is
     * not read.
     */
    private fun onAdClick(cardItem: CardCommon.CardItem, binding: FragmentFortuneWeekBinding, view: View?) {
        cardItem.onClick(binding.adBottomDesc2.context, "")
        EventLogger.StatisticHelper.reportEvent("运势页-底部悬浮位-点击")
    }

    /**
     * Every selection change goes through here so that the strip redraws its highlight.
     */
    private fun setCurrentWeekPosition(p: Int) {
        currentWeekPosition = p
        weekAdapter.notifyDataSetChanged()
    }

    /**
     * Scrolling is blocked only when the lock switch is on, the user has no VIP, a week exists at
     * the selected slot, that week ends after the server date, and its year-weekNumber key is not
     * among the unlocked months.
     */
    private fun canScrollVertically(): Boolean {
        return if (FortuneDataManager.isLockSwitchOn() && !UserInformationStore.hasVip()) {
            val currentDate = ListUtils.safeGet(weeks, currentWeekPosition)
            val isCurrent = if (currentDate == null) {
                true
            } else if (currentTime?.let { compareTo(currentDate, it) <= 0 } == true) {
                true
            } else {
                if (FortuneDataManager.getUnlockedMonths().contains(currentDate.toString())) {
                    true
                } else {
                    false
                }
            }
            isCurrent
        } else {
            true
        }
    }

    override fun initView(view: View?) {
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFortuneWeekBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Matches the registration in onViewCreated. Clearing isLoaded lets the next resume rebuild
     * the window on the new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        isLoaded = false
    }

    /**
     * Only code 1 unlocks scrolling. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFortuneUnlocked(event: DateEntry) {
        if (event.code == 1) {
            binding.scrollerLayout.setCanScrollVertically(true)
        }
    }

    /**
     * Draws the strip from the fragment's weeks list and selection. It holds no state of its own
     * and is redrawn wholesale through notifyDataSetChanged.
     */
    inner class WeekAdapter : RecyclerView.Adapter<WeekAdapter.Holder>() {

        inner class Holder(val binding: ItemFortuneHorizontalWeekBinding) :
                RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(ItemFortuneHorizontalWeekBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount() = ListUtils.safeSize(weeks)

        private fun setTextColors(holder: Holder, colorTop: Int, colorBottom: Int) {
            holder.binding.run {
                tvWeek.setTextColor(colorTop)
                tv.setTextColor(colorBottom)
            }
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val binding = holder.binding
            // The position read here is also captured by the click handler below.
            val adapterPosition = holder.absoluteAdapterPosition
            val week = weeks[adapterPosition]
            // 文字颜色定义
            val colorPair: Pair<Int, Int>
            if (adapterPosition == currentWeekPosition) {
                binding.root.setBackgroundResource(R.drawable.bg_fortune_top_date_list_item)
                colorPair = run {
                    AppContextHolder.getContext().resources.getColor(R.color.common_text_color) to
                            AppContextHolder.getContext().resources.getColor(R.color.text_gray2)
                }
            } else {
                // Unselected weeks inside the range and before the selected week are dimmed on
                // both lines. Other in-range weeks use the normal pair, and out-of-range weeks use
                // one gray on both lines.
                binding.root.setBackgroundColor(0)
                colorPair = calcInStartRange(week, false).let { inStartRange ->
                    calcInEndRange(week, false).let { inEndRange ->
                        calcBeforeCurrent(week).let {
                            when {
                                inStartRange && inEndRange -> {
                                    if (it) {
                                        val alphaColor = AppContextHolder.getContext().resources.getColor(R.color.common_text_color_alpha_33)
                                        alphaColor to alphaColor
                                    } else {
                                        AppContextHolder.getContext().resources.getColor(R.color.common_text_color) to
                                                AppContextHolder.getContext().resources.getColor(R.color.text_gray2)
                                    }
                                }
                                else -> Color.parseColor("#969597") to Color.parseColor("#969597")
                            }
                        }
                    }
                }
            }
            setTextColors(holder, colorPair.first, colorPair.second)
            binding.tvWeek.apply {
                // Index 3 is labelled as the current week, which is where lazyInit puts the server
                // week.
                if (adapterPosition == 3) {
                    text = "当前"
                } else {
                    text = week.weekNumber.toString()
                }
            }
            binding.root.setOnClickListener(LimitClickWrapper(object : OnLimitClickListener {
                override fun onClick(view: View?) {
                    EventLogger.StatisticHelper.reportEvent("运势-周运-日期表-点击")
                    // Tapping the selected week does nothing. An out-of-range week shows the bound
                    // toast and leaves the selection unchanged.
                    if (currentWeekPosition == adapterPosition) {
                        return
                    }
                    when (calcInStartRange(week) && calcInEndRange(week)) {
                        true -> {
                            changeFrom(adapterPosition)
                        }
                        false -> {}
                    }
                }
            }))
        }
    }

    /**
     * Scrolling is allowed outright, without checking the selected week.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberOpened(event: Filler) {
        binding.scrollerLayout.setCanScrollVertically(true)
    }

    /**
     * Builds the screen on the first resume while the fragment is visible. A hidden fragment waits
     * for a later resume.
     */
    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden) {
            lazyInit()
            isLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribers are active from here until onDestroyView, while binding refers to the
        // current view.
        EventBus.getDefault().register(this)
    }

    /**
     * Runs the full lock check instead of forcing scrolling on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberOpened(event: FlagBox) {
        binding.scrollerLayout.setCanScrollVertically(canScrollVertically())
    }

    /**
     * A week described by the month and day of its first and last day. year and weekNumber
     * identify it in findPositionInWeeks and, through toString, in the unlocked-months list.
     */
    class WeekData {
        var year: Int = 0
        var weekNumber: Int = 0
        var startMonth: Int = 0
        var startDay: Int = 0
        var endMonth: Int = 0
        var endDay: Int = 0

        /**
         * For example, 3.30-4.5.
         */
        fun formatRange(): String {
            return "$startMonth.$startDay-$endMonth.$endDay"
        }

        override fun toString(): String {
            return "$year-$weekNumber"
        }
    }

    companion object {

        const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L

        /**
         * A single shared instance that every calcWeeks overwrites with the middle week's year and
         * week number. Its other fields stay 0.
         */
        val sharedWeek = WeekData()
    }
}

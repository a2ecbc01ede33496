/*
 * Drives a daily fortune screen: a horizontal seven-day date strip sits above a pager of per-day
 * fortune pages, and both are built from one list of DayData centred on the server's current date.
 * lazyInit builds the window on the first visible resume. After that, strip clicks, pager swipes
 * and edge slides all update mCurrentPosition and mCurrentTime, which the strip adapter reads to
 * colour each day. Selectable days are bounded to three days either side of the server date.
 * Vertical scrolling is enabled only when unlocked() allows it, and this is rechecked on page
 * changes and EventBus events.
 */
package com.bellerio.home.ui.fragment.fortune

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
import com.bellerio.databinding.FragmentFortuneDayBinding
import com.bellerio.databinding.ItemFortuneHorizontalDayBinding
import com.bellerio.event2.DateEntry
import com.bellerio.event2.Filler
import com.bellerio.eventbus.LoginStatusChangedEvent
import com.bellerio.fragment.CalendarBaseFragment
import com.bellerio.home.ui.fragment.fortune.adapter.FortuneDayAdapter
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.ListUtils
import com.bellerio.utils.OnLimitClickListener
import com.rj.util.EventLogger
import com.rj.util.ToastUtils
import app.init.AppContextHolder
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FortuneDayFragment : CalendarBaseFragment() {

    companion object {
        /**
         * This is 24 * 60 * 60 * 1000; day steps below add or subtract it from epoch milliseconds
         * instead of using Calendar.add.
         */
        const val millisPerDay: Long = 86400000

        /**
         * Because it lives in the companion, one object is shared by all instances; calcWeekDays
         * overwrites its year, month and day (not weekDay) with the middle day of each window it
         * builds.
         */
        private val sharedDayData = DayData()

        /**
         * Returns the shared instance itself, so a caller holding it sees later window rebuilds.
         */
        fun getDayData(): DayData {
            return sharedDayData
        }
    }

    private lateinit var mBinding: FragmentFortuneDayBinding

    /**
     * Working calendar consumed by calcWeekDays: it is moved back three days and then forward six,
     * ending three days after where it started, so it is reset before each rebuild.
     */
    private var mWeekStart: Calendar? = null
    /**
     * The selected day; it is moved by whole days on swipes and clicks and replaced by
     * calcAndRefreshData.
     */
    private var mCurrentTime: Calendar? = null
    /**
     * Bounds of the selectable range, set once in lazyInit to three days before and after the
     * server date.
     */
    private var mStart: Calendar? = null
    private var mEnd: Calendar? = null
    /**
     * The server date at load time; unlocked() treats days on or before it as open.
     */
    private var mCurrent: Calendar? = null
    private lateinit var mDays: List<DayData>
    private lateinit var mDayAdapter: DayAdapter
    private lateinit var mFortunePagerAdapter: FortuneDayAdapter
    /**
     * A value of 0 means the next onPageSelected came from a swipe and must move mCurrentTime; any
     * other value means a strip click already moved it, and the callback only clears the flag.
     */
    private var mChangeFrom = 0

    private var mTodayPosition = 3
    private var mIsLoaded = false
    private var mCurrentPosition = 0 //当前选中日期在七天列表中的位置

    private var mTodayInDays = true



    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentFortuneDayBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun initView(view: View?) {

    }

    /**
     * Clearing mIsLoaded lets onResume run lazyInit again for the next view; unregistering pairs
     * with the registration in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        mIsLoaded = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFortuneUnlocked(event: DateEntry) {
        // Only code 0 enables vertical scrolling; other codes leave it unchanged.
        if (event.code == 0) {
            mBinding.scrollerLayout.setCanScrollVertically(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberOpened(event: Filler) {
        mBinding.scrollerLayout.setCanScrollVertically(true)
    }

    override fun onResume() {
        super.onResume()
        // Setup waits until the fragment is resumed and not hidden, and runs once per view.
        if (!mIsLoaded && !isHidden) {
            lazyInit()
            mIsLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

    }

    private fun changePosition(pos: Int, changeFrom: Int) {
        // Order matters: pos is stored as mCurrentPosition before the flag is set, so when
        // setCurrentItem fires onPageSelected the callback sees a nonzero mChangeFrom, skips the
        // date shift and resets the flag.
        notifyTwoItemsChanged(pos)
        this.mChangeFrom = changeFrom
        backToTop()
        mBinding.viewPager.setCurrentItem(mCurrentPosition, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberOpened(event: LoginStatusChangedEvent) {
        // Login changes can alter VIP status, so the scroll lock is recomputed rather than forced
        // on.
        mBinding.scrollerLayout.setCanScrollVertically(unlocked())
    }

    private fun lazyInit() {
        try {
            mBinding.apply {
                val serverTime = FortuneDataManager.getServerTime()
                mCurrent = Calendar.getInstance()
                mCurrent?.timeInMillis = serverTime
                // Every calendar starts as a separate copy of the server time, so later in-place
                // moves on one do not shift the others.
                mWeekStart = CalendarUtils.copyCalendar(mCurrent)
                mCurrentTime = CalendarUtils.copyCalendar(mCurrent)
                mStart = CalendarUtils.copyCalendar(mCurrent)
                mEnd = CalendarUtils.copyCalendar(mCurrent)
                // Example: server day 10 gives mStart day 7 and mEnd day 13, the same span as the
                // first window, so a slide past either end of it reaches a day out of range.
                calcStart(mStart)
                calcEnd(mEnd)
                mDays = calcWeekDays(true)
                dateRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                mDayAdapter = DayAdapter()
                dateRecyclerView.adapter = mDayAdapter
                mFortunePagerAdapter = FortuneDayAdapter(this@FortuneDayFragment, mDays)
                viewPager.adapter = mFortunePagerAdapter
                // Keeps all seven day pages alive alongside the current one.
                viewPager.offscreenPageLimit = 7
                // pre true means a move to the next day. Returning false lets the slide proceed,
                // and this happens only for a strip slot inside both bounds. Past either end the
                // slide stays intercepted; if the day one step from mCurrentTime is in bounds, the
                // whole window is rebuilt around it. Out-of-bounds targets show a toast.
                viewPager.setOnSlideListener { pre ->
                    var intercept = true
                    val position = mCurrentPosition + if (pre) 1 else -1
                    if (position >= 0 && position <= 6) {
                        val dayData = mDays[position]
                        val inStartRange = calcInStartRange(dayData)
                        val inEndRange = calcInEndRange(dayData)
                        if (inStartRange && inEndRange) {
                            intercept = false
                        }
                    } else {
                        mCurrentTime?.apply {
                            val time = timeInMillis + if (position < 0) -millisPerDay else millisPerDay
                            val tempCalendar = Calendar.getInstance()
                            tempCalendar.timeInMillis = time
                            val dayData = calcDayData(tempCalendar)
                            val inStartRange = calcInStartRange(dayData)
                            val inEndRange = calcInEndRange(dayData)
                            if (inStartRange && inEndRange) {
                                calcAndRefreshData(time)
                            }
                        }
                    }
                    intercept
                }
                viewPager.setCurrentItem(mCurrentPosition, false)
                mBinding.scrollerLayout.setCanScrollVertically(unlocked())
                viewPager.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        if (mChangeFrom == 0) {
                            backToTop()
                            mCurrentTime?.apply {
                                // For a swipe from page 3 to page 5, mCurrentTime moves forward
                                // two days before notifyTwoItemsChanged overwrites
                                // mCurrentPosition with 5; swapping these steps would make the
                                // shift zero.
                                timeInMillis += (position - mCurrentPosition) * millisPerDay
                            }
                            notifyTwoItemsChanged(position)
                        } else {
                            mChangeFrom = 0
                        }
                        mBinding.scrollerLayout.setCanScrollVertically(unlocked())
                    }
                })

                // The bottom bar is shown only when an ad item exists, with title, desc and desc2
                // trimmed to 10, 18 and 4 characters; otherwise it is hidden.
                FortuneDataManager.getAdBottom()?.also { item ->
                    adBottomTitle.text = item.title?.take(10)
                    adBottomDesc.text = item.desc?.take(18)
                    adBottomDesc2.text = item.desc2?.take(4)
                    adBottomDesc2.setOnClickListener(LimitClickWrapper { view ->
                        item.onClick(adBottomDesc2.context, "")
                        EventLogger.StatisticHelper.reportEvent("运势页-底部悬浮位-点击")
                    })
                    adBottom.visibility = View.VISIBLE
                } ?: run {
                    adBottom.visibility = View.GONE
                }
            }
        } catch (ignore: Exception) {
        }
    }

    private fun unlocked(): Boolean {
        // With the lock switch on and no VIP, the selected day is open if it is on or before
        // mCurrent or its year-month-day string is in the unlocked set. The result is false when
        // mCurrent is null and true when safeGet returns null.
        if (FortuneDataManager.isLockSwitchOn() && !UserInformationStore.hasVip()) {
            val dayData = ListUtils.safeGet(mDays, mCurrentPosition)
            return if (dayData != null) {
                mCurrent?.let { compareTo(dayData, it) <= 0 } == true
                        || dayData.toString() in FortuneDataManager.getUnlockedWeeks()
            } else {
                true
            }
        }
        return true
    }

    private fun notifyTwoItemsChanged(pos: Int) {
        mCurrentPosition = pos
        // The whole strip is redrawn because every day's colour depends on mCurrentPosition and
        // mCurrentTime.
        mDayAdapter.notifyDataSetChanged()
    }

    private fun backToTop() {
        mBinding.scrollerLayout.setScrollView(mBinding.dateScrollView)
    }

    // 将日期前移三天，使当前日期位于七天列表的中间
    private fun calcMonday(weekStart: Calendar?, setToday: Boolean = false) {
        // A lenient Calendar rolls a non-positive day into the previous month; for example, day 3
        // becomes 0, the last day of that month. The call also resets mCurrentPosition to the
        // middle slot.
        weekStart?.apply {
            set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) - 3)
            mCurrentPosition = 3
            if (setToday) {
                mTodayPosition = 3
            }
        }
    }

    private fun calcStart(start: Calendar?) {
        // Same lenient day arithmetic as calcMonday, without touching positions.
        start?.apply {
            set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) - 3)
        }
    }

    private fun calcEnd(end: Calendar?) {
        // Overflow rolls into the next month; for example, day 30 of a 31-day month becomes day 2
        // of the next.
        end?.apply {
            set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + 3)
        }
    }

    private fun calcInEndRange(dayData: DayData, showToast: Boolean = true): Boolean {
        // True when the day is on or before mEnd, and false after it or when mEnd is null;
        // showToast false lets the strip's colouring check run silently.
        return mEnd?.let {
            if (compareTo(dayData, it) > 0) {
                if (showToast) {
                    ToastUtils.showResource(R.string.out_of_service_bound)
                }
                false
            } else {
                true
            }
        } ?: false
    }

    private fun calcInStartRange(dayData: DayData, showToast: Boolean = true): Boolean {
        // Mirror of calcInEndRange for mStart: a day earlier than the start is rejected.
        return mStart?.let {
            if (compareTo(dayData, it) < 0) {
                if (showToast) {
                    ToastUtils.showResource(R.string.out_of_service_bound)
                }
                false
            } else {
                true
            }
        } ?: false
    }

    private fun calcBeforeCurrent(dayData: DayData): Boolean {
        // Compares with the selected day, not today, so the strip dims days before the selection.
        return mCurrentTime?.let {
            compareTo(dayData, it) < 0
        } ?: false
    }

    private fun compareTo(dayData: DayData, calendar: Calendar): Int {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Only the sign is meaningful. Year differences win, then month, then day: day 5 against
        // day 9 of the same month gives -4, and any later year is positive regardless of month.
        return if (year != dayData.year) {
            dayData.year - year
        } else if (month != dayData.month) {
            dayData.month - month
        } else {
            dayData.day - day
        }
    }

    private fun calcDayData(c: Calendar): DayData {
        val dayData = DayData()
        // Calendar numbers Sunday as 1, so subtracting one and mapping 0 to 7 gives Monday 1
        // through Sunday 7.
        val weekDay = c.get(Calendar.DAY_OF_WEEK) - 1
        dayData.weekDay = if (weekDay == 0) 7 else weekDay
        dayData.day = c.get(Calendar.DAY_OF_MONTH)
        dayData.month = c.get(Calendar.MONTH) + 1
        dayData.year = c.get(Calendar.YEAR)
        return dayData
    }

    private fun calcWeekDays(setToday: Boolean = false): List<DayData> {
        val list = mutableListOf<DayData>()
        // Example: mWeekStart at day 10 is moved to day 7. The first entry adds nothing and each
        // later one adds a day, giving days 7 to 13 with day 10 at index 3 and mWeekStart left on
        // day 13. A null mWeekStart returns an empty list.
        mWeekStart?.apply {
            calcMonday(mWeekStart, setToday)
            for (i in 0 until 7) {
                mWeekStart?.apply {
                    val plus = if (i == 0) 0 else 1
                    timeInMillis += plus * millisPerDay
                    list.add(calcDayData(this))
                }
            }

            sharedDayData.also {
                list[3].also { dayData ->
                    it.year = dayData.year
                    it.month = dayData.month
                    it.day = dayData.day
                }
            }
        }
        return list
    }

    private fun calcAndRefreshData(newDayTimeInMillis: Long) {
        // Re-centres the window on the given day. The pager gets a new adapter built from the new
        // list, and setCurrentItem without animation lands on index 3, which calcMonday set.
        mCurrentTime?.apply {
            timeInMillis = newDayTimeInMillis
            mWeekStart?.timeInMillis = timeInMillis
            backToTop()
            mDays = calcWeekDays(false)
            mDayAdapter.notifyDataSetChanged()
            mFortunePagerAdapter = FortuneDayAdapter(this@FortuneDayFragment, mDays)
            mBinding.viewPager.adapter = mFortunePagerAdapter
            mCurrent?.let {
                mTodayInDays = findPositionInDays(it) != -1
            }
            mBinding.viewPager.setCurrentItem(mCurrentPosition, false)
        }
    }

    inner class DayAdapter : RecyclerView.Adapter<DayAdapter.Holder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val itemBinding = ItemFortuneHorizontalDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return Holder(itemBinding)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.apply {
                val dayPosition = absoluteAdapterPosition
                val dayData = mDays[dayPosition]
                // The selected slot gets the highlight background. Other slots are grey when
                // outside the bounds, faded when before the selected day, and normal otherwise.
                if (dayPosition == mCurrentPosition) {
                    item.root.setBackgroundResource(R.drawable.bg_fortune_top_date_list_item)
                    setTextColor(this, AppContextHolder.getContext().resources.getColor(R.color.common_text_color), AppContextHolder.getContext().resources.getColor(R.color.text_gray2))
                } else {
                    item.root.setBackgroundColor(Color.TRANSPARENT)
                    val inStartRange = calcInStartRange(dayData, false)
                    val inEndRange = calcInEndRange(dayData, false)
                    val beforeCurrent = calcBeforeCurrent(dayData)
                    val pair = if (inStartRange && inEndRange) {
                        if (beforeCurrent) {
                            val color = AppContextHolder.getContext().resources.getColor(R.color.common_text_color_alpha_33)
                            Pair(color, color)
                        } else {
                            Pair(
                                AppContextHolder.getContext().resources.getColor(R.color.common_text_color),
                                AppContextHolder.getContext().resources.getColor(R.color.text_gray2))
                        }
                    } else {
                        val textColor = Color.parseColor("#969597")
                        Pair(textColor, textColor)
                    }
                    setTextColor(this, pair.first, pair.second)
                }
                item.weekday.text = dayData.getWeekDayName()
                // Index 3 always shows a fixed label instead of its day number.
                if (dayPosition == 3) {
                    item.day.text = "今日"
                } else {
                    item.day.text = dayData.day.toString()
                }
                // Clicks on the selected day do nothing; others must pass both bounds checks, with
                // toasts, before moving.
                item.root.setOnClickListener(LimitClickWrapper(object : OnLimitClickListener {
                    override fun onClick(v: View?) {
                        EventLogger.StatisticHelper.reportEvent("运势-日运-日期表-点击")
                        if (mCurrentPosition == dayPosition) {
                            return
                        }
                        if (calcInStartRange(dayData, true) && calcInEndRange(dayData, true)) {
                            handleDayListItemClick(dayPosition)
                        }
                    }
                }))
            }
        }

        private fun setTextColor(holder: Holder, colorValue: Int, bottomTextColor: Int) {
            holder.item.day.setTextColor(colorValue)
            holder.item.weekday.setTextColor(bottomTextColor)
        }

        override fun getItemCount(): Int {
            return ListUtils.safeSize(mDays)
        }

        inner class Holder(val item: ItemFortuneHorizontalDayBinding) : RecyclerView.ViewHolder(item.root)
    }

    /**
     * Matches on year, month and day only, returning the first matching index or -1.
     */
    private fun findPositionInDays(currentTime: Calendar): Int {
        val year = currentTime.get(Calendar.YEAR)
        val month = currentTime.get(Calendar.MONTH) + 1
        val day = currentTime.get(Calendar.DAY_OF_MONTH)
        mDays.forEachIndexed { index, dayData ->
            if (year == dayData.year && month == dayData.month && day == dayData.day) {
                return index
            }
        }
        return -1
    }

    private fun handleDayListItemClick(pos: Int, changeFrom: Int = 1) {
        // mCurrentTime shifts by the slot distance while mCurrentPosition still holds the old
        // slot; clicking slot 1 from slot 3 moves two days back. changeFrom defaults to 1, so the
        // resulting onPageSelected does not shift it again.
        mCurrentTime?.apply {
            timeInMillis += (pos - mCurrentPosition) * millisPerDay
        }
        changePosition(pos, changeFrom)
    }

    /**
     * Holds a calendar day with a 1-based month and the Monday-first weekDay produced by
     * calcDayData.
     */
    class DayData {

        var year = 0

        var month = 0

        var day = 0

        var weekDay = 0

        fun getWeekDayName(): String {
            // Any value outside 1 to 6, including 0 on a fresh instance such as the shared one,
            // gets the Sunday name.
            return when (weekDay) {
                1 -> "周一"
                2 -> "周二"
                3 -> "周三"
                4 -> "周四"
                5 -> "周五"
                6 -> "周六"
                else -> "周日"
            }
        }

        override fun toString(): String {
            // Produces year-month-day without zero padding; unlocked() looks this string up in the
            // unlocked set.
            return "$year-$month-$day"
        }
    }
}

/*
 * Shows a monthly fortune view: a horizontal strip of seven consecutive months sits above a pager
 * with one page per month, and the two are kept in step. The window starts three months before the
 * server's current month. Only months between startBound and endBound can be selected; taps and
 * slides outside that range show a toast. Strip taps and pager swipes both update currentCalendar
 * and currentMonthPosition, and changeFrom tells the page callback whether a page change was
 * already handled. Sliding past either end of the window rebuilds months and the pager around the
 * next month, while vertical scrolling is locked for future months not unlocked or covered by VIP.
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
import com.bellerio.databinding.FragmentFortuneMonthBinding
import com.bellerio.databinding.ItemFortuneHorizontalMonthBinding
import com.bellerio.event2.DateEntry
import com.bellerio.event2.Filler
import com.bellerio.eventbus.LoginStatusChangedEvent
import com.bellerio.fragment.CalendarBaseFragment
import com.bellerio.home.ui.fragment.fortune.adapter.FortuneMonthAdapter
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.ListUtils
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.view.consecutivescrollview.ConsecutiveViewPager2
import com.rj.util.ToastUtils
import com.rj.util.statistic.StatisticHelper
import app.init.AppContextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class FortuneMonthFragment : CalendarBaseFragment() {

    private lateinit var binding: FragmentFortuneMonthBinding

    companion object {
        /**
         * Shared by every instance; buildMonths writes the window's position-3 month into it each
         * time the list is rebuilt.
         */
        val currentMonthData = MonthData()
    }

    /**
     * Holds a year and a one-based month (1 to 12); toString gives "year-month" with no zero
     * padding, which canScrollVertically uses as the key into the unlocked-days set.
     */
    class MonthData {
        var year: Int = 0
        var month: Int = 0

        override fun toString(): String {
            return "$year-$month"
        }
    }

    inner class MonthAdapter : RecyclerView.Adapter<MonthAdapter.Holder>() {

        inner class Holder(val item: ItemFortuneHorizontalMonthBinding) : RecyclerView.ViewHolder(item.root)

        inner class MonthItemClickListener(
            private val position: Int,
            private val monthData: MonthData
        ) : OnLimitClickListener {
            /**
             * A tap on the already selected month does nothing; otherwise the month moves only if
             * it passes both bounds, and since && short-circuits, at most one out-of-range toast
             * appears.
             */
            override fun onClick(view: View?) {
                StatisticHelper.reportEvent("运势-月运-日期表-点击")
                if (currentMonthPosition == position) {
                    return
                }
                if (isWithinStart(monthData) && isWithinEnd(monthData)) {
                    slideToPosition(position, source = 1)
                }
            }
        }

        private fun setTextColors(holder: Holder, monthTextColor: Int, textTextColor: Int) {
            holder.item.apply {
                month.setTextColor(monthTextColor)
                text.setTextColor(textTextColor)
            }
        }

        /**
         * The selected item gets the highlighted background; other in-range months before
         * currentCalendar's month are dimmed, later in-range ones use normal colors, and
         * out-of-range ones a fixed gray. The bound checks pass tip=false so binding never toasts.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.item.apply {
                val monthData = months[holder.absoluteAdapterPosition]
                val pos = holder.absoluteAdapterPosition
                if (pos == currentMonthPosition) {
                    root.setBackgroundResource(R.drawable.bg_fortune_top_date_list_item)
                    setTextColors(
                        holder,
                        AppContextHolder.getAppContext().resources.getColor(R.color.common_text_color),
                        AppContextHolder.getAppContext().resources.getColor(R.color.text_gray2)
                    )
                } else {
                    root.setBackgroundColor(Color.TRANSPARENT)
                    val withinStart = isWithinStart(monthData, false)
                    val withinEnd = isWithinEnd(monthData, false)
                    val beforeCurrent = isBeforeCurrent(monthData)
                    val (monthColor, textColor) =
                        if (withinStart && withinEnd) {
                            if (beforeCurrent) {
                                val c = AppContextHolder.getAppContext().resources.getColor(R.color.common_text_color_alpha_33)
                                Pair(c, c)
                            } else {
                                Pair(
                                    AppContextHolder.getAppContext().resources.getColor(R.color.common_text_color),
                                    AppContextHolder.getAppContext().resources.getColor(R.color.text_gray2)
                                )
                            }
                        } else {
                            val c = Color.parseColor("#969597")
                            Pair(c, c)
                        }
                    setTextColors(holder, monthColor, textColor)
                }
                // Position 3 always shows a fixed label instead of a number, whichever month is
                // selected or however the window was rebuilt.
                month.text = if (pos == 3) "当前" else monthData.month.toString()
                // The listener captures this bind's position and month, so each rebind replaces it
                // with current values.
                root.setOnClickListener(
                    LimitClickWrapper(MonthItemClickListener(pos, monthData))
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(
                ItemFortuneHorizontalMonthBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        /**
         * months is assigned in lazyInit before this adapter is created, so the strip never reads
         * it uninitialized.
         */
        override fun getItemCount(): Int = months.size
    }

    /**
     * Server time at init; the bounds and the window are all derived from copies of it.
     */
    private var today: Calendar? = null
    private var startBound: Calendar? = null
    private var endBound: Calendar? = null
    /**
     * Day 1 of the selected month; moved by slideToPosition, onPageSelected and
     * calcAndRefreshData.
     */
    private var currentCalendar: Calendar? = null
    /**
     * First month of the window, but buildMonths advances it by seven months as it iterates, so it
     * must be reset before every rebuild.
     */
    private var monthStart: Calendar? = null
    /**
     * Index, 0 to 6, of the selected month in months and in the pager.
     */
    private var currentMonthPosition = 0
    private var initialPosition = 0

    private lateinit var fragmentAdapter: FortuneMonthAdapter
    private lateinit var monthAdapter: MonthAdapter

    /**
     * 0 means the next onPageSelected came from a user swipe and must shift currentCalendar; any
     * other value means the change was already applied, and the callback resets it to 0.
     */
    private var changeFrom = 0
    /**
     * Guards lazyInit so it runs once per created view.
     */
    private var loaded = false

    private lateinit var months: List<MonthData>

    private var currentMonthInMonths = true

    private fun backToTop() {
        binding.scrollerLayout.scrollToChildView(binding.dateScrollView)
    }

    /**
     * Callers set currentMonthPosition first, to where the new month should sit in the rebuilt
     * window. changeFrom = -1 makes the callback skip the page selection caused by the new
     * adapter.
     */
    private fun calcAndRefreshData(newMonthTimeInMillis: Long) {
        val cal = currentCalendar ?: return
        changeFrom = -1
        cal.timeInMillis = newMonthTimeInMillis
        monthStart?.timeInMillis = cal.timeInMillis
        monthStart?.apply {
            val i = this.get(Calendar.MONTH) - currentMonthPosition
            // Wraps the window start into the previous year, e.g. new month February (MONTH 1) at
            // position 6 gives -5, so the start becomes August (7) of the year before.
            if (i < 0) {
                this.set(Calendar.MONTH, i + 12)
                this.set(Calendar.YEAR, this.get(Calendar.YEAR) - 1)
            }
            this.set(Calendar.DAY_OF_MONTH, 1)
        }

        backToTop()
        // buildMonths reads monthStart, so this must follow the reset above.
        months = buildMonths()
        monthAdapter.notifyDataSetChanged()
        // A fresh FortuneMonthAdapter is built on the new list and set on the pager, then the
        // pager jumps, without animation, to currentMonthPosition.
        fragmentAdapter = FortuneMonthAdapter(this, months)
        binding.viewPager.setAdapter(fragmentAdapter)
        today?.let {
            currentMonthInMonths = findPositionInMonths(it) != -1
        }
        binding.viewPager.setCurrentItem(currentMonthPosition, false)
    }

    /**
     * Negative when d is before cal's month, zero for the same month, positive after; across
     * different years it returns the year difference rather than months, so callers only use its
     * sign. Example: d month 3, cal MONTH 4 in the same year gives 3 - 5 = -2.
     */
    private fun monthDistance(d: MonthData, cal: Calendar): Int {
        val year = cal.get(Calendar.YEAR)
        return if (year != d.year) d.year - year
        else d.month - (cal.get(Calendar.MONTH) + 1)
    }

    private fun isBeforeCurrent(d: MonthData): Boolean {
        currentCalendar?.let {
            return monthDistance(d, it) < 0
        }
        return false
    }

    /**
     * Day 1 is set first so the month change starts from a day every month has. It then moves to
     * the first of a later month at 23:59:59 and steps back a day, e.g. MONTH 4 (May) gives i = 8,
     * September 1, then August 31 23:59:59.
     */
    private fun setEndOfRange(cal: Calendar?) {
        cal?.apply {
            this.set(Calendar.DAY_OF_MONTH, 1)
            val i = this.get(Calendar.MONTH) + if (this.get(Calendar.MONTH) > 7) -7 else 4
            if (this.get(Calendar.MONTH) > 7) {
                this.set(Calendar.YEAR, this.get(Calendar.YEAR) + 1)
            }
            this.set(Calendar.MONTH, i)
            this.set(Calendar.HOUR_OF_DAY, 23)
            this.set(Calendar.MINUTE, 59)
            this.set(Calendar.SECOND, 59)
            this.timeInMillis -= 86400 * 1000
        }
    }

    /**
     * True only when d is strictly before endBound's month; with the May example this admits
     * months up to July. A null endBound gives false without a toast.
     */
    internal fun isWithinEnd(d: MonthData, tip: Boolean = true): Boolean {
        endBound?.let {
            if (monthDistance(d, it) >= 0) {
                if (tip) ToastUtils.showResource(R.string.out_of_service_bound)
            } else return true
        }
        return false
    }

    /**
     * True when d is in startBound's month or later; a null startBound gives false without a
     * toast.
     */
    internal fun isWithinStart(d: MonthData, tip: Boolean = true): Boolean {
        startBound?.let {
            if (monthDistance(d, it) < 0) {
                if (tip) ToastUtils.showResource(R.string.out_of_service_bound)
            } else return true
        }
        return false
    }

    /**
     * Builds seven consecutive months from monthStart, mutating it through incrementMonth. With a
     * null monthStart the list is empty and currentMonthData is left unchanged.
     */
    private fun buildMonths(): List<MonthData> {
        val data = mutableListOf<MonthData>()
        val cal = monthStart ?: return data
        for (i in 0..6) {
            data.add(buildMonthData(cal))
            incrementMonth(cal)
        }
        data[3].let {
            currentMonthData.year = it.year
            currentMonthData.month = it.month
        }
        return data
    }

    private fun buildMonthData(cal: Calendar) =
        MonthData().apply {
            this.year = cal.get(Calendar.YEAR)
            this.month = cal.get(Calendar.MONTH) + 1
        }

    /**
     * Moves three months back to day 1 at 00:00:01, e.g. May (4) becomes February (1), and
     * February (1) becomes November (10) of the previous year.
     */
    private fun setStartOfRange(cal: Calendar?) {
        cal?.apply {
            this.set(Calendar.DAY_OF_MONTH, 1)
            val month = this.get(Calendar.MONTH)
            val i = month + if (month < 3) 9 else -3
            this.set(Calendar.MONTH, i)
            if (month < 3) {
                this.set(Calendar.YEAR, this.get(Calendar.YEAR) - 1)
            }
            this.set(Calendar.HOUR_OF_DAY, 0)
            this.set(Calendar.MINUTE, 0)
            this.set(Calendar.SECOND, 1)
        }
    }

    /**
     * currentCalendar was already moved by the caller, so changeFrom = source makes the callback
     * skip its own shift when setCurrentItem selects the page.
     */
    private fun changePosition(position: Int, source: Int) {
        setCurrentPosition(position)
        changeFrom = source
        backToTop()
        binding.viewPager.setCurrentItem(currentMonthPosition, true)
    }

    /**
     * December rolls over to January of the next year; the day is reset to 1 either way.
     */
    private fun incrementMonth(cal: Calendar) {
        if (cal.get(Calendar.MONTH) == 11) {
            cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 1)
            cal.set(Calendar.MONTH, Calendar.JANUARY)
        } else {
            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1)
        }
        cal.set(Calendar.DAY_OF_MONTH, 1)
    }

    /**
     * currentCalendar is shifted using the old currentMonthPosition before changePosition
     * overwrites it. One wrap suffices because positions 0 to 6 differ by at most 6, e.g. November
     * (10) moving from position 3 to 5 gives 12, so January of the next year.
     */
    internal fun slideToPosition(position: Int, source: Int = 1) {
        currentCalendar?.let {
            val m = it.get(Calendar.MONTH) + (position - currentMonthPosition)
            if (m < 0) {
                it.set(Calendar.MONTH, m + 12)
                it.set(Calendar.YEAR, it.get(Calendar.YEAR) - 1)
            } else if (m > 11) {
                it.set(Calendar.MONTH, m - 12)
                it.set(Calendar.YEAR, it.get(Calendar.YEAR) + 1)
            } else it.set(Calendar.MONTH, m)
            it.set(Calendar.DAY_OF_MONTH, 1)
        }
        changePosition(position, source)
    }

    /**
     * Returns the window index of cal's month, or -1 when it lies outside the window.
     */
    private fun findPositionInMonths(cal: Calendar): Int {
        val year = cal.get(Calendar.YEAR)
        val i = cal.get(Calendar.MONTH) + 1
        months.forEachIndexed { index, monthData ->
            if (year == monthData.year && i == monthData.month) {
                return index
            }
        }
        return -1
    }

    /**
     * Called once per view from onResume; the window, bounds, adapters and listeners are all set
     * up here from server time.
     */
    private fun lazyInit() {
        try {
            today = Calendar.getInstance()
                .apply { timeInMillis = FortuneDataManager.getServerTime() }
            monthStart = CalendarUtils.copyCalendar(today)
            // Starts the window three months back so today lands at index 3, e.g. February (1)
            // becomes November (10) of the previous year.
            monthStart?.apply {
                if (this.get(Calendar.MONTH) < 3) {
                    this.set(Calendar.YEAR, this.get(Calendar.YEAR) - 1)
                    this.set(Calendar.MONTH, this.get(Calendar.MONTH) + 9)
                } else {
                    this.set(Calendar.MONTH, this.get(Calendar.MONTH) - 3)
                }
                this.set(Calendar.DAY_OF_MONTH, 1)
                initialPosition = 3
                currentMonthPosition = initialPosition
            }
            currentCalendar = CalendarUtils.copyCalendar(today)
            startBound = CalendarUtils.copyCalendar(today)
            endBound = CalendarUtils.copyCalendar(today)
            setStartOfRange(startBound)
            setEndOfRange(endBound)
            months = buildMonths()
            binding.dateRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            monthAdapter = MonthAdapter()
            binding.dateRecyclerView.adapter = monthAdapter
            fragmentAdapter = FortuneMonthAdapter(this, months)
            binding.viewPager.setAdapter(fragmentAdapter)
            // A limit of 7 lets all seven month pages stay alive off screen.
            binding.viewPager.setOffscreenPageLimit(7)
            // Returning true stops the pager's own slide; outside the list the data is rebuilt instead
            binding.viewPager.setOnSlideListener {
                val newPosition = currentMonthPosition + (if (it) 1 else -1)
                FortuneDataManager.getUnlockedDays()
                // Inside the window the pager moves only when the neighbour is in range;
                // onPageSelected then updates the state.
                if (newPosition >= 0 && newPosition <= 6) {
                    val data = months[newPosition]
                    val withinStart = isWithinStart(data, true)
                    val withinEnd = isWithinEnd(data, true)
                    return@setOnSlideListener !withinStart || !withinEnd
                }
                // Beyond the window the adjacent month is computed on a separate Calendar, so
                // currentCalendar changes only if the rebuild happens.
                currentCalendar?.let {
                    val cal = Calendar.getInstance().apply { timeInMillis = it.timeInMillis }
                    val nextMonth =
                        if (newPosition < 0) if (cal.get(Calendar.MONTH) == 0) 11 else cal.get(Calendar.MONTH) - 1
                        else if (cal.get(Calendar.MONTH) == 11) 0 else cal.get(Calendar.MONTH) + 1
                    // The year changes only when crossing January or December; newPosition is 7
                    // here for a forward slide, hence the >= 0 test.
                    if (cal.get(Calendar.MONTH) == 0 && newPosition < 0) {
                        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 1)
                    } else if (cal.get(Calendar.MONTH) == 11 && newPosition >= 0) {
                        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 1)
                    }
                    cal.set(Calendar.MONTH, nextMonth)
                    cal.set(Calendar.DAY_OF_MONTH, 1)
                    val newMonthTimeInMillis = cal.timeInMillis
                    val month = buildMonthData(cal)
                    val withinStart = isWithinStart(month, true)
                    val withinEnd = isWithinEnd(month, true)
                    if (withinStart && withinEnd) {
                        // The new month goes to the end of the rebuilt window opposite the slide:
                        // position 6 when going back, 0 when going forward.
                        currentMonthPosition = if (newPosition < 0) 6 else 0
                        calcAndRefreshData(newMonthTimeInMillis)
                    }
                }
                // Always blocks the pager's own move here; any repositioning is done by
                // calcAndRefreshData.
                true
            }
            binding.viewPager.setCurrentItem(currentMonthPosition, false)
            binding.scrollerLayout.setCanScrollVertically(canScrollVertically())
            binding.viewPager.getViewPager2()
                .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // changeFrom 0 means a user swipe, so currentCalendar is shifted by the page
                    // difference with the same wrap as slideToPosition; otherwise the flag is
                    // consumed.
                    override fun onPageSelected(position: Int) {
                        if (changeFrom == 0) {
                            backToTop()
                            currentCalendar?.let {
                                val m = it.get(Calendar.MONTH) + (position - currentMonthPosition)
                                if (m < 0) {
                                    it.set(Calendar.MONTH, m + 12)
                                    it.set(Calendar.YEAR, it.get(Calendar.YEAR) - 1)
                                } else if (m > 11) {
                                    it.set(Calendar.MONTH, m - 12)
                                    it.set(Calendar.YEAR, it.get(Calendar.YEAR) + 1)
                                } else it.set(Calendar.MONTH, m)
                                it.set(Calendar.DAY_OF_MONTH, 1)
                            }
                            setCurrentPosition(position)
                        } else {
                            changeFrom = 0
                        }
                        // The scroll lock is re-evaluated after every page change, whatever its
                        // source.
                        binding.scrollerLayout.setCanScrollVertically(canScrollVertically())
                    }
                })

            // The bottom ad is hidden when none is available; its texts are cut to 10, 18 and 4
            // characters.
            FortuneDataManager.getAdBottom().let { ad ->
                binding.adBottom.visibility = if (ad == null) View.GONE else View.VISIBLE
                ad ?: return@let
                binding.adBottomTitle.text = ad.title?.take(10)
                binding.adBottomDesc.text = ad.desc?.take(18)
                binding.adBottomDesc2.text = ad.desc2?.take(4)
                binding.adBottomDesc2.setOnClickListener(LimitClickWrapper(object : OnLimitClickListener {
                    override fun onClick(v: View?) {
                        ad.onClick(binding.adBottomDesc2.context, "")
                        StatisticHelper.reportEvent("运势页-底部悬浮位-点击")
                    }
                }))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Rebinds the whole strip so both the old and the new highlighted item redraw.
     */
    private fun setCurrentPosition(position: Int) {
        currentMonthPosition = position
        monthAdapter.notifyDataSetChanged()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFortuneMonthBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Scrolling is allowed with the lock switch off or VIP; otherwise it is blocked for a month
     * after today's month whose "year-month" key is not among the unlocked days. A null lookup
     * leaves scrolling allowed.
     */
    private fun canScrollVertically(): Boolean {
        if (!FortuneDataManager.isLockSwitchOn() || UserInformationStore.hasVip()) return true
        ListUtils.safeGet(months, currentMonthPosition)?.apply {
            // Here "within end" means at or before today's month; a null today counts as a future
            // month.
            val withinEnd = today?.let { monthDistance(this, it) <= 0 } ?: false
            if (!withinEnd && !FortuneDataManager.getUnlockedDays().contains(this.toString())) {
                return false
            }
        }
        return true
    }

    /**
     * Unregisters from EventBus and resets loaded so the next onResume rebuilds everything for a
     * new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        loaded = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFortuneUnlocked(e: DateEntry) {
        // Only code 2 unlocks scrolling; other codes are ignored.
        if (e.code == 2) {
            binding.scrollerLayout.setCanScrollVertically(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberOpened(e: Filler) {
        // Any Filler event unlocks scrolling without checking the current month.
        binding.scrollerLayout.setCanScrollVertically(true)
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment is not initialized until a later resume finds it visible.
        if (!loaded && !isHidden) {
            lazyInit()
            loaded = true
        }
    }

    override fun initView(v: View?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here pairs with the unregister in onDestroyView, once per view.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberOpened(e: LoginStatusChangedEvent) {
        // A login change re-evaluates the lock rather than lifting it, since VIP status may have
        // changed either way.
        binding.scrollerLayout.setCanScrollVertically(canScrollVertically())
    }
}

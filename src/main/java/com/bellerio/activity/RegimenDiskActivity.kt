/*
 * Shows a twelve-shichen dial, with a meridian, an earthly branch and a shichen label for each
 * position, next to the 24 solar terms and regimen advice for each. onCreate inflates the binding,
 * and initView fills index-aligned lookup arrays. initView then works out which shichen the clock
 * is in, writes the date and stem-branch texts, rotates the dial to the start position, selects
 * the current solar term and registers a minute-tick receiver. A click on a dial label sets
 * mTargetPosition, and changeShichenPosition then turns the dial 30 degrees every 80 ms until it
 * arrives, with dial clicks blocked meanwhile. A click on a term only recolours labels and refills
 * the advice panel. The receiver moves mCurrentShichenPosition forward at each odd hour.
 */
package com.bellerio.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.databinding.ActivityRegimenDiskBinding
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.lunar.LunarConverter
import com.bellerio.lunar.SolarTermsUtil
import com.bellerio.lunar.SolarTermsUtil.SolarTermsEnum
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.utils.SpanTextBuilder
import com.rj.util.EventLogger
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Every clickable view is wrapped in LimitClickWrapper with this activity as the target, so all
 * clicks arrive in onClick, branched by view id.
 */
class RegimenDiskActivity : CalendarBaseActivity(), OnLimitClickListener {

    companion object {
        const val SHICHEN_POSITION_KEY = "key_shichen_position"
        /**
         * Does nothing when context is null; startPosition is a shichen index from 0 (子时) to 11
         * (亥时), and initView reads it back under SHICHEN_POSITION_KEY.
         */
        fun start(context: Context?, startPosition: Int = 0) {
            context?.apply {
                CalendarUtils.startActivity(this, RegimenDiskActivity::class.java,
                        mapOf(SHICHEN_POSITION_KEY to startPosition))
            }
        }
    }

    /**
     * 当前时间所在时辰的 position，随时间推移更新
     */
    private var mCurrentShichenPosition = 0

    /**
     * 表针指向时辰的 mPositionToAngleArray 中的 position
     */
    private var mInitShichenPosition = 0

    /**
     * Set by every dial click and by the tick receiver before changeShichenPosition runs; the step
     * loop stops once mInitShichenPosition equals it.
     */
    private var mTargetPosition = 7

    /**
     * 当前选中的节气在 mJieqiArray 中的 position
     */
    private var mCurrentJieqiPosition = 0

    /**
     * Assigned in onCreate before initView, which uses it as the click target for every
     * LimitClickWrapper.
     */
    private lateinit var thiz: RegimenDiskActivity

    /**
     * Inflated in onCreate before initView; initArrays reads the dial TextViews from it.
     */
    private lateinit var mBinding: ActivityRegimenDiskBinding

    /**
     * Holds 24 entries in the same order as mJieqiArray, starting at 芒种 (0) and ending at 小满 (23);
     * the advice arrays below share this indexing.
     */
    private lateinit var mJieQiStringArray: Array<String>
    private lateinit var mYangshengShiwuArray: Array<String>
    private lateinit var mYinShiArray: Array<String>
    private lateinit var mYundongArray: Array<String>
    private lateinit var mChuanyiArray: Array<String>
    private lateinit var mQijuArray: Array<String>
    private lateinit var mQingxuArray: Array<String>
    /**
     * Holds 12 entries indexed by shichen position, 子时 = 0, like every other 12-entry array here.
     */
    private lateinit var mJingDescriptionArray: Array<String>

    /**
     * Each entry ends with a space because select styles it and appends the description right
     * after it.
     */
    private lateinit var mJingStringArray: Array<String>
    private lateinit var mJingDanglingStringArray: Array<String>
    private lateinit var mDizhiShichenStringArray: Array<String>

    /**
     * 数组值为 pair（开始时间, 结束时间）
     */
    private lateinit var mPeriodArray: Array<Pair<String, String>>
    /**
     * Each id array follows the order of its TextView array, so indexOf(view id) in onClick gives
     * the position directly.
     */
    private lateinit var mJieqiIdArray: Array<Int>
    private lateinit var mDizhiShichenIdArray: Array<Int>
    private lateinit var mDizhiIdArray: Array<Int>
    private lateinit var mJingIdArray: Array<Int>

    /**
     * 将十二时辰标准位置映射到角度
     */
    private lateinit var mPositionToAngleArray: Array<Float>

    /**
     * 按 position 排列的节气、时辰、地支和经络 TextView
     */
    private lateinit var mJieqiArray: Array<TextView>
    /**
     * Together with mDizhiArray and mJingArray, these form three rings of 12 labels that share a
     * position; a click on any ring selects the same shichen.
     */
    private lateinit var mDizhiShichenArray: Array<TextView>
    private lateinit var mDizhiArray: Array<TextView>
    private lateinit var mJingArray: Array<TextView>

    /**
     * 当前时辰是否正在显示时间, 用于每两个小时一次时辰切换
     */
    private var mShowCurrentTime = false

    /**
     * 由月份换算节气 position 时使用的偏移
     */
    private var mJieQiPositionOffset = 0

    /**
     * 月份到该月两个节气时刻的映射
     */
    private var mJieqiMap: MutableMap<Int, JieqiTime> = mutableMapOf()

    /**
     * Registered at the end of initView and unregistered in onDestroy.
     */
    private val mTimeTickReceiver = TimeTickReceiver()

    /**
     * A zero-padded 24-hour format, so string comparison of two values orders them by time;
     * initView relies on this.
     */
    private val mTimeFormat = SimpleDateFormat("HH:mm")

    /**
     * 表盘旋转期间禁止点击时辰
     */
    private var mCanClickShichen = true

    /**
     * 通过节气时刻来计算当前时刻节气 position
     */
    private fun calcJieqiViaServerData() {
        // 先根据农历数据计算各月节气
        calcJieqi()

        // 农历数据不完整时，改用节气工具类计算
        if (mJieqiMap.isEmpty()) {
            // The first calcJieqi() may have raised the offset before it cleared a partial map, so
            // the offset is reset for the fallback. The fallback calls must run in this order
            // (June to December, then January to May), because each call takes the next offset.
            // For example, month 5 gives 0, month 6 gives 2, month 11 gives 12, month 0 gives 14
            // (小寒) and month 4 gives 22 (立夏).
            mJieQiPositionOffset = 0

            // 芒种和夏至
            calcJieqi(5, SolarTermsEnum.MANGZHONG.name, SolarTermsEnum.XIAZHI.name)

            // 小暑和大暑
            calcJieqi(6, SolarTermsEnum.XIAOSHU.name, SolarTermsEnum.DASHU.name)

            // 立秋和处暑
            calcJieqi(7, SolarTermsEnum.LIQIU.name, SolarTermsEnum.CHUSHU.name)

            // 白露和秋分
            calcJieqi(8, SolarTermsEnum.BAILU.name, SolarTermsEnum.QIUFEN.name)

            // 寒露和霜降
            calcJieqi(9, SolarTermsEnum.HANLU.name, SolarTermsEnum.SHUANGJIANG.name)

            // 立冬和小雪
            calcJieqi(10, SolarTermsEnum.LIDONG.name, SolarTermsEnum.XIAOXUE.name)

            // 大雪和冬至
            calcJieqi(11, SolarTermsEnum.DAXUE.name, SolarTermsEnum.DONGZHI.name)

            // 小寒和大寒
            calcJieqi(0, SolarTermsEnum.XIAOHAN.name, SolarTermsEnum.DAHAN.name)

            // 立春和雨水
            calcJieqi(1, SolarTermsEnum.LICHUN.name, SolarTermsEnum.YUSHUI.name)

            // 惊蛰和春分
            calcJieqi(2, SolarTermsEnum.JINGZHE.name, SolarTermsEnum.CHUNFEN.name)

            // 清明和谷雨
            calcJieqi(3, SolarTermsEnum.QINGMING.name, SolarTermsEnum.GUYU.name)

            // 立夏和小满
            calcJieqi(4, SolarTermsEnum.LIXIA.name, SolarTermsEnum.XIAOMAN.name)
        }

        // Calendar.MONTH is 0-based, which matches the keys in mJieqiMap.
        val calendar = Calendar.getInstance()
        val currentMonthIndex = calendar.get(Calendar.MONTH)
        val currentTime = calendar.timeInMillis
        var position: Int

        // The map holds either all 12 months or the full fallback, so this entry is found. It
        // picks the first term whose day has not ended, with each term day counting until 23:59.
        // With 芒种 on June 5 and 夏至 on June 21: June 3 gives 0, June 10 gives 1 (夏至), and June 25
        // gives July's startPosition 2 (小暑).
        mJieqiMap[currentMonthIndex]?.apply {
            if (currentTime > endTime) {
                // After the second term in December, the wrap goes to January's first term,
                // position 14 (小寒).
                val nextJiejiTime = if (currentMonthIndex == 11) {
                    mJieqiMap[0]?.startPosition ?: 0
                } else {
                    mJieqiMap[currentMonthIndex + 1]?.startPosition ?: 0
                }
                position = nextJiejiTime
            } else if (currentTime > startTime) {
                position = endPosition
            } else {
                position = startPosition
            }
            mCurrentJieqiPosition = position
            selectJieqi(position)
            // The term found for today gets this colour; changeJieqi later resets whichever term
            // was current to #333333.
            mJieqiArray[mCurrentJieqiPosition].setTextColor(Color.parseColor("#9b4f0e"))
        }
    }

    /**
     * Stores the two term days of one month in the current year at 23:59, with seconds and
     * milliseconds left from the present moment. Positions come from mJieQiPositionOffset, so the
     * offset must start at 0 and months must be called in the order calcJieqiViaServerData uses.
     */
    private fun calcJieqi(month: Int, firstName: String, secondName: String) {
        val currentCalendar = Calendar.getInstance()
        val currentYear = currentCalendar[Calendar.YEAR]
        val mDingqiTime = JieqiTime()

        // Month and day are both set before timeInMillis is read, so the date is computed from the
        // final field values together.
        currentCalendar[Calendar.MONTH] = month
        currentCalendar[Calendar.DAY_OF_MONTH] = SolarTermsUtil.getSolarTermDay(currentYear, firstName)
        currentCalendar[Calendar.HOUR_OF_DAY] = 23
        currentCalendar[Calendar.MINUTE] = 59
        mDingqiTime.startTime = currentCalendar.timeInMillis
        currentCalendar[Calendar.DAY_OF_MONTH] = SolarTermsUtil.getSolarTermDay(currentYear, secondName)
        currentCalendar[Calendar.HOUR_OF_DAY] = 23
        currentCalendar[Calendar.MINUTE] = 59
        mDingqiTime.endTime = currentCalendar.timeInMillis

        // 节气在 mJieQiStringArray 中的 position，以六月芒种为 0
        mDingqiTime.startPosition = if (month < 5) {
            // For months before June the positions continue after December's 12 and 13. For
            // example, month 2 called as the tenth call (offset 9) gives 7 + 2 + 9 = 18 (惊蛰).
            7 + month + mJieQiPositionOffset++
        } else {
            -5 + month + mJieQiPositionOffset++
        }
        // A month's second term always sits right after its first in the 24-entry arrays.
        mDingqiTime.endPosition = mDingqiTime.startPosition + 1
        mJieqiMap[month] = mDingqiTime
    }

    /**
     * Fills mJieqiMap from the lunar helper. Term indexes are 2 * month and 2 * month + 1 with
     * 0-based months, so June asks for 10 and 11. These match the 小寒 = 0 numbering that
     * selectJieqi rebuilds with (position + 10) % 24.
     */
    private fun calcJieqi() {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]

        for (i in 0..11) {
            // Visits months 5..11 and then 0..4, the same order as the fallback, so the offset
            // trick gives 芒种 = 0.
            val month = (i + 5) % 12
            val mDingqiTime = JieqiTime()

            // 获取该月两个节气的日期，-1 表示没有数据
            val result1 = LunarCalendarHelper.getSolarTermDayIfExists(year, 2 * month)
            val result2 = LunarCalendarHelper.getSolarTermDayIfExists(year, 2 * month + 1)

            // A skipped month does not raise the offset, so later positions would shift; the size
            // check below throws such a map away.
            if (result1 == -1 || result2 == -1) {
                continue
            }

            // Only year, month and day are set; hour and minute are fixed next, and seconds stay
            // as they are now.
            calendar.set(year, month, result1)
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            mDingqiTime.startTime = calendar.timeInMillis

            // 节气在 mJieQiStringArray 中的 position，以六月芒种为 0
            mDingqiTime.startPosition = if (month < 5) {
                7 + month + mJieQiPositionOffset++
            } else {
                -5 + month + mJieQiPositionOffset++
            }

            calendar.set(year, month, result2)
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            mDingqiTime.endTime = calendar.timeInMillis
            mDingqiTime.endPosition = mDingqiTime.startPosition + 1

            mJieqiMap[month] = mDingqiTime
        }

        // Data for only some months is discarded, so the fallback builds all 12 from one source.
        if (mJieqiMap.size != 12) {
            mJieqiMap.clear()
        }
    }

    /**
     * Returns early for the position already shown, which leaves clicks enabled. Direction follows
     * the shorter way round, with ties going clockwise. From 10 to 1: diff -9, steps 3, so the
     * dial turns clockwise 3 steps. From 1 to 10: diff 9, steps 9, so it turns counter-clockwise 3
     * steps. A distance of 6 goes clockwise.
     */
    private fun changeShichenPosition() {
        if (mTargetPosition == mInitShichenPosition) {
            return
        }

        // 先禁用时辰点击事件
        mCanClickShichen = false

        val diff = mTargetPosition - mInitShichenPosition
        val steps = if (diff < 0) diff + 12 else diff
        val clockwise = steps in 1..6
        // On moves of more than one step, the plain dial is shown while turning. For one-step
        // moves, the first step sets the visibility itself.
        if (diff != 1 && diff != -1) {
            mBinding.apply {
                ivDial.visibility = View.VISIBLE
                ivDialShadow.visibility = View.GONE
            }
        }
        changeShichenPositionByStep(clockwise)
    }

    /**
     * Clicking the current term does nothing; otherwise the old label goes back to #333333 and the
     * new one gets the clicked colour.
     */
    private fun changeJieqi(position: Int) {
        if (position == mCurrentJieqiPosition) {
            return
        }

        mJieqiArray[mCurrentJieqiPosition].setTextColor(Color.parseColor("#333333"))
        mJieqiArray[position].setTextColor(Color.parseColor("#c6864f"))
        mCurrentJieqiPosition = position
        selectJieqi(position)
    }

    /**
     * Runs one step each time, reposting itself 80 ms later until the target is reached, then
     * finishes on the next call. A 3-step move makes calls at 0, 80, 160 and 240 ms, and clicks
     * are enabled again only at the last call. The dial and its shadow turn together, so both stay
     * at mPositionToAngleArray[position] modulo 360.
     */
    private fun changeShichenPositionByStep(clockwise: Boolean) {
        mBinding.apply {
            if (mTargetPosition == mInitShichenPosition) {
                // Final call: clicks open again, and the time line shows the live clock only when
                // the selected shichen is the current one. mShowCurrentTime records which case
                // applies for the tick receiver.
                mCanClickShichen = true

                // 当前时辰显示当前时间，其他时辰显示时间段
                if (mInitShichenPosition == mCurrentShichenPosition) {
                    tvTimeRange.text = mTimeFormat.format(System.currentTimeMillis())
                    mShowCurrentTime = true
                } else {
                    mShowCurrentTime = false
                    mPeriodArray[mInitShichenPosition].let {
                        tvTimeRange.text = "${it.first}-${it.second}"
                    }
                }

                select(mInitShichenPosition)
                return
            }

            // Un-highlights the position being left before moving one place.
            setShichenTextViewColor(mInitShichenPosition)
            mInitShichenPosition = if (clockwise) {
                (mInitShichenPosition + 1) % 12
            } else {
                (mInitShichenPosition + 12 - 1) % 12
            }
            // On arrival, the selected colours and panel are applied at once, and the shadowed
            // dial image replaces the plain one.
            if (mTargetPosition == mInitShichenPosition) {
                setShichenTextViewColor(mInitShichenPosition, true)
                ivDialShadow.visibility = View.VISIBLE
                ivDial.visibility = View.GONE
            } else {
                ivDialShadow.visibility = View.GONE
                ivDial.visibility = View.VISIBLE
            }
            // Each position step is 30 degrees. Counter-clockwise from below 30 wraps up, so 0
            // becomes 330; clockwise wraps through %, so 330 becomes 0.
            ivDial.rotation = (if (clockwise) {
                (ivDial.rotation + 30) % 360
            } else {
                if (ivDial.rotation < 30) ivDial.rotation + 330 else ivDial.rotation - 30
            })
            ivDialShadow.rotation = (if (clockwise) {
                (ivDialShadow.rotation + 30) % 360
            } else {
                if (ivDialShadow.rotation < 30) {
                    ivDialShadow.rotation + 330
                } else {
                    ivDialShadow.rotation - 30
                }
            })
            // The recursion is driven by posted callbacks on ivDial, not by a loop, so the UI
            // redraws between steps.
            ivDial.postDelayed({ changeShichenPositionByStep(clockwise) }, 80)
        }
    }

    /**
     * initArrays must run first, because everything below indexes the arrays it fills.
     */
    private fun initView() {
        initArrays()

        intent?.apply {
            // With no extra, the position is 0, which is 子时.
            mInitShichenPosition = getIntExtra(SHICHEN_POSITION_KEY, 0)
        }

        mBinding.apply {
            ivBack.setOnClickListener(LimitClickWrapper(thiz))
            setListener(mJingArray)
            setListener(mDizhiArray)
            setListener(mDizhiShichenArray)
            setListener(mJieqiArray)

            // Formatted once and reused below for the time line, so both uses show the same
            // minute.
            val currentTime = mTimeFormat.format(System.currentTimeMillis())
            var shichenIndex = 0

            // 按 HH:mm 字符串的字典序比较时间
            mPeriodArray.forEachIndexed { index, period ->
                if (currentTime >= period.first && currentTime <= period.second) {
                    shichenIndex = index
                    return@forEachIndexed
                }
            }
            mCurrentShichenPosition = shichenIndex

            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]

            // 年、月、日、时的天干地支
            val yearIndex = LunarCalendarHelper.getCycleYearIndex(year, month, day)
            val monthlyIndex = LunarCalendarHelper.getMonthIndex(year, month, day)
            val dayIndex = LunarCalendarHelper.toJulianDayNumber(year, month, day)
            // The hour stem-branch uses the dial's start shichen, not the clock: position 6 passes
            // hour 12.
            val hourIndex =
                    LunarCalendarHelper.calcSixtyCycleIndex(dayIndex, mInitShichenPosition * 2)
            val yearGanText = LunarCalendarHelper.getHeavenlyStem(yearIndex)
            val yearZhiText = LunarCalendarHelper.getEarthlyBranch(yearIndex)
            val monthGanText = LunarCalendarHelper.getHeavenlyStem(monthlyIndex)
            val monthZhiText = LunarCalendarHelper.getEarthlyBranch(monthlyIndex)
            val dayGanText = LunarCalendarHelper.getHeavenlyStem(dayIndex)
            val dayZhiText = LunarCalendarHelper.getEarthlyBranch(dayIndex)
            val hourGanText = LunarCalendarHelper.getHeavenlyStem(hourIndex)
            val hourZhiText = LunarCalendarHelper.getEarthlyBranch(hourIndex)
            val lunarDate = LunarConverter.fromCalendar(calendar).let { lunar ->
                LunarCalendarHelper.formatLunarDateText(lunar)
            }

            tvDay.text = day.toString()
            // Calendar.MONTH is 0-based, so 1 is added for display.
            tvYearMonth.text = "$year/${month.plus(1)}"
            tvLunarDate.text = "农历$lunarDate"
            tvYearGanzhi.text = "$yearGanText\n$yearZhiText\n年"
            tvMonthGanzhi.text = "$monthGanText\n$monthZhiText\n月"
            tvDayGanzhi.text = "$dayGanText\n$dayZhiText\n日"
            tvHourGanzhi.text = "$hourGanText\n$hourZhiText\n时"

            // Position 6 (午时) maps to 0 degrees, and each step away adds 30, so position 0 (子时)
            // maps to 180.
            ivDial.rotation = mPositionToAngleArray[mInitShichenPosition]
            ivDialShadow.rotation = mPositionToAngleArray[mInitShichenPosition]
            mJingArray[mInitShichenPosition].setTextColor(Color.WHITE)
            mDizhiArray[mInitShichenPosition].setTextColor(Color.WHITE)
            mDizhiShichenArray[mInitShichenPosition].setTextColor(Color.WHITE)
            // The time line shows the live clock only when the dial opens on the current shichen;
            // otherwise it shows that shichen's fixed range.
            if (mInitShichenPosition == mCurrentShichenPosition) {
                mShowCurrentTime = true
                tvTimeRange.text = currentTime
            } else {
                mShowCurrentTime = false
                mPeriodArray[mInitShichenPosition].let {
                    tvTimeRange.text = "${it.first}-${it.second}"
                }
            }
            select(mInitShichenPosition)
            // Runs after the shichen panel is filled; it selects and colours today's solar term
            // independently of the dial.
            calcJieqiViaServerData()

            // 注册每分钟更新时间回调
            val timeFilter = IntentFilter()
            // ACTION_TIME_TICK fires once a minute and is delivered only to receivers registered
            // at runtime.
            timeFilter.addAction(Intent.ACTION_TIME_TICK)
            registerReceiver(mTimeTickReceiver, timeFilter)
        }
    }

    /**
     * Called after every accepted term or dial click, so blocked dial clicks are not counted.
     */
    private fun onEvent() {
        EventLogger.reportEvent("十二时辰养生-轮盘-点击")
    }

    /**
     * Fills the shichen panel for position 0..11; the title and description line both get the
     * shichen name.
     */
    private fun select(position: Int) {
        mBinding.apply {
            tvShichenTitle.text = mDizhiShichenStringArray[position]
            tvJingDangling.text = mJingDanglingStringArray[position]
            tvShichenDesc.text = mDizhiShichenStringArray[position]
            mPeriodArray[position].let {
                tvPeriod.text = "${it.first}-${it.second}"
            }
            tvJingDesc.text = SpanTextBuilder().appendStyled(
                    mJingStringArray[position],
                    15,
                    resources.getString(R.string.jing_description_color),
                    true,
                    false
            ).append(
                    mJingDescriptionArray[position],
                    15
            ).build()
        }
    }

    /**
     * Fills the term panel for position 0..23 (芒种 = 0). Each advice line is a styled label
     * followed by the entry at the same index.
     */
    private fun selectJieqi(position: Int) {
        mBinding.apply {
            tvJieqiName.text = mJieQiStringArray[position]

            // 换算为以小寒为 0 的节气序号
            val jieqiIndex = (position + 10) % 24
            val date = LunarCalendarHelper.getSolarTermDate(
                    Calendar.getInstance()[Calendar.YEAR], jieqiIndex)

            tvShichenTip.apply {
                // A null or empty date hides the tip rather than showing blank text.
                if (!TextUtils.isEmpty(date)) {
                    text = date
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            tvEmotion.text = SpanTextBuilder().appendStyled("情绪 ",
                    15,
                    "#426666",
                    true,
                    false
            ).append(
                    mQingxuArray[position],
                    15
            ).build()
            tvLiju.text = SpanTextBuilder().appendStyled("起居 ",
                    15,
                    "#426666",
                    true,
                    false
            ).append(
                    mQijuArray[position],
                    15
            ).build()
            tvClothing.text = SpanTextBuilder().appendStyled("穿衣 ",
                    15,
                    "#426666",
                    true,
                    false
            ).append(
                    mChuanyiArray[position],
                    15
            ).build()
            tvExercise.text = SpanTextBuilder().appendStyled("运动 ",
                    15,
                    "#426666",
                    true,
                    false
            ).append(
                    mYundongArray[position],
                    15
            ).build()
            tvDiet.text = SpanTextBuilder().appendStyled("饮食 ",
                    15,
                    "#426666",
                    true,
                    false
            ).append(
                    mYinShiArray[position],
                    15
            ).build()
            tvFood.text = SpanTextBuilder().appendStyled("养生食物 ",
                    15,
                    "#426666",
                    true,
                    false
            ).append(
                    mYangshengShiwuArray[position],
                    15
            ).build()
        }
    }

    /**
     * The whole array must be wrapped, because onClick only sees views registered through this
     * method or ivBack.
     */
    private fun setListener(array: Array<TextView>) {
        array.forEach {
            it.setOnClickListener(LimitClickWrapper(thiz))
        }
    }

    /**
     * @param position 时辰的 position，0-11
     * @param selected true 选择时辰，所有文字都为白色
     */
    private fun setShichenTextViewColor(position: Int, selected: Boolean = false) {
        val color = if (selected) Color.WHITE else Color.parseColor("#333333")

        mBinding.apply {
            mJingArray[position].setTextColor(color)
            mDizhiArray[position].setTextColor(color)
            mDizhiShichenArray[position]
                    .setTextColor(if (selected) Color.WHITE else Color.parseColor("#666666"))

            if (selected) {
                if (position == mCurrentShichenPosition) {
                    tvTimeRange.text = mTimeFormat.format(System.currentTimeMillis())
                } else {
                    mPeriodArray[position].let {
                        tvTimeRange.text = "${it.first}-${it.second}"
                    }
                }

                select(position)
            }
        }
    }

    /**
     * All arrays here are index-aligned: 24 entries from 芒种 for terms, and 12 from 子时 for shichen.
     * Changing the order or length of one breaks every lookup that shares its index.
     */
    private fun initArrays() {
        mJieQiStringArray = arrayOf("芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分",
                "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒", "立春", "雨水",
                "惊蛰", "春分", "清明", "谷雨", "立夏", "小满")

        mYangshengShiwuArray = arrayOf(
                "尤其推崇“瓜族”，如苦瓜、青瓜、冬瓜、西瓜、香瓜等，像鸭、鲤鱼、香蕉、芹菜、木耳等也可多吃。",
                "苦瓜、苦菜等一些苦味食物，酸味食物像山楂，还有山药、莲藕、木耳、豆类、芹菜、荷叶、莴笋等。",
                "多吃降暑祛湿食物，少吃冷饮，适合吃豆芽、绿豆、苦瓜、黄鳝、姜、西瓜、冬瓜等。",
                "绿豆、薏米、鸭肉、黄瓜、冬瓜、苦瓜、鳜鱼等。",
                "山药百合和大枣粥、双海生津、沙参百合鸭汤、烙饼卷肉菜。",
                "银耳、百合、莲子、蜂蜜、黄鱼、干贝、海带、海蚕、芹菜、菠菜、糯米、芝麻、豆类及奶类食物。",
                "吃梨、银耳、蜂蜜、百合、枸杞、萝卜、豆制品等，多吃橙黄色蔬菜。",
                "芝麻、核桃、糯米、藕、荸荠、甘蔗、秋梨、柑橘、山楂、苹果、葡萄、百合、银耳、柿子等。",
                "藕、山楂、蜜桃、柚子、柑橘、柿子、螃蟹、山药等。",
                "豆浆、花生、红薯、木耳、梨、苹果、蜂蜜、大枣等",
                "牛羊肉、乌鸡、萝卜、坚果、豆浆、牛奶、青菜、木耳、豆腐、芹菜、土豆、大白菜、菠菜、苹果、桂圆等。",
                "可吃牛羊肉、菠菜、牡蛎、橘子、黄豆和深绿色的蔬菜，富含有b族维生素食物如全麦面包、谷物等也应多吃。",
                "大白菜、豆类、红枣、羊肉、大胡萝卜缨、大葱、雪藕、雪梨等。",
                "黑色食物可以养肾，比如黑豆、黑芝麻、紫菜等等，另外像是枸杞、羊肉、核桃等也适宜多吃",
                "羊肉、牛肉、芝麻、核桃、杏仁、瓜子、花生、棒子、松子、葡萄干等麻、核桃、冬枣、板栗等。",
                "鸡肉、羊肉、牛肉、莲子、芡实、薏仁、赤豆、红枣、银耳等。",
                "韭、葱、香菜、花生、虾仁、茼蒿、山药等，像是易感冒、体质虚弱者应多吃些清淡蔬菜、豆类 及其制品等。",
                "粗杂粮、韭菜、红薯、蜂蜜、山药、银耳、百合、荸荠等。",
                "糯米、芝麻、豆腐、韭菜、梨、菠菜、蒜、甜椒、枸杞、春笋、蜂蜜、山药、荠菜等食物。",
                "红枣、蜂蜜、韭菜、春笋、核桃、菠菜、花生、木瓜、大蒜等。",
                "凉拌苦菊、莴笋炒虾仁、胡椒煲猪肚、红薯粉、香酥山药等。",
                "荠菜、菠菜、香椿、黄豆芽、薏仁、蒲公英、山药、冬瓜等。",
                "多吃牛奶、鸡肉、豆制品等，多食用酸性食物如乌梅、木瓜、五味子，多吃苦类蔬菜，如苦瓜、香菜。",
                "苦菜、蒲公英、苦瓜、西瓜、马齿苋、枸杞叶、野蒜、西瓜、柠檬等。")

        mYinShiArray = arrayOf(
                "暑湿困脾，饮食上应该减酸增苦，多吃一些清补瓜果蔬菜，掌握低盐、多饮、清热、淡软的原则。",
                "饮食宜清淡不宜肥甘厚味，不可过食热性食物。冷食瓜果当适可而止，厚味肥腻之品宜少勿多，多吃蔬果。",
                "天气炎热，饮食应该清淡少辛辣，少进食冷饮，要有节制，而且一定要注意饮食卫生。",
                "防生冷油腻，吃利湿降暑食物，多吃燥湿健脾、益气养阴食物。另外大暑气候炎热，可以用粥来滋补身体。",
                "在饮食上应坚持祛暑清热，多食用一些滋阴润肺的食物。可适当食用芝麻、糯米、粳米、蜂蜜、枇杷、菠萝、乳品等柔润食物，以益胃生津。立秋饮食主张“少辛多酸”，可适当多食酸味水果和蔬菜。",
                "饮食当以清淡为主，“少辛增酸”。可以多食用一些冬瓜、薏米、莲子等健脾养胃的食物。同时多吃葡萄、梨、石榴等处暑应季水果，缓解秋燥。还有一定要多补充水分。",
                "白露时节燥邪袭肺，所以白露饮食应以健脾润燥为主。在调节饮食上，应选择清淡、富含营养、少或无刺激性的食物，避免生冷饮食，保证适量的新鲜蔬菜，保持大便的通畅。",
                "秋分的“燥”是凉燥，在饮食方面要注意多吃一些清润、温润为主的食物，如芝麻、核桃、糯米等。",
                "适当多食甘、淡滋润的食品，寒露吃的水果有梨、柿、香蕉等;蔬菜有胡萝卜、冬瓜、藕、银耳等及豆类、菌类、海带、紫菜等。“防燥”至关重要，要多喝白开水，最好在白开水中加些盐或蜂蜜。",
                "民间有“补冬不如补霜降”的说法。霜降时节民间有“煲羊肉”、“煲羊头”、“迎霜兔肉”的食俗。",
                "清淡饮食，多蔬果，要少吃海鲜等寒性食物，不宜吃肥腻或过咸的食品，不宜盲目进补。",
                "少辛多酸，适当进补，天气干燥，温度较低，可以补充一些能够让我们“热”起来的食物。",
                "大雪节气适宜进补，以温补为主，宜苦忌咸，可以多喝粥。",
                "冬季食补最主要的是补肾精，可以多吃温性食物，药补要对症。",
                "宜减甘增苦，少食辣味和火锅。",
                "忌粘硬生冷，首选温补类食物，多食粥。另外食物量应逐渐减少，多添加些具有升散性质的食物。",
                "少酸多甜，应多吃些辛甘发散之品，不宜吃酸收之味，多食绿蔬，忌辛辣。",
                "暖湿天气，饮食以平性为宜，少酸多甜，多食蔬果喝温水，注意祛湿。饮食上吃热饭热菜，慎吃辣椒、白酒。",
                "清淡，多吃富含植物蛋白质、维生素的清淡食物、新鲜蔬菜，少食动物脂肪类食物。",
                "在饮食方面要戒酸增辛，助肾补肝，同时，要注意健运脾胃，健脾祛湿，少酸多甘。",
                "忌食发物，除了要利水渗湿外，还要适当补益，清补为主，多吃蔬菜、水果，以防上火。",
                "注意考虑低盐、低脂、低糖、低胆固醇和低刺激，吃些低脂肪、高维生素、高矿物质的食物，多饮茶。",
                "饮食清淡易消化，少油腻，平时多吃蔬菜、水果以及粗粮。",
                "重点应该放在健脾祛湿上，忌过量生冷油腻辛辣，多吃排湿食物，少吃烧烤。"
        )

        mYundongArray = arrayOf(
                "最好选择在清晨或傍晚天气较凉爽时进行，选择温和运动，比如健走、游泳或慢跑等。",
                "选择在清晨或傍晚天气较为凉爽的时候进行，项目以散步、打太极拳、做广播体操为好，剧烈的运动不宜做。",
                "运动时间尽量调整在清晨或是晚上，而且运动不能太猛烈，不然容易中暑。",
                "避免体力消耗过大的运动项目，傍晚清晨进行散步等强度不大的活动，让体内的湿气散发出来。",
                "运动量不宜过大，宜选择轻松平缓的项目。尤其是老年人、儿童和体质虚弱者，以防出汗过多，阳气耗损。",
                "不宜太过激烈，可选择爬山、健身操、散步、太极拳等运动方式进行锻炼。",
                "运动量不宜太过激烈，要顺应人体内阴阳调和之气。比较理想的运动方式就是慢跑。",
                "秋季要特别重视保养内守之阴气，睡眠时间应逐渐调整至早睡早起的状态，入睡后要盖好被子，以防止腹部受凉。可常做登山、慢跑、散步、打球等运动。",
                "非常适宜健身活动，放松身心，爬山、慢跑、骑行、球类运动等都会带来非常好的健身锻炼效果。",
                "运动量可适当加大，可选择登高、踢球等运动。登高既可使肺的功能得到舒畅，同时登至高处极目远眺，心旷神怡，可舒缓心情。",
                "动静结合，多做运动，先热身使身体微微出汗后，再进行高强度的健身运动，比如滑冰、跳舞、快走、慢跑等。",
                "小雪养生宜静养，故不宜进行剧烈的运动，以温和的有氧运动为主，微微出汗为度，注意要做好热身运动。",
                "每天坚持半小时有氧锻炼，改变情绪低落的最佳方法就是活动，如慢跑、跳舞、滑冰、打球等。",
                "太阳出来再去锻炼，这样阳气升发，还可以晒太阳补阳，适宜的运动如慢跑、快走等。",
                "日出后才开始锻炼，准备运动不可马虎，应待身体暖和后再脱衣锻炼。适合长跑、滑雪、踢毽子等。",
                "锻炼运动要适宜，等到太阳出来以后再运动，推荐慢跑、快走、拍打肌肉等运动。",
                "根据自身体质状况，选择适宜的锻炼项目，可以散步，聊天串门也养生，忌大动出汗。",
                "不宜晨练，多做有氧运动，可以出去踏青赏花，微微出汗为佳。",
                "不宜太过激烈，可以选择散步、踏青、放风筝等有氧运动，循序渐进。",
                "可逐渐开始晨练，以散步、慢跑、打太极为宜，还进行简单的健身运动，如爬楼梯、跳绳等。",
                "宜动不宜静，不可在家坐卧太久，运动要避免负重运动，适合踏青、健走、远足、打太极等等。",
                "太阳出来后运动，选择动作柔和的锻炼方式，比如春游、慢跑等运动。",
                "多做安静的运动，比如看书、画画、种花、钓鱼等，晨起可以到附近的林荫花间处散散步。",
                "适度运动，让身体出汗，但是不宜激烈运动，可以早晚出去进行有氧运动。"
        )

        mChuanyiArray = arrayOf(
                "天气炎热，要勤换衣，穿宽松散热衣物，宜穿短衫短裤。",
                "不宜太厚，少穿紧身衣裤，选棉及亚麻材质，更加舒适透气。",
                "宜穿轻薄柔，透气，浅色衣物，尽量选择棉质的更加吸汗透气。",
                "天气酷热，应该穿吸汗衣物，在空调房比较冷及时更衣不可穿太少。",
                "立秋之后天气变化比较快，天气忽冷忽热的情况经常出现，所以生活中要注意保暖，觉得冷就加衣服，觉得热就可以脱掉一些。",
                "处暑之后，虽然天凉，但不必急着增加衣服，需要扛一下，特别是身强力壮的人，依然可以衣着单薄一段时间。但是对于体弱多病的人，还是应按照气候变化适当加衣服。",
                "春捂秋冻是一条经典的养生保健要诀。当然，秋冻并非人人皆宜。早晚温差大就应该及时添加衣被。",
                "秋天的早晨和傍晚很冷。注意不要让“背”和“心”受凉。如有必要，您可以穿上皮草背心或夹心背心。",
                "进入寒露后，就不能再“秋冻”了，夜晚温度将会降得更低，因此要特别注意保暖。最重要的是脚部，除了要穿保暖性能好的鞋袜外，还要养成睡前用热水泡脚的习惯。",
                "应该根据天气的状况来进行是否需要多添衣服，不宜添得过多，以自身感觉不冷为准。建议多备几件秋装，做到酌情增减，随增随减。",
                "太厚太薄都不好，穿多几层衣服可增减，以保暖防感冒为主，运动后要及时穿衣。",
                "一定要注意防寒，穿衣服要以不觉寒冷为宜，最好带帽子。",
                "仲冬时节，天气更为寒冷，应注意风邪和寒邪的侵入，注意防寒保暖，尤其是头部和足部。",
                "原则是内薄软，中保暖，外防风，腿部是冬季保暖的重中之重。",
                "保暖是第一要务，尤其是对肩颈部、脚部等易受凉的部位要倍加呵护。",
                "大寒气温很低，所以预防寒冷侵袭，尤其膝盖和双脚要保暖。",
                "立春气温还未转暖，穿衣应该下厚上薄，不宜过早减掉冬衣，尤其是中老年人和体质比较虚弱的人。",
                "要注意“倒春寒”现象，穿衣应该继续捂一段时间，重点保暖下半身。",
                "惊蛰前后气候多变，要适量增减衣着，预防感冒。",
                "按照“勿极寒，勿太热”的原则，早晚要适时添加衣物。",
                "气候变化多端，早晚温差大，应该准备一件可以随便穿脱的外套，注意天气变化，适宜增减衣服。",
                "早晚加件衣，体弱者添减衣服不及时就容易感冒，所以要注意防寒保暖。",
                "穿衣不出大汗，穿纯棉衣物，透气舒适即可。",
                "宜宽松舒适，有利散热，夏装的开口部位最好敞开些，不要穿露脐装以免腹部受凉。"
        )

        mQijuArray = arrayOf(
                "晚睡早起，可以进行午休。另外适当地接受阳光照射，以顺应阳气的充盛，利于气血的运行，但不可直接曝晒。",
                "晚睡早起要睡足并进行午休，居室常通风。外出应避开烈日炽热之时，加强防护。",
                "以迟睡早起为宜，保持充足睡眠，外出做好防晒，多喝水，避免在外露宿。",
                "闷热天气尽量少出门、少活动，即使出门也不能长时间暴露在露天环境中，多饮水。",
                "应开始“早卧早起，与鸡俱兴”。早睡以顺应阳气之收敛，早起为使肺气得以舒展，且防收敛之太过。秋季以晚10点左右入睡，早晨5点至6点起床比较合适。",
                "早睡早起，适当增加睡眠，坚持中午睡一觉也很重要。处暑时节早晚要适当添衣，不宜一下子添得过多。",
                "居住的房屋要保持充足日照、空气流通，可以适当加湿。可以坚持晚上泡脚，要及时曝晒家中的被褥、衣服。",
                "早卧可调养人体的阳气，符合“养收之道”；早起则使肺气得以宣发，防止收敛太过。平时，以晚9点至10点入睡，早5点至6点起床比较合适。",
                "秋季宜早睡早起，保证睡眠充足。既要防止受寒感冒，又要经常打开门窗，保持室内空气新鲜。建议居室及其周围可适当种植一些绿叶花卉哦。",
                "昼夜温差变化增大，要注意添加衣服，特别要注意脚部和胃部保暖，同时要加强体育锻炼，做好御寒准备，预防感冒。贴身衣服应定期换洗，要养成睡前用热水洗脚的习惯。",
                "早睡晚起，充足睡眠养阳气，另外还需要多喝水。",
                "多喝水可防内热产生，最好不要迟于22点休息，睡前可泡脚。",
                "早睡晚起，多泡脚，多喝温水，另外应注意常开门窗通风换气，以清洁空气，健脑提神。",
                "定时起居，早睡晚起，最好等到天亮再起床，尤其是老年人，起床应该缓慢一些。",
                "坚持早睡晚起，晚上九、十点尽量睡觉，午间可以补眠。",
                "在起居方面仍要顺应冬季闭藏的特性，早睡晚起，多睡一小时，睡前可以泡泡脚，容易入睡。",
                "晚上11点之前上床入睡，可比冬季起得早一些，防病要防风，日梳头百下更健康。",
                "早睡早起养阳气，年老体弱者，春季不宜用冷水洗漱。",
                "保证充足睡眠防春困，室内保持通风，睡前可洗脸、洗脚，按摩面部和搓脚心。",
                "保证充足睡眠，9点后开窗通风，尽量少到人群密集的场所。",
                "睡觉要提前，少出入公共场所，平时多通风，预防呼吸道疾病。",
                "早睡早起，晨起喝水，多饮茶，注意防潮，防皮肤和花粉过敏。",
                "每天晚上睡觉时间可比春季稍晚些早点起床，中午可午休补眠。",
                "睡觉时，要注意保暖，避免着凉受风而患感冒。另外还要防中暑，尤其外出。"
        )

        mQingxuArray = arrayOf(
                "夏日易精神不振、注意力不集中、心情焦躁，所以应该保持轻松、愉快的状态。",
                "夏季，心情变得容易急躁，所以静息调心，保持好心情，有不良情绪要发泄，不要压抑自己。",
                "容易烦躁不安，爱犯困，少精神，应该保持平和心态，养心护心。",
                "大暑时节高温酷热，人们易动“肝火”，对身体不利，应该心平气和。",
                "要做到内心宁静，神志安宁，心情舒畅，切忌悲忧伤感，即使遇到伤感的事，也应主动予以排解。同时还应收敛神气，以适应秋天容平之气。",
                "处暑节气正处在由热转凉的交替时期，自然界的阳气由疏泄趋向收敛，人体内阴阳之气的盛衰也随之转换。不少人容易产生消极情绪、抑郁、迷茫、孤独和无助之感，甚至从忧伤到悲观到绝望，认为生活没有意思，高兴不起来。应该心平气和。",
                "人们眼见得世界从一个繁花似锦，生机勃勃的夏天，在几场秋雨之后，转向一个百卉俱腓、众芳摇落的秋天，难免不心生落寞之感。忌过度忧虑。",
                "秋分时节, 人体感知到气温降低,内心深处与生俱来的对寒冷的恐惧浮上意识表层,如果再加上些体燥的不适感,人的心情肯定会变得糟糕。忌大喜大悲。",
                "寒露节气，天地萧索，叶落风起，人们的情绪很容易受到外界的感染而产生烦躁、压抑等心浮气躁症状，于是陷入愁秋悲等状态，尤其是身临萧瑟秋风、花木凋零等情境之中。有不良情绪要发泄，不要压抑自己。",
                "秋天是各种情绪病高发时节。保持良好的心态，因势利导、宣泄积郁之情、培养乐观豁达之心，是霜降养生不可缺少的内容之一。要经常参加一些唱歌、跳舞、旅行等对身体有益的娱乐活动。",
                "保持安静，对于抑郁心中的不良情绪，可通过适当方式发泄出来，以保持心态平和。",
                "此时进入抑郁多发的季节，要保持乐观，及时调整心态，可以经常听听音乐，会会朋友或参加一些户外活动。",
                "冬季易低落，需保养精神，可多运动进行缓解。",
                "愉悦心情，气血顺畅这样才能对身体好，不要有情绪上的大的波动。",
                "人容易“上火”，情绪也易发生变化，所以应该宁神定志，莫要劳神忧事。",
                "应该蓄精养神，保持心情愉快，只有心神旺盛血脉顺和，全身四肢百骸才能温暖。",
                "生气伤肝，所以春季一定要心平气和、乐观开朗，戒怒忧。",
                "天气变化不定，很容易引起人们情绪的波动，所以要情绪稳定，忌过度忧虑。",
                "要保持精神愉快、心平气和的良好心态，切忌妄动肝火",
                "保持情绪平稳，顺应情志抒发，忌大喜大悲。",
                "悲伤莫过度，控制情绪，宜愉悦。另外此时高血压的易发期，因此更要保持心情舒畅。",
                "保持恬静心态，忌忧愁焦虑，少动肝火。",
                "夏季与心气相通，加上天气逐渐变热，所以宜戒怒，调控情绪养心脏。",
                "小满时风火相煽，人们也易感到烦躁不安，此时要调适心情，以防情绪剧烈波动后引发心血管疾病。"
        )

        mJingDescriptionArray = arrayOf(
                "子时胆经当值，此时是很重要的养生时段，请尽量在11点睡觉，保持心情安稳。熬夜易使胆气不足，使得隔日精神不佳、影响决断。",
                "丑时是肝经造血时间，宜熟睡，滋养阳气，更利于肝脏的排毒，若经常熬夜，容易导致肝阴亏。",
                "此时肺部需要休息，也是气温最低的时候，人体需要在此时大量呼吸氧气，宜进入较深度的睡眠。",
                "此时大肠蠕动旺盛，宜空腹喝温开水，促进肠胃蠕动，排除体内废物，大家可以养成在此时排便的习惯。",
                "早晨七到九点时胃经活跃，宜进食，请一定要记得吃早餐，以免胃经空腹运作，对身体有碍。肠胃不好的朋友须尽量避免吃粗粮，或是纤维质过高的食物。",
                "脾主消化、吸收，此时是一天内效率最好的时间段，也是帮助吸收辰时食用的早餐营养的时段。",
                "午时心经最旺，宜适当休息，若工作需求不方便午睡，也请闭目养神几分钟，提醒您别忘了在下午一点前用完午餐，好让小肠经在当令的未时妥善吸收营养。",
                "小肠经运作，将食物中的营养吸收进人体，输送至全身，也把浊气送入大肠。也是午饭需于一点前用完的原因之一。",
                "因为未时小肠经运作，将清气输送到全身，人此时也会越来越精神，此时是一天内效率次好的时间。\n另外，由于此时膀胱经活跃，适合多喝水、茶饮(非饮料)，可以补益膀胱，让身体杂质排出，维持好状态。",
                "酉时是补肾最好的时间，空腹喝水可帮助排毒，也可以在此时食用补肾的黑豆、山药、黑芝麻等食物。",
                "此时心包经最旺，应放松心情、保持愉快，也宜适度运动，在心包经运作时散步、稍微运动一下，可以纾解一天的疲惫，使心包经更好的保护心脏、调节身体。",
                "三焦经运作，该准备休息，此时段睡觉最佳，可以使五脏六腑得到休养与调整，对身心有益。\n但现代人较难在此时准备睡觉，可以保持心情平静，在这时聆听舒缓的音乐、看一些放松心情的影片。"
        )

        mJingStringArray = arrayOf("胆经 ", "肝经 ", "肺经 ", "大肠经 ", "胃经 ", "脾经 ", "心经 ", "小肠经 ", "膀胱经 ", "肾经 ", "心包经 ", "三焦经 ")
        mJingDanglingStringArray = arrayOf("胆经当令", "肝经当令", "肺经当令", "大肠经当令", "胃经当令", "脾经当令", "心经当令", "小肠经当令",
                "膀胱经当令", "肾经当令", "心包经当令", "三焦经当令")
        mDizhiShichenStringArray = arrayOf("子时", "丑时", "寅时", "卯时", "辰时", "巳时", "午时", "未时", "申时", "酉时", "戌时", "亥时")

        // Each range covers two hours, compared as HH:mm strings; the first one crosses midnight.
        mPeriodArray = arrayOf(
                "23:00" to "00:59",
                "01:00" to "02:59",
                "03:00" to "04:59",
                "05:00" to "06:59",
                "07:00" to "08:59",
                "09:00" to "10:59",
                "11:00" to "12:59",
                "13:00" to "14:59",
                "15:00" to "16:59",
                "17:00" to "18:59",
                "19:00" to "20:59",
                "21:00" to "22:59"
        )

        mJieqiIdArray = arrayOf(R.id.tv_mangzhong, R.id.tv_xiazhi, R.id.tv_xiaoshu, R.id.tv_dashu,
                R.id.tv_liqiu, R.id.tv_chushu, R.id.tv_bailu, R.id.tv_qiufen, R.id.tv_hanlu,
                R.id.tv_shuangjiang, R.id.tv_lidong, R.id.tv_xiaoxue, R.id.tv_daxue, R.id.tv_dongzhi,
                R.id.tv_xiaohan, R.id.tv_dahan, R.id.tv_lichun, R.id.tv_yushui, R.id.tv_jingzhe,
                R.id.tv_chunfen, R.id.tv_qingming, R.id.tv_guyu, R.id.tv_lixia, R.id.tv_xiaoman
        )

        mDizhiShichenIdArray = arrayOf(R.id.tv_zi_shichen, R.id.tv_chou_shichen, R.id.tv_yin_shichen,
                R.id.tv_mao_shichen, R.id.tv_chen_shichen, R.id.tv_si_shichen, R.id.tv_wu_shichen,
                R.id.tv_wei_shichen, R.id.tv_shen_shichen, R.id.tv_you_shichen, R.id.tv_xu_shichen,
                R.id.tv_hai_shichen
        )

        mDizhiIdArray = arrayOf(R.id.tv_zi, R.id.tv_chou, R.id.tv_yin, R.id.tv_mao,
                R.id.tv_chen, R.id.tv_si, R.id.tv_wu, R.id.tv_wei,
                R.id.tv_shen, R.id.tv_you, R.id.tv_xu, R.id.tv_hai
        )

        mJingIdArray = arrayOf(R.id.tv_danjing, R.id.tv_ganjing, R.id.tv_feijing, R.id.tv_dachangjing,
                R.id.tv_weijing, R.id.tv_pijing, R.id.tv_xinjing, R.id.tv_xiaochangjing,
                R.id.tv_pangguangjing, R.id.tv_shenjing, R.id.tv_xinbaojing, R.id.tv_sanjiaojing
        )

        // Angles step 30 degrees per position, with 午时 (index 6) at 0.
        mPositionToAngleArray =
                arrayOf(180f, 210f, 240f, 270f, 300f, 330f, 0f, 30f, 60f, 90f, 120f, 150f)

        mBinding.apply {
            mJieqiArray = arrayOf(tvMangzhong, tvXiazhi, tvXiaoshu, tvDashu, tvLiqiu, tvChushu,
                    tvBailu, tvQiufen, tvHanlu, tvShuangjiang, tvLidong, tvXiaoxue, tvDaxue,
                    tvDongzhi, tvXiaohan, tvDahan, tvLichun, tvYushui, tvJingzhe, tvChunfen,
                    tvQingming, tvGuyu, tvLixia, tvXiaoman
            )
            mDizhiShichenArray = arrayOf(tvZiShichen, tvChouShichen, tvYinShichen, tvMaoShichen,
                    tvChenShichen, tvSiShichen, tvWuShichen, tvWeiShichen, tvShenShichen,
                    tvYouShichen, tvXuShichen, tvHaiShichen
            )
            mDizhiArray = arrayOf(
                    tvZi, tvChou, tvYin, tvMao, tvChen, tvSi, tvWu, tvWei, tvShen, tvYou, tvXu,
                    tvHai
            )
            mJingArray = arrayOf(tvDanjing, tvGanjing, tvFeijing, tvDachangjing, tvWeijing, tvPijing,
                    tvXinjing, tvXiaochangjing, tvPangguangjing, tvShenjing, tvXinbaojing,
                    tvSanjiaojing
            )
        }
    }

    override fun onClick(v: View?) {
        // Clicks without a view are ignored.
        val id = v?.id ?: return
        when (id) {
            R.id.iv_back -> onBackPressedSupport()
            R.id.tv_mangzhong, R.id.tv_xiazhi, R.id.tv_xiaoshu, R.id.tv_dashu, R.id.tv_liqiu, R.id.tv_chushu,
            R.id.tv_bailu, R.id.tv_qiufen, R.id.tv_hanlu, R.id.tv_shuangjiang, R.id.tv_lidong, R.id.tv_xiaoxue,
            R.id.tv_daxue, R.id.tv_dongzhi, R.id.tv_xiaohan, R.id.tv_dahan, R.id.tv_lichun, R.id.tv_yushui,
            R.id.tv_jingzhe, R.id.tv_chunfen, R.id.tv_qingming, R.id.tv_guyu, R.id.tv_lixia, R.id.tv_xiaoman -> {
                // A term click is always accepted, even while the dial is turning.
                changeJieqi(mJieqiIdArray.indexOf(id))
                onEvent()
            }
            R.id.tv_zi, R.id.tv_chou, R.id.tv_yin, R.id.tv_mao, R.id.tv_chen, R.id.tv_si, R.id.tv_wu, R.id.tv_wei, R.id.tv_shen, R.id.tv_you, R.id.tv_xu,
            R.id.tv_hai -> {
                // Dial clicks are dropped while a rotation is running; otherwise a second step
                // chain would start on the same fields.
                if (mCanClickShichen) {
                    mTargetPosition = mDizhiIdArray.indexOf(id)
                    changeShichenPosition()
                    onEvent()
                }
            }
            R.id.tv_zi_shichen, R.id.tv_chou_shichen, R.id.tv_yin_shichen, R.id.tv_mao_shichen, R.id.tv_chen_shichen, R.id.tv_si_shichen,
            R.id.tv_wu_shichen, R.id.tv_wei_shichen, R.id.tv_shen_shichen, R.id.tv_you_shichen, R.id.tv_xu_shichen, R.id.tv_hai_shichen -> {
                if (mCanClickShichen) {
                    mTargetPosition = mDizhiShichenIdArray.indexOf(id)
                    changeShichenPosition()
                    onEvent()
                }
            }
            R.id.tv_danjing, R.id.tv_ganjing, R.id.tv_feijing, R.id.tv_dachangjing, R.id.tv_weijing, R.id.tv_pijing, R.id.tv_xinjing, R.id.tv_xiaochangjing,
            R.id.tv_pangguangjing, R.id.tv_shenjing, R.id.tv_xinbaojing, R.id.tv_sanjiaojing -> {
                if (mCanClickShichen) {
                    mTargetPosition = mJingIdArray.indexOf(id)
                    changeShichenPosition()
                    onEvent()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        thiz = this
        mBinding = ActivityRegimenDiskBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The translucent status bar and clip padding are set up before initView fills the
        // content.
        enableTranslucentStatusBar()
        setClipPaddingView(mBinding.contentLayout)

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the end of initView.
        unregisterReceiver(mTimeTickReceiver)
    }

    /**
     * Calendar.HOUR is 12-hour (0..11). Because 12 is even, an odd 12-hour value means an odd
     * 24-hour value: 23:00 gives 11 and 13:00 gives 1, so each shichen boundary triggers a step.
     * At 23:00 the current position moves from 11 (亥时) to 0 (子时). If the dial was showing the live
     * time, it follows the clock by turning. If the user had already turned it to the new current
     * shichen, only the text switches to the clock. Between boundaries, only the clock text
     * updates.
     */
    private inner class TimeTickReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val calendar = Calendar.getInstance()
            val hour = calendar[Calendar.HOUR]
            val minute = calendar[Calendar.MINUTE]

            if (hour % 2 == 1 && minute == 0) {
                mCurrentShichenPosition = (mCurrentShichenPosition + 1) % 12
                if (mShowCurrentTime) {
                    mTargetPosition = mCurrentShichenPosition
                    changeShichenPosition()
                } else if (mInitShichenPosition == mCurrentShichenPosition) {
                    mShowCurrentTime = true
                    mBinding.tvTimeRange.text = mTimeFormat.format(System.currentTimeMillis())
                }
            } else if (mShowCurrentTime) {
                mBinding.tvTimeRange.text = mTimeFormat.format(System.currentTimeMillis())
            }
        }
    }

    /**
     * Holds one month's two term days as timestamps at 23:59, plus their indexes in the 24-entry
     * arrays; endPosition is always startPosition + 1.
     */
    private inner class JieqiTime {
        var startTime: Long = 0L
        var endTime: Long = 0L
        var startPosition = 0
        var endPosition = 0
    }
}

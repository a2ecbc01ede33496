/*
 * Provides widget providers with shared helpers for festival names and a delayed wake-up alarm.
 * calculateFestival runs emitFestival on an IO thread and delivers the first non-empty name, or an
 * empty string, to the observer on the main thread. The name comes from the fixed solar table,
 * then the lunar table, the two Sunday-holiday checks, the lunar-festival converter, the 三伏 start
 * days and finally the 数九 start days. setAlarm and cancelAlarm build identical broadcast
 * PendingIntents aimed at the concrete subclass, and a per-key flag in the MMKV store records
 * whether an alarm was set.
 */
package com.bellerio.appwidget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.bellerio.database.EmptySingleObserver
import com.bellerio.festival.FestivalHelper
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.lunar.LunarConverter
import com.bellerio.lunar.SolarTermsUtil
import com.bellerio.utils.CalendarUtils
import com.rj.util.MmkvUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

open class BaseAppWidgetProvider : AppWidgetProvider() {

    companion object {
        /**
         * 24 * 60 * 60 * 1000; day steps below are added as raw milliseconds to timeInMillis.
         */
        const val ONE_DAY_MILLIS = 86400000L

        const val SP_NAME_APP_WIDGET = "sp_name_app_widget"
        /**
         * 10 * 60 * 1000 = 600000 ms, added to elapsedRealtime in setAlarm.
         */
        const val DELAY_MILLIS = 10 * 60 * 1000


        /**
         * Keys are "month-day" with a 1-based month and no zero padding, matching the solarDate
         * string built in emitFestival.
         */
        private val SOLAR_FESTIVALS = mapOf(
            "1-1" to "元旦", "2-14" to "情人节", "3-8" to "妇女节", "4-1" to "愚人节",
            "5-1" to "劳动节", "6-1" to "儿童节", "7-1" to "建党节", "8-1" to "建军节",
            "9-10" to "教师节", "9-18" to "九一八", "10-1" to "国庆节", "11-11" to "光棍节",
            "12-13" to "国家公祭日", "12-24" to "平安夜", "12-25" to "圣诞节"
        )

        private val LUNAR_FESTIVALS = mapOf(
            "正月初一" to "春节", "正月十五" to "元宵节", "五月初五" to "端午节",
            "七月十五" to "中元节", "八月十五" to "中秋节", "九月初九" to "重阳节",
            "十月初一" to "寒衣节", "十月十五" to "下元节", "腊月廿三" to "北方小年",
            "腊月廿四" to "南方小年", "腊月三十" to "除夕"
        )

        /**
         * 获取数九名称
         */
        @JvmStatic
        fun getShuJiuName(calendar: Calendar): String {
            // Work on a copy so the caller's calendar is not moved.
            val copy: Calendar = CalendarUtils.copyCalendar(calendar)
            copy[Calendar.MONTH] = Calendar.DECEMBER
            // For dates from January to November, the relevant 冬至 is in the previous December;
            // e.g. 2024-01-05 uses 2023's 冬至.
            if (calendar[Calendar.MONTH] < Calendar.DECEMBER) {
                copy[Calendar.YEAR] = copy[Calendar.YEAR] - 1
            }
            val year = copy[Calendar.YEAR]
            copy[Calendar.DATE] =
                SolarTermsUtil.getSolarTermDay(year, SolarTermsUtil.SolarTermsEnum.DONGZHI.name)

            // Only the first day of each nine-day period matches, so days inside a period return
            // "". The comparison ignores the year.
            for (i in 1..9) {
                if (isSameDay(copy, calendar)) {
                    return when (i) {
                        1 -> "一九"
                        2 -> "二九"
                        3 -> "三九"
                        4 -> "四九"
                        5 -> "五九"
                        6 -> "六九"
                        7 -> "七九"
                        8 -> "八九"
                        else -> "九九"
                    }
                }
                // Jump to the first day of the next nine-day period.
                copy.timeInMillis = copy.timeInMillis + ONE_DAY_MILLIS * 9
            }
            return ""
        }

        /**
         * 获取三伏名称
         */
        @JvmStatic
        fun getFuName(calendar: Calendar): String {
            val chuFu: Calendar = CalendarUtils.copyCalendar(calendar)
            val year = calendar[Calendar.YEAR]
            chuFu[Calendar.MONTH] = Calendar.JUNE
            chuFu[Calendar.DATE] =
                SolarTermsUtil.getSolarTermDay(year, SolarTermsUtil.SolarTermsEnum.XIAZHI.name)
            // 初伏 is taken as the first 庚 day on or after 夏至, plus 20 days.
            addStemOffsetDays(chuFu, 2)

            if (isSameDay(chuFu, calendar)) {
                return "初伏"
            }
            // 初伏之后
            var zhongFu = CalendarUtils.copyCalendar(chuFu)
            // 中伏 is ten days after 初伏.
            zhongFu.timeInMillis = zhongFu.timeInMillis + ONE_DAY_MILLIS * 10
            if (isSameDay(zhongFu, calendar)) {
                return "中伏"
            }
            // 立秋之后
            val moFu: Calendar = CalendarUtils.copyCalendar(calendar)
            moFu[Calendar.MONTH] = Calendar.AUGUST
            moFu[Calendar.DATE] =
                SolarTermsUtil.getSolarTermDay(year, SolarTermsUtil.SolarTermsEnum.LIQIU.name)
            // 末伏 is the first 庚 day on or after 立秋, with no extra tens.
            addStemOffsetDays(moFu)

            if (isSameDay(moFu, calendar)) {
                return "末伏"
            }
            return ""
        }

        // 按日干推移到下一个庚日，再加上 factor 个十天
        private fun addStemOffsetDays(calendar: Calendar, factor: Int = 0) {
            // The stem is read from the 干支 string, and each offset counts the days forward to the
            // next 庚. For example, a 丙 day gives 4, and with factor 2 the calendar moves 4 + 20 =
            // 24 days; a 庚 day gives 0, so it stays put.
            val targetDayString = getCyclicalDayName(calendar)
            val milliseconds = calendar.timeInMillis
            val stemOffset = when {
                targetDayString.contains("甲") -> 6
                targetDayString.contains("乙") -> 5
                targetDayString.contains("丙") -> 4
                targetDayString.contains("丁") -> 3
                targetDayString.contains("戊") -> 2
                targetDayString.contains("己") -> 1
                targetDayString.contains("庚") -> 0
                targetDayString.contains("辛") -> 9
                targetDayString.contains("壬") -> 8
                else -> 7
            }
            calendar.timeInMillis =
                milliseconds + (stemOffset + factor * 10) * ONE_DAY_MILLIS
        }

        /**
         * 获取日干支
         */
        private fun getCyclicalDayName(calendar: Calendar): String {

            // The Julian day number of the calendar's year, month and date is passed to
            // LunarCalendarHelper.getYearGanzhi, and its result is used as the day's 干支.
            val ganZhi: String = LunarCalendarHelper.getYearGanzhi(
                LunarCalendarHelper.toJulianDayNumber(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DATE]
                )
            )

            return ganZhi
        }

        fun isSameDay(c1: Calendar, c2: Calendar): Boolean {
            // Year is deliberately not compared, since the 数九 walk can cross into the next year.
            return c1[Calendar.MONTH] == c2[Calendar.MONTH]
                    && c1[Calendar.DATE] == c2[Calendar.DATE]
        }

        private fun emitFestival(
            calendar: Calendar,
            emitter: SingleEmitter<String>
        ) {
            try {
                val year: Int = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DATE]

                val lunarDate = LunarCalendarHelper.formatLunarDateText(
                    LunarCalendarHelper.solarToLunar(year, month, day)
                )
                // Calendar.MONTH is zero-based, so 1 October (month 9) becomes "10-1".
                val solarDate = "${month + 1}-${day}"

                // Each source is consulted only if the previous one gave nothing, so a solar-table
                // hit wins over every later check.
                val festivalName: String = SOLAR_FESTIVALS[solarDate]
                    ?: LUNAR_FESTIVALS[lunarDate]
                    ?: when {
                        // 母亲节
                        FestivalHelper.isSundayHoliday(calendar, 4, 2) -> "母亲节"
                        // 父亲节
                        FestivalHelper.isSundayHoliday(calendar, 5, 3) -> "父亲节"
                        else -> {
                            // 查找阴历节日
                            val lunarFestival = LunarConverter.getLunarFestivalName(calendar)
                            // A blank converter result is turned into null so the elvis chain
                            // moves on. getShuJiuName is last and may itself return "".
                            lunarFestival.ifBlank { null } ?: run {
                                getFuName(calendar).ifBlank { null }
                                // 查找“数九”时间
                                    ?: getShuJiuName(calendar)
                            }
                        }
                    }

                emitter.onSuccess(festivalName)
            } catch (tr: Exception) {
                // Any failure in the lunar or solar-term helpers still completes the Single, with
                // an empty name instead of an error.
                emitter.onSuccess("")
            }
        }
    }

    protected fun getHasSetAlarm(key: String): Boolean {
        // The value defaults to false when the key was never saved.
        return MmkvUtils.getValue(SP_NAME_APP_WIDGET, key, false)
    }

    // 计算节假日名称
    protected fun calculateFestival(calendar: Calendar, observer: EmptySingleObserver<String>) {
        // The computation runs on the io scheduler, and the result is delivered to the observer on
        // the Android main thread, where widget views can be updated.
        return Single.create<String> { emitter: SingleEmitter<String> ->
            emitFestival(calendar, emitter)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    protected fun cancelAlarm(context: Context, action: String, requestCode: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The action, request code and flags must match those in setAlarm, or cancel will not find
        // the scheduled PendingIntent. javaClass targets the runtime subclass.
        val intent = Intent(context, javaClass)
        intent.action = action
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(pendingIntent)
    }

    private fun generateFestivalString(
        sb: StringBuilder,
        name: String,
        vertical: Boolean,
    ) {
        for (i in name.indices) {
            sb.append(name[i])
            // In vertical mode a newline goes between characters but not after the last one, e.g.
            // "春节" becomes "春\n节".
            if (vertical && i < name.length - 1) {
                sb.append("\n")
            }
        }
    }

    protected fun getFestivalNamesString(name: String?, vertical: Boolean = false): String {
        val sb = StringBuilder()
        // A null or blank name yields an empty string.
        name
            ?.ifBlank { null }
            ?.also { generateFestivalString(sb, it, vertical) }
        return sb.toString()
    }

    protected fun saveHasSetAlarm(hasSetAlarm: Boolean, key: String) {
        MmkvUtils.putValue(SP_NAME_APP_WIDGET, key, hasSetAlarm)
    }

    protected fun setAlarm(context: Context, action: String, requestCode: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, javaClass)
        intent.action = action
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        // Elapsed realtime with a WAKEUP type fires ten minutes from now and wakes the device,
        // independent of wall-clock changes.
        val triggerTime: Long = SystemClock.elapsedRealtime() + DELAY_MILLIS
        // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze; older versions
        // fall back to setExact.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                triggerTime,
                pendingIntent
            )
        } else {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pendingIntent)
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Delivery of the alarm broadcast goes through here to the platform's AppWidgetProvider
        // handling; subclasses can override to react to their action.
        super.onReceive(context, intent)
    }
}

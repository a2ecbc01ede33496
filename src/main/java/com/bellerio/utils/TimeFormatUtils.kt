/*
 * Turns second counts into Chinese unit strings (years, days, hours, minutes, seconds) using
 * integer division, so every part is truncated. formatDurationDetailed, formatDurationSingleUnit
 * and formatDurationCompact choose a formatter by comparing against the unit constants. Separate
 * helpers extract the time of day from a timestamp, zero-pad numbers, and obtain a day-end
 * timestamp through LunarCalendarHelper.
 */
package com.bellerio.utils

import com.bellerio.lunar.LunarCalendarHelper
import java.util.Calendar

object TimeFormatUtils {
    const val MILLIS_PER_SECOND = 1000L
    const val SECONDS_PER_MINUTE = 60L
    const val SECONDS_PER_HOUR = 3600L
    const val SECONDS_PER_DAY = 86400L
    /**
     * A year is fixed at 365 days; leap days are not counted.
     */
    const val SECONDS_PER_YEAR = 31536000L

    fun formatMinutes(durationSeconds: Long): String {
        return "${durationSeconds / SECONDS_PER_MINUTE}分钟"
    }

    fun formatDaysHours(durationSeconds: Long): String {
        val days = durationSeconds / SECONDS_PER_DAY
        // Example: 90000 s gives 1 day, with 3600 s left over as 1 hour, so the result is days
        // plus 1 hour.
        val hours = durationSeconds % SECONDS_PER_DAY / SECONDS_PER_HOUR
        // Whole days drop the hour part.
        return if (hours <= 0L) {
            "${days}天"
        } else {
            "${days}天${hours}小时"
        }
    }

    fun formatDaysHoursMinutes(durationSeconds: Long): String {
        val days = durationSeconds / SECONDS_PER_DAY
        val remaining = durationSeconds % SECONDS_PER_DAY
        val hours = remaining / SECONDS_PER_HOUR
        val minutes = remaining % SECONDS_PER_HOUR / SECONDS_PER_MINUTE
        return "${days}天${hours}小时${minutes}分钟"
    }

    fun formatDays(durationSeconds: Long): String {
        return "${durationSeconds / SECONDS_PER_DAY}天"
    }

    fun formatDayNumber(timeMillis: Long): String {
        // One-based day index since the epoch, counted in whole UTC days: 0 gives "1", 86400000
        // gives "2".
        return (timeMillis / (SECONDS_PER_DAY * MILLIS_PER_SECOND) + 1).toString()
    }

    fun formatHoursMinutesSeconds(durationSeconds: Long): String {
        val hours = durationSeconds / SECONDS_PER_HOUR
        val remaining = durationSeconds % SECONDS_PER_HOUR
        val minutes = remaining / SECONDS_PER_MINUTE
        val seconds = remaining % SECONDS_PER_MINUTE
        return "${hours}小时${minutes}分钟${seconds}秒"
    }

    fun formatHoursMinutes(durationSeconds: Long): String {
        val hours = durationSeconds / SECONDS_PER_HOUR
        val minutes = durationSeconds % SECONDS_PER_HOUR / SECONDS_PER_MINUTE
        // With minutes present, the shorter hour and minute unit words are used; whole hours keep
        // the long form.
        return if (minutes <= 0L) {
            "${hours}小时"
        } else {
            "${hours}时${minutes}分"
        }
    }

    fun formatHours(durationSeconds: Long): String {
        return "${durationSeconds / SECONDS_PER_HOUR}小时"
    }

    fun formatMinutesSeconds(durationSeconds: Long): String {
        return "${durationSeconds / SECONDS_PER_MINUTE}分${durationSeconds % SECONDS_PER_MINUTE}秒"
    }

    fun formatSeconds(durationSeconds: Long): String {
        return "${durationSeconds}秒"
    }

    fun formatDurationDetailed(durationSeconds: Long): String {
        return when {
            // Comparisons are strict, so exactly 86400 s takes the hours branch and reads as 24
            // hours, 0 minutes, 0 seconds.
            durationSeconds > SECONDS_PER_YEAR -> formatYearsDaysHours(durationSeconds)
            durationSeconds > SECONDS_PER_DAY -> formatDaysHoursMinutes(durationSeconds)
            else -> formatHoursMinutesSeconds(durationSeconds)
        }
    }

    fun formatDurationSingleUnit(durationSeconds: Long): String {
        return when {
            durationSeconds > SECONDS_PER_YEAR -> formatYears(durationSeconds)
            durationSeconds > SECONDS_PER_DAY -> formatDays(durationSeconds)
            durationSeconds > SECONDS_PER_HOUR -> formatHours(durationSeconds)
            // Exactly 60 s falls to the seconds branch and shows as 60 seconds.
            durationSeconds > SECONDS_PER_MINUTE -> formatMinutes(durationSeconds)
            else -> formatSeconds(durationSeconds)
        }
    }

    fun formatYearsAndDays(durationSeconds: Long): String {
        val years = durationSeconds / SECONDS_PER_YEAR
        val days = durationSeconds % SECONDS_PER_YEAR / SECONDS_PER_DAY
        return if (days <= 0L) {
            "${years}年"
        } else {
            "${years}年${days}天"
        }
    }

    @JvmStatic
    fun formatDurationCompact(durationSeconds: Long): String {
        return when {
            durationSeconds > SECONDS_PER_YEAR -> formatYearsAndDays(durationSeconds)
            durationSeconds > SECONDS_PER_DAY -> formatDaysHours(durationSeconds)
            durationSeconds > SECONDS_PER_HOUR -> formatHoursMinutes(durationSeconds)
            // Example: 125 s gives 2 minutes 5 seconds.
            durationSeconds > SECONDS_PER_MINUTE -> formatMinutesSeconds(durationSeconds)
            else -> formatSeconds(durationSeconds)
        }
    }

    fun formatYearsDaysHours(durationSeconds: Long): String {
        val years = durationSeconds / SECONDS_PER_YEAR
        val remaining = durationSeconds % SECONDS_PER_YEAR
        val days = remaining / SECONDS_PER_DAY
        val hours = remaining % SECONDS_PER_DAY / SECONDS_PER_HOUR
        return "${years}年${days}天${hours}小时"
    }

    fun formatYears(durationSeconds: Long): String {
        return "${durationSeconds / SECONDS_PER_YEAR}年"
    }

    /**
     * Milliseconds since local midnight; millis are dropped.
     */
    fun getTimeOfDayMillis(timeMillis: Long): Long {
        // Fields are read in the device's default time zone. Example: 13:05:09 gives 47109000.
        return Calendar.getInstance()
            .apply { this.timeInMillis = timeMillis }
            .let { calendar ->
                (
                    calendar.get(Calendar.HOUR_OF_DAY) * SECONDS_PER_HOUR +
                        calendar.get(Calendar.MINUTE) * SECONDS_PER_MINUTE +
                        calendar.get(Calendar.SECOND)
                    ) * MILLIS_PER_SECOND
            }
    }

    @JvmStatic
    fun padTwoDigits(value: Int): String {
        // Only single-digit values get a leading zero; 5 becomes "05", 12 stays "12".
        return if (value < 10) {
            "0$value"
        } else {
            value.toString()
        }
    }

    @JvmStatic
    fun getDayEndTimestamp(timestamp: Long): Long {
        // The input is in seconds. Year, month and day are read in the default time zone, then
        // passed with hour 24 to LunarCalendarHelper, whose result is returned as is.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = timestamp * MILLIS_PER_SECOND
        }
        return LunarCalendarHelper.toShanghaiMillisWithTime(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            24,
            0,
            0
        )
    }
}

/*
 * Tracks a daily merit count in one Long that PackedCounter packs together with the time of the
 * last write. The getter gives the count only when that time falls on today.
 */
package com.bellerio.utils.preferences

import com.bellerio.utils.CalendarUtils
import com.rj.util.MmkvUtils

object MeritAwardPrefs {

    private const val meritAwardPreferencesName = "preferences_merit_award"

    /**
     * 功德次数（long型数值同时存储次数和上次记录时间）
     */
    private const val countTimesKey = "key_merit_award_count_times"

    var countTimes: Int
        get() = PackedCounter.unpack(
            MmkvUtils.getValue(
                meritAwardPreferencesName,
                countTimesKey,
                0L
            )
        ).run {
            // A count of 5 written yesterday reads as 0 today. The stored Long stays as it is
            // until the next write.
            if (CalendarUtils.isSameDay(System.currentTimeMillis(), second)) {
                first
            } else {
                0
            }
        }
        set(countTimes) {
            // Every write stamps the current time, so setting any count also moves it to today.
            MmkvUtils.setValue(
                meritAwardPreferencesName,
                countTimesKey,
                PackedCounter.pack(countTimes, System.currentTimeMillis())
            )
        }
}

/*
 * Keeps three persistent close counters in one MMKV store, one each for the calendar, huang and
 * weather ad sides, and checks each against its own threshold read from SwitchPreferences. Callers
 * increment a counter on each close and ask the matching limit check afterwards.
 */
package com.bellerio.utils.preferences

import com.rj.util.MmkvUtils

object AdSidePrefs {

    private const val prefsName = "preferences_ad_side"
    private const val closeTimesKey = "key_ad_side_close_times"
    private const val huangCloseTimesKey = "key_ad_side_close_times_huang"
    private const val weatherCloseTimesKey = "key_ad_side_close_times_weather"

    fun isCalendarCloseLimitReached(): Boolean {
        val times = SwitchPreferences.closeTimesToHideCalendarAdSide
        // A threshold of zero or less turns the limit off, so the check stays false however many
        // closes are counted; with a threshold of 3 it becomes true after the third increment.
        if (times <= 0) return false
        return getCalendarCloseTimes() >= times
    }

    fun incrementCalendarCloseTimes() {
        // Read-then-write: the stored count, 0 when absent, plus one.
        MmkvUtils.setValue(prefsName, closeTimesKey, getCalendarCloseTimes() + 1)
    }

    fun isHuangCloseLimitReached(): Boolean {
        val times = SwitchPreferences.closeTimesToHideHuangliAdSide
        if (times <= 0) return false
        return getHuangCloseTimes() >= times
    }

    fun incrementHuangCloseTimes() {
        MmkvUtils.setValue(prefsName, huangCloseTimesKey, getHuangCloseTimes() + 1)
    }

    fun isWeatherCloseLimitReached(): Boolean {
        val times = SwitchPreferences.closeTimesToHideWeatherAdSide
        if (times <= 0) return false
        return getWeatherCloseTimes() >= times
    }

    fun incrementWeatherCloseTimes() {
        MmkvUtils.setValue(prefsName, weatherCloseTimesKey, getWeatherCloseTimes() + 1)
    }

    private fun getCalendarCloseTimes(): Int {
        return MmkvUtils.getValue(prefsName, closeTimesKey, 0)
    }

    private fun getHuangCloseTimes(): Int {
        return MmkvUtils.getValue(prefsName, huangCloseTimesKey, 0)
    }

    private fun getWeatherCloseTimes(): Int {
        return MmkvUtils.getValue(prefsName, weatherCloseTimesKey, 0)
    }
}

/*
 * Keeps four stored call counters, one per widget kind plus one shared one, and four on/off flags
 * held only in memory. Each check method reads its counter from the preferences_app_widget store
 * with default 0, writes back that value plus one, and reports whether the value before the
 * increment equals a fixed threshold, so it answers true on exactly one call. The enabled flags
 * are plain fields that are never stored, so they start as true in every process.
 */
package com.bellerio.utils.preferences

import com.rj.util.MmkvUtils

/**
 * Preferences about appWidget
 */
object AppWidgetPrefs {

    const val preferencesName = "preferences_app_widget"

    const val keyWeather = "key_app_widget_weather"
    const val keyHuangli = "key_app_widget_huangli"
    const val keyFortune = "key_app_widget_fortune"
    const val keyAll = "key_app_widget_all"

    /**
     * Threshold 4: calls one to four read 0 to 3 and return false, the fifth call reads 4 and
     * returns true, and later calls read 5 and up.
     */
    fun checkAllWidgetCount(): Boolean {
        val value = MmkvUtils.getValue(preferencesName, keyAll, 0)
        MmkvUtils.setValue(preferencesName, keyAll, value + 1)
        return value == 4
    }

    /**
     * Threshold 1, so only the second call returns true; the huangli and weather checks below
     * follow the same rule with their own keys.
     */
    fun checkFortuneWidgetCount(): Boolean {
        val value = MmkvUtils.getValue(preferencesName, keyFortune, 0)
        MmkvUtils.setValue(preferencesName, keyFortune, value + 1)
        return value == 1
    }

    fun checkHuangliWidgetCount(): Boolean {
        val value = MmkvUtils.getValue(preferencesName, keyHuangli, 0)
        MmkvUtils.setValue(preferencesName, keyHuangli, value + 1)
        return value == 1
    }

    fun checkWeatherWidgetCount(): Boolean {
        val value = MmkvUtils.getValue(preferencesName, keyWeather, 0)
        MmkvUtils.setValue(preferencesName, keyWeather, value + 1)
        return value == 1
    }

    private var weatherEnabled = true

    private var huangliEnabled = true

    private var fortuneEnabled = true

    private var allEnabled = true

    var isWeatherEnabled: Boolean
        get() {
            return weatherEnabled
        }

        set(value) {
            weatherEnabled = value
        }

    var isHuangliEnabled: Boolean
        get() {
            return huangliEnabled
        }

        set(value) {
            huangliEnabled = value
        }

    var isFortuneEnabled: Boolean
        get() {
            return fortuneEnabled
        }

        set(value) {
            fortuneEnabled = value
        }

    var isAllEnabled: Boolean
        get() {
            return allEnabled
        }

        set(value) {
            allEnabled = value
        }
}

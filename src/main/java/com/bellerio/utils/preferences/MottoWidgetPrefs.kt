/*
 * Records when the motto widget's full-screen ad was closed, and allows the ad again only on a
 * later calendar day.
 */
package com.bellerio.utils.preferences

import com.bellerio.utils.CalendarUtils
import com.rj.util.MmkvUtils

object MottoWidgetPrefs {

    private const val mottoWidgetPreferencesName = "preferences_motto_widget"

    /**
     * 格言桌面组件全屏广告关闭时间（时间戳）
     */
    private const val fullScreenAdClosedTimeKey = "key_full_screen_ad_closed_time"

    fun saveFullScreenAdClosedTime() {
        MmkvUtils.setValue(
            mottoWidgetPreferencesName,
            fullScreenAdClosedTimeKey,
            System.currentTimeMillis()
        )
    }

    /**
     * With nothing stored, 0L is compared with now. If the ad was closed earlier today, this
     * returns false.
     */
    fun shouldShowFullScreenAd(): Boolean {
        val previousClosedTime = MmkvUtils.getValue(
            mottoWidgetPreferencesName,
            fullScreenAdClosedTimeKey,
            0L
        )
        //上次关闭时间不是今天
        return !CalendarUtils.isSameDay(previousClosedTime, System.currentTimeMillis())
    }
}

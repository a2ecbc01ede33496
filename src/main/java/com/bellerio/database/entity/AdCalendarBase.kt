package com.bellerio.database.entity

import android.content.Context
import com.bellerio.utils.LinkRouter

/**
 * What the calendar's date ads have in common: the text shown on the day, where a tap leads
 * (deepLink first, then url by type: web, native or download) and the show period in epoch
 * seconds, both ends included.
 */
open class AdCalendarBase {

    var name: String? = null
    var url: String? = null
    var deepLink: String? = null
    var type: String? = null
    var start: Long = 0
    var end: Long = 0
    var statisticEvent: String? = null

    /**
     * Uses the device clock, so a changed system time moves ads in or out of their period.
     */
    fun isInShowPeriod(): Boolean = isInShowPeriod(System.currentTimeMillis())

    /** Whether the given time (milliseconds) falls in the show period. */
    fun isInShowPeriod(timeMillis: Long): Boolean {
        val seconds = timeMillis / 1000
        // start must be at least 1, so an ad whose start is still 0 never shows. Example: start
        // 100, end 200, timeMillis 200_999 gives second 200, which is shown; 201_000 is not.
        return start in 1..seconds && seconds <= end
    }

    fun onClick(context: Context?, sourceFrom: String?) {
        // A null context makes the tap do nothing.
        context ?: return
        LinkRouter.openByType(context, deepLink, type, url, name, "", "", "", sourceFrom)
    }
}

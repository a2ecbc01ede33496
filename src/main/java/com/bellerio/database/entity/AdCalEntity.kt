package com.bellerio.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellerio.utils.CalendarUtils

/**
 * A date ad on the month calendar, for a solar (dateType 0) or lunar (1) month and day; of two ads
 * on one day the higher priority is shown.
 */
@Entity(tableName = "ad_calendar")
open class AdCalEntity : AdCalendarBase() {

    /**
     * An id of 0 lets Room generate it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var month: Int = 0
    var day: Int = 0
    /**
     * 0 is solar and 1 lunar. It is part of getUniqueKey, so the same month and day stay apart
     * across the two calendars.
     */
    var dateType: Int = 0
    var priority: Int = 0

    /** The day's key, as CalendarUtils.toDateInt makes it. */
    fun getUniqueKey(): Int = CalendarUtils.toDateInt(month, day, dateType)
}

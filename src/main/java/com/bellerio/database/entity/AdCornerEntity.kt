package com.bellerio.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellerio.utils.CalendarUtils

/**
 * A corner mark (theme) on a day of the month calendar, for a solar (dateType 0) or lunar (1)
 * month and day.
 */
@Entity(tableName = "ad_corner")
open class AdCornerEntity : AdCalendarBase() {

    /**
     * Left at 0 so Room assigns the id on insert; a nonzero id is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var month: Int = 0
    var day: Int = 0
    var dateType: Int = 0
    var priority: Int = 0

    /** The day's key, as CalendarUtils.toDateInt makes it. */
    fun getUniqueKey(): Int = CalendarUtils.toDateInt(month, day, dateType)
}

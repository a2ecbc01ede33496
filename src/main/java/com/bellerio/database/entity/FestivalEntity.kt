package com.bellerio.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A festival on a solar (dateType 0) or lunar (1) month and day, of a festival type (the settings
 * choose which types show) and a priority, between startYear and endYear (0 for no bound).
 */
@Entity(tableName = "festival")
open class FestivalEntity {

    @PrimaryKey
    var festivalId: Int = 0
    var name: String? = null
    var shortName: String? = null
    var month: Int = 0
    var day: Int = 0
    var dateType: Int = 0
    var type: Int = 0
    var priority: Int = 0
    var startYear: Int = 0
    var endYear: Int = 0

    /**
     * Both bounds are inclusive and 0 or less means open. Example: startYear 2000, endYear 2010
     * gives false for 1999 and 2011, true for 2000 and 2010.
     */
    fun isValid(year: Int): Boolean {
        if (startYear > 0 && year < startYear) {
            return false
        }
        return endYear <= 0 || year <= endYear
    }
}

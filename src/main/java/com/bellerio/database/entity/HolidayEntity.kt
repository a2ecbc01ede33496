package com.bellerio.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One official day off (status 0) or working day (status 1) of a year.
 */
@Entity(tableName = "holiday")
class HolidayEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var year: Int,
    var month: Int,
    var day: Int,
    var status: Int
)

package com.bellerio.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.bellerio.database.entity.HolidayEntity

/**
 * insert has no conflict strategy, so a duplicate key aborts the insert.
 */
@Dao
interface HolidayDao {

    /**
     * Sorted by date, so callers can walk the rows in order.
     */
    @Query("SELECT * FROM holiday ORDER BY year, month, day")
    fun queryAll(): List<HolidayEntity?>?

    @Insert
    fun insert(holidayList: List<HolidayEntity>)

    /**
     * Lets one year's holidays be replaced without touching other years.
     */
    @Query("DELETE FROM holiday WHERE year = :year")
    fun deleteByYear(year: Int)

    @Query("DELETE FROM holiday")
    fun deleteAll()
}

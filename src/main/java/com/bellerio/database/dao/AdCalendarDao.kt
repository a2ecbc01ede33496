/*
 * Room DAO that reads, bulk-inserts and clears ad_calendar rows.
 */
package com.bellerio.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.bellerio.database.entity.AdCalEntity

@Dao
interface AdCalendarDao {

    /**
     * Returns at most 31 rows, sorted by month, then day, then dateType.
     */
    @Query("SELECT * FROM ad_calendar ORDER BY month, day, dateType LIMIT 31 OFFSET 0")
    fun queryAll(): List<AdCalEntity?>?

    @Insert
    fun insert(adCalendarList: List<AdCalEntity>)

    @Query("DELETE FROM ad_calendar")
    fun deleteAll()
}

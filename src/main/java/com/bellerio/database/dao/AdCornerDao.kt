/*
 * Room DAO that reads, bulk-inserts and clears ad_corner rows.
 */
package com.bellerio.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.bellerio.database.entity.AdCornerEntity

@Dao
interface AdCornerDao {

    /**
     * Returns at most 31 rows, in month, day, dateType order.
     */
    @Query("SELECT * FROM ad_corner ORDER BY month, day, dateType LIMIT 31 OFFSET 0")
    fun queryAll(): List<AdCornerEntity?>?

    @Insert
    fun insert(adCalendarList: List<AdCornerEntity>)

    @Query("DELETE FROM ad_corner")
    fun deleteAll()
}

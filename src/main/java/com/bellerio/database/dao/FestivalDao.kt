package com.bellerio.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.bellerio.database.entity.FestivalEntity

/**
 * dateType 0 is a solar date and 1 a lunar one. With an empty excludedTypes, SQLite's NOT IN ()
 * excludes nothing.
 */
@Dao
interface FestivalDao {

    /**
     * Returns every row, in no set order.
     */
    @Query("SELECT * FROM festival")
    fun queryAll(): List<FestivalEntity?>?

    @Query("SELECT * FROM festival WHERE festivalId = :festivalId")
    fun queryById(festivalId: Int): FestivalEntity?

    /**
     * The festivals on a solar month and day, leaving out the given types.
     */
    @Query("SELECT * FROM festival WHERE dateType = 0 AND month = :month AND day = :day AND type NOT IN (:excludedTypes)")
    fun queryByDate(month: Int, day: Int, excludedTypes: IntArray): List<FestivalEntity?>?

    /**
     * The festivals on a solar month and day or on a lunar month and day, leaving out the given
     * types.
     */
    @Query("SELECT * FROM festival WHERE ((dateType = 0 AND month = :month AND day = :day) OR (dateType = 1 AND month = :lunarMonth AND day = :lunarDay)) AND type NOT IN (:excludedTypes)")
    fun queryByDate(month: Int, day: Int, lunarMonth: Int, lunarDay: Int, excludedTypes: IntArray): List<FestivalEntity?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(festivalList: List<FestivalEntity>)

    /**
     * Matches rows by primary key; rows not in the table are skipped.
     */
    @Update
    fun update(festivalList: List<FestivalEntity>)

    /**
     * Removes every row. The queries find nothing until rows are inserted again.
     */
    @Query("DELETE FROM festival")
    fun deleteAll()
}

/*
 * Room DAO to list, fetch by festivalId, bulk-insert and clear festival_detail rows. Insert uses
 * REPLACE, so a row clashing on a key overwrites the stored row instead of failing.
 */
package com.bellerio.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bellerio.database.entity.FestivalDetailEntity

@Dao
interface FestivalDetailDao {

    @Query("SELECT * FROM festival_detail")
    fun queryAll(): List<FestivalDetailEntity?>?

    @Query("SELECT * FROM festival_detail WHERE festivalId = :festivalId")
    fun queryById(festivalId: Int): FestivalDetailEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(festivalDetailList: List<FestivalDetailEntity>)

    @Query("DELETE FROM festival_detail")
    fun deleteAll()
}

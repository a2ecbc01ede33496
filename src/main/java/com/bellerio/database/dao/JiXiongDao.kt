/*
 * Room DAO fetching the single huanglijixiong row matching both jx and gz, or null.
 */
package com.bellerio.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bellerio.database.entity.JiXiongEntity

@Dao
interface JiXiongDao {

    @Query("SELECT DISTINCT * FROM huanglijixiong WHERE jx = :jx AND gz = :gz")
    fun queryJiXiong(jx: Int, gz: Int): JiXiongEntity?
}

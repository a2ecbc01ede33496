/*
 * Room DAO with read-only lookups of dreams rows by category1, category2, recommend flag, id, name
 * substring or id list. Every list query except queryAll sorts by sequence descending, the
 * category2 queries put higher recommend values first, and several cap the row count with a
 * caller-given limit.
 */
package com.bellerio.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bellerio.database.entity.DreamEntity

@Dao
interface DreamDao {
    /**
     * In SQLite a limit of 0 returns no rows, while a negative limit removes the cap.
     */
    @Query("SELECT DISTINCT * FROM dreams WHERE category1 = :categoryId ORDER BY sequence DESC LIMIT :limit OFFSET 0")
    fun queryByFirstCategory(categoryId: Int, limit: Int): List<DreamEntity?>?

    @Query("SELECT DISTINCT * FROM dreams WHERE category2 = :categoryId ORDER BY recommend DESC, sequence DESC")
    fun queryBySecondCategory(categoryId: Int): List<DreamEntity?>?

    @Query("SELECT DISTINCT * FROM dreams WHERE category2 = :categoryId AND recommend = :recommend ORDER BY recommend DESC, sequence DESC")
    fun queryBySecondCategory(categoryId: Int, recommend: Int): List<DreamEntity?>?

    @Query("SELECT DISTINCT * FROM dreams WHERE recommend = 1 ORDER BY sequence DESC LIMIT :limit OFFSET 0")
    fun queryHotDream(limit: Int): List<DreamEntity?>?

    @Query("SELECT DISTINCT * FROM dreams WHERE id = :dreamId")
    fun queryById(dreamId: Int): DreamEntity?

    @Query("SELECT DISTINCT * FROM dreams WHERE name LIKE '%' || :name || '%' ORDER BY sequence DESC LIMIT :limit OFFSET 0")
    fun queryByName(name: String, limit: Int): List<DreamEntity?>?

    @Query("SELECT DISTINCT * FROM dreams WHERE id IN (:dreams) ORDER BY sequence DESC LIMIT :limit OFFSET 0")
    fun queryByIds(dreams: Array<String>, limit: Int): List<DreamEntity?>?

    @Query("SELECT * FROM dreams")
    fun queryAll(): List<DreamEntity?>?
}

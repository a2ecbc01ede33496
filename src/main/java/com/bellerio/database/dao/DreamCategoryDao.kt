/*
 * Room DAO that fetches one category row by id, or lists a parent's child categories in sequence
 * order.
 */
package com.bellerio.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bellerio.database.entity.DreamCategoryEntity

@Dao
interface DreamCategoryDao {

    /**
     * Yields null when no row has this id.
     */
    @Query("SELECT DISTINCT * FROM category WHERE id = :categoryId")
    fun queryById(categoryId: Int): DreamCategoryEntity?

    @Query("SELECT DISTINCT * FROM category WHERE parent = :parentId ORDER BY sequence")
    fun queryByParentId(parentId: Int): List<DreamCategoryEntity?>?
}

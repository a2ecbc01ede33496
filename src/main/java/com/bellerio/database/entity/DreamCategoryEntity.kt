package com.bellerio.database.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A dream category of dream.db. Top categories have parent 0; type marks a category whose dreams
 * are listed directly (1) or the dream encyclopaedia (2).
 */
@Entity(tableName = "category")
class DreamCategoryEntity {

    @PrimaryKey
    var id: Int = 0
    var name: String? = null
    var parent: Int = 0
    var sequence: Int = 0
    var type: Int = 0

    /** Whether the category is the one picked in a category list. */
    @Ignore
    var isSelect: Boolean = false

    /**
     * Any type other than TYPE_DIRECT or TYPE_WIKI makes both checks false.
     */
    fun isDirectCategory(): Boolean = type == TYPE_DIRECT

    fun isDreamWiKi(): Boolean = type == TYPE_WIKI

    /** No category icon is bundled; 0 leaves the icon view empty. */
    fun getIconResourceId(): Int = 0

    /**
     * These must equal the type values stored in dream.db, or categories lose their kind.
     */
    companion object {
        const val TYPE_DIRECT = 1
        const val TYPE_WIKI = 2
    }
}

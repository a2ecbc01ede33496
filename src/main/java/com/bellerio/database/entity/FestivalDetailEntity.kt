package com.bellerio.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The detail page of a festival: its show date and its cards, kept as the JSON text they came in.
 */
@Entity(tableName = "festival_detail")
open class FestivalDetailEntity {

    /**
     * Set by the caller, not generated; one detail row per festivalId.
     */
    @PrimaryKey
    var festivalId: Int = 0
    var name: String? = null
    var showDate: String? = null
    /**
     * Kept as received; nothing here checks it, so bad JSON only shows when it is parsed.
     */
    var detailJsonStr: String? = null
}

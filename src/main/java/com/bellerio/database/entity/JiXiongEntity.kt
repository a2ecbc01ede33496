package com.bellerio.database.entity

import androidx.room.Entity

/**
 * The lucky (js) and unlucky (xs) gods of a day, by its jian-chu value (jx) and day gan-zhi (gz).
 */
@Entity(tableName = "huanglijixiong", primaryKeys = ["jx", "gz"])
class JiXiongEntity {
    /**
     * Key is the pair (jx, gz); neither column is unique alone.
     */
    var jx: Int = 0
    var gz: Int = 0
    var js: String? = null
    var xs: String? = null
}

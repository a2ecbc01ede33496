package com.bellerio.http.entity.dream

/**
 * A dream as the server sends it (the same fields as the dreams table, under their JSON names).
 */
class DreamInfo(
    var id: Int = 0,
    var category1: Int = 0,
    var category2: Int = 0,
    var name: String? = null,
    var content: String? = null,
    var recommend: Int = 0,
    var sequence: Int = 0,
    var is_long: Int = 0,
    var dream_like_id: String? = null
)

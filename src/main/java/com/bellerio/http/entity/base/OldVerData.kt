package com.bellerio.http.entity.base

/**
 * Server data with its version, in the older form where ver is a string ("1.0").
 */
open class OldVerData<T>(
    var ver: String? = null,
    var data: T? = null
)

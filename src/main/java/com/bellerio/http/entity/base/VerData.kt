package com.bellerio.http.entity.base

/**
 * Server data with its version number; the app sends the versions it holds and keeps the data
 * until a newer version comes.
 */
open class VerData<T>(
    var ver: Int = 0,
    var data: T? = null
)

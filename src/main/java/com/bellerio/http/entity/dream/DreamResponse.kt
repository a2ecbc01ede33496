/*
 * Holds an optional DreamInfo payload; null when none was set.
 */
package com.bellerio.http.entity.dream

class DreamResponse(
    var data: DreamInfo? = null
)

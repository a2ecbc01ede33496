/*
 * Holds a mutable status code, message and enabled flag.
 */
package com.bellerio.festival.model

class FestivalStatus {
    var code: Int? = null
    var message: String? = null
    var enabled = false
}

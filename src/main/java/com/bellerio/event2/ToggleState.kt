/*
 * Pairs a position that defaults to -1 with a checked flag that starts false.
 */
package com.bellerio.event2

class ToggleState(
    var position: Int = -1,
    var checked: Boolean = false
)

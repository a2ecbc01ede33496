/*
 * Holds a mutable Int value that is -1 when the constructor gets none.
 */
package com.bellerio.event2

class IntBox(
    var value: Int = -1
)

/*
 * Carries a mutable count that defaults to -1 when no value is passed.
 */
package com.bellerio.event2

class Counter(
    var count: Int = -1
)

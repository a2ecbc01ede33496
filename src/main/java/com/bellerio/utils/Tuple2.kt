/*
 * Mutable pair whose equals and hashCode come from both fields and whose toString prints "(first,
 * second)". Changing a field changes its hash, so instances kept in hashed collections must not be
 * mutated.
 */
package com.bellerio.utils

data class Tuple2<A, B>(
        var first: A,
        var second: B) {
    override fun toString(): String = "($first, $second)"
}

/*
 * Infix builder, for example 1 pairOf "a" gives Tuple2(1, "a").
 */
package com.bellerio.utils

object PairUtils {
    infix fun <A, B> A.pairOf(that: B): Tuple2<A, B> = Tuple2(this, that)
}

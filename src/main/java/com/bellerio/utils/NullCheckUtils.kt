/*
 * Null checks over varargs; with no arguments anyNull is false, so allNotNull is true.
 */
package com.bellerio.utils

object NullCheckUtils {
    fun allNotNull(vararg args: Any?) = !anyNull(*args)

    @JvmStatic
    fun anyNull(vararg args: Any?) = args.any { it == null }
}

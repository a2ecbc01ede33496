/*
 * Supplies an extension that turns a null String into an empty one.
 */
package com.bellerio.utils.text

/**
 * null 转为空串
 */
fun String?.nullToEmpty(): String {
    return if (this == null) {
        ""
    } else {
        this
    }
}

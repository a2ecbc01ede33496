package com.bellerio.utils

/** The element at index, or null for a null list or a bad index (ListUtils.safeGet). */
fun <T> List<T>?.safeGet(index: Int): T? = ListUtils.safeGet(this, index)

/** The size, 0 for a null list (ListUtils.safeSize). */
fun List<*>?.safeSize(): Int = ListUtils.safeSize(this)

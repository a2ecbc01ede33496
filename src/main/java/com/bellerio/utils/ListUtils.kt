package com.bellerio.utils

object ListUtils {
    /**
     * 使用 Kotlin 标准库的安全访问方法
     * @param list 要访问的列表
     * @param index 索引位置
     * @return 安全获取的元素，如果索引无效则返回 null
     */
    @JvmStatic
    fun <T> safeGet(list: List<T>?, index: Int): T? {
        // Negative or too-large indexes give null, as does a null list.
        return list?.getOrNull(index)
    }

    /**
     * 更安全的访问方法，处理 null 列表
     * @param list 要检查的列表
     * @return 列表的大小，如果列表为 null 则返回 0
     */
    @JvmStatic
    fun safeSize(list: List<*>?): Int {
        return list?.size ?: 0
    }
}

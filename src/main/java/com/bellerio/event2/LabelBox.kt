package com.bellerio.event2

/**
 * 文字标记容器
 */
class LabelBox @JvmOverloads constructor(var label: String? = null)

package com.bellerio.event2

/**
 * 尺寸容器
 */
class SizeBox(var size: Int)

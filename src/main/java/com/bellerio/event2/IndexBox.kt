package com.bellerio.event2

/**
 * 序列容器
 */
class IndexBox(var index: Int)

package com.bellerio.event2

/**
 * 数字容器
 */
class NumberBox(var number: Int)

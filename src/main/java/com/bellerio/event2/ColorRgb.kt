package com.bellerio.event2

/**
 * 颜色
 */
class ColorRgb(var red: Int, var green: Int, var blue: Int)

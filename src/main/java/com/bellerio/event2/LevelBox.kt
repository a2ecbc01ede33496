package com.bellerio.event2

/**
 * 等级容器
 */
class LevelBox @JvmOverloads constructor(var level: Int = 0)

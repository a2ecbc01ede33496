package com.bellerio.event2

/**
 * 时间戳容器
 */
class TimeBox(var timestamp: Long)

package com.bellerio.home.calendar.view.pull

/**
 * @desc日历界面拉伸效果  偏移量
 */
class PullOffset(var offset: Float)

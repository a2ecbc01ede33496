package com.bellerio.home.calendar.view.appropriate

/**
 * 黄历宜忌条目数据封装：文字及是否为宜
 */
class AppropriateItem(
    var text: String? = null,
    var suitable: Boolean = false
)

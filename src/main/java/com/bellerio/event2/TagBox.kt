package com.bellerio.event2

/**
 * 标签容器
 */
class TagBox(var tag: String?)

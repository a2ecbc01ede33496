/*
 * Carries ad IDs plus the background resource and style that an ad row uses.
 */
package com.bellerio.home.base.model

open class MobInfoAdModel {
    var adId: String? = null

    var adPlacementId: String? = null
    var background: Int = 0

    /**
     * 1 单独的背景图
     * 2 中间的卡片
     * 3 底部的卡片
     * 4 顶部的卡片
     * 5 白色背景的卡片
     */
    var style: Int = 1
}

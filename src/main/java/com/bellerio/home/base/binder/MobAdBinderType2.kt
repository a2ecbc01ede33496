package com.bellerio.home.base.binder

import com.bellerio.home.base.model.MobInfoAdModel

/**
 * adType 为 2 的 MOB 广告 binder 类
 *
 */
class MobAdBinderType2 : BaseMobAdBinder<MobInfoAdModel, BaseMobAdBinder.MobInfoAdHolder>() {

    /**
     * Sets adType to 2 for the shared base binder logic.
     */
    init {
        adType = 2
    }

}

package com.bellerio.home.base.binder

import com.bellerio.home.base.model.MobInfoAdModel

/**
 * adType 为 1 的 MOB 广告 binder 类
 *
 */
class MobAdBinderType1C : BaseMobAdBinder<MobInfoAdModel, BaseMobAdBinder.MobInfoAdHolder>() {

    /**
     * Sets adType to 1 for the shared base binder logic.
     */
    init {
        adType = 1
    }

}

package com.bellerio.home.base.binder

import com.bellerio.home.base.model.MobInfoAdModel

/**
 * adType 为 3 的 MOB 广告 binder 类
 *
 */
class MobAdBinderType3 : BaseMobAdBinder<MobInfoAdModel, BaseMobAdBinder.MobInfoAdHolder>() {

    /**
     * Sets adType to 3 for the shared base binder logic.
     */
    init {
        adType = 3
    }

}

/*
 * Binder for MobInfoAdModel items that keeps the base ad binder behaviour and sets adType to 1.
 */
package com.bellerio.home.fortune.view.binder

import com.bellerio.home.base.model.MobInfoAdModel
import com.bellerio.home.base.binder.BaseMobAdBinder

class FortuneMobAdBinder : BaseMobAdBinder<MobInfoAdModel, BaseMobAdBinder.MobInfoAdHolder>() {

    init {

        adType = 1
    }
}

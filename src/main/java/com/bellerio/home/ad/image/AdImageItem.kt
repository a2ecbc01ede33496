/*
 * Ad list model that carries an optional private image and sets its placement label and card
 * background when constructed.
 */
package com.bellerio.home.ad.image

import com.bellerio.R
import com.bellerio.home.base.model.MobInfoAdModel
import com.bellerio.http.entity.tab.HuangLiTabEntity

class AdImageItem(img: HuangLiTabEntity.AdPrivateImg? = null) : MobInfoAdModel() {
    var image = img

    init {
        // The ad id is left empty; only the placement label and background get real values here.
        adId = ""
        adPlacementId = "黄历页-网盟大图广告"
        background = R.drawable.bg_calendar_card
    }
}

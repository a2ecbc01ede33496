package com.bellerio.http.entity.ad

import com.bellerio.http.entity.base.VerData

/**
 * The festival detail page's operating data (fetchFestivalDetail): the prayer links per festival
 * (adPray, versioned: its ver goes back as verAdPray), the page background per festival
 * (background, verBackground) and the two switches FestivalAdPrefs keeps.
 */
class AdFestivalDetail {
    var adPray: VerData<List<AdPray>>? = null
    var background: VerData<List<DetailBackground>>? = null
    /**
     * Both switches default to 0 when absent; FestivalAdPrefs keeps them.
     */
    var adMobImgTextSwitch: Int = 0
    var adPraySwitch: Int = 0

    /** The background image (bgUrl) of one festival's detail page. */
    class DetailBackground {
        /**
         * An int here, while AdPray's key for a festival is a string.
         */
        var festivalId: Int = 0
        var bgUrl: String? = null
    }
}

package com.bellerio.http.entity

import com.bellerio.http.entity.base.VerData

/**
 * The compass page's data (ApiList.fetchCompassData): for each god direction (喜神, 财神, 生门,
 * 福神) a recommendation with its text, button text, link and image.
 */
class CompassEntity(
    var compass: VerData<List<BusinessDistribution?>>? = null
) {
    /**
     * One direction's recommendation; godName says which. Entries in the list may be null.
     */
    class BusinessDistribution(
        var godName: String? = null,
        var instruction: String? = null,
        var buttonText: String? = null,
        var jumpUrl: String? = null,
        var imageUrl: String? = null
    )
}

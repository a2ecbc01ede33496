package com.bellerio.http.entity.ad

/**
 * Ad source ids. Keep the values distinct, since they are compared by value.
 */
const val AD_MOB_FLOAT: Int = 1
const val AD_MOB_IMGTEXT: Int = 2

/**
 * A slot that can be filled from more than one source: the ad network's (mobSource, one of the
 * AD_MOB_* ids, -1 for none), whether the app's own ad is shown (showCustom 1), and that own ad.
 */
class AdMultiSource(
    var mobSource: Int = -1,
    var showCustom: Int = 1,
    var adCustom: com.bellerio.http.entity.base.VerData<AdBase>? = null
)

/*
 * A full-screen motto ad whose validity is decided by its Lottie animation when one is attached.
 */
package com.bellerio.http.entity.motto

import com.bellerio.validation.ValidationUtils
import com.bellerio.http.entity.LottieEntity
import com.bellerio.http.entity.ad.AdBase

class MottoFullScreenAd : AdBase() {
    var lottieImg: LottieEntity? = null

    /**
     * With lottieImg set, the ad needs non-blank zipUrl and md5, isInTimeWindow true and
     * hasInstalled false; a failure there gives false and never falls back to AdBase.
     */
    override fun isValid(): Boolean =
        lottieImg?.let { lottie ->
            !lottie.zipUrl.isNullOrBlank() && !lottie.md5.isNullOrBlank() && ValidationUtils.isInTimeWindow(
                startTime,
                endTime
            ) && !hasInstalled()
        } ?: super.isValid()
}

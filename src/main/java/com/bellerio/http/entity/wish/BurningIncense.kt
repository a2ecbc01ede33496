package com.bellerio.http.entity.wish

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An incense burning in a god's burner (NewBlessTabEntity.PrayInfo.burner): which incense and
 * offering package, when it burns out (server seconds) and the images and introductions of the
 * incense, flowers, candles, fruit and teapot shown around it.
 */
@Parcelize
class BurningIncense(
    var incenseId: Int = 0,
    var offeringsPkgId: Int = 0,
    var burnedEndTime: Long = 0,
    var incenseImage: String? = null,
    var incenseIntroduce: String? = null,
    var flowerImage: String? = null,
    var flowerIntroduce: String? = null,
    var candleImage: String? = null,
    var candleIntroduce: String? = null,
    var fruitImage: String? = null,
    var fruitIntroduce: String? = null,
    var teapotImage: String? = null,
    var teapotIntroduce: String? = null
) : Parcelable

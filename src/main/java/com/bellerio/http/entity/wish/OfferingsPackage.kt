package com.bellerio.http.entity.wish

import com.bellerio.R

/**
 * An offerings package (flowers, candles, fruit, teapot) chosen with an incense; images are URLs,
 * the companion gives the placeholder shown while they load.
 */
class OfferingsPackage {
    var id: Int = 0
    var name: String? = null
    var label: String? = null
    var thumbnail: String? = null
    var price: String? = null
    var desc: String? = null
    var type: Int = 0
    /**
     * Defaults to -1 when the reply has no such field; 0 has to come from the server.
     */
    var isDefaultChecked: Int = -1
    var flowerImage: String? = null
    var candleImage: String? = null
    var fruitImage: String? = null
    var teapotImage: String? = null

    /**
     * pkgId is never read. Every package, whatever its id, maps to the same bundled placeholder
     * drawable.
     */
    companion object {
        /** No per-package art is bundled: every package shows the offering placeholder. */
        @JvmStatic
        fun getFlowerImageByPkgId(pkgId: Int): Int = R.drawable.pray_room_offering_thumb_default

        @JvmStatic
        fun getCandleImageByPkgId(pkgId: Int): Int = R.drawable.pray_room_offering_thumb_default

        @JvmStatic
        fun getFruitImageByPkgId(pkgId: Int): Int = R.drawable.pray_room_offering_thumb_default

        @JvmStatic
        fun getTeapotImageById(pkgId: Int): Int = R.drawable.pray_room_offering_thumb_default
    }
}

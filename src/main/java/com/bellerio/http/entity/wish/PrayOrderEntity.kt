package com.bellerio.http.entity.wish

/**
 * PrayOrderConfig's answer for a chosen incense and offerings package: the pay modes offered,
 * the hint for given (free) items and the burn-time options.
 */
class PrayOrderEntity {
    var supportPayMode: List<Int>? = null
    var givenHint: String? = null
    var orderList: List<OrderConfig>? = null

    /**
     * One burn-time option: refill (the time text), merit, prices (currentPrice "0" is free),
     * blessCoin price (< 0: not payable with coins) and the user's coin balance.
     */
    class OrderConfig {
        var configId: Int = 0
        var refill: String? = null
        var merit: String? = null
        /**
         * Text, not a number: "0" marks a free option.
         */
        var currentPrice: String? = null
        var originalPrice: String? = null
        /**
         * Defaults to -1, so a missing field means the option cannot be paid with coins.
         */
        var blessCoin: Int = -1
        var isCoinEnough: Boolean = false
        var coinTotal: Int = 0
        var isDefaultChecked: Int = 0
    }
}

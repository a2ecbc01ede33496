package com.bellerio.http.entity.wish

/**
 * GetWishes' answer: the fast wishes, the user's last wish to this god, whether the new-year
 * campaign is on (inDateRange 1) and whether the user has wished before (hasMadeFirstWish -1: no).
 */
class Wish {
    var fastWishes: List<FastWish>? = null
    var lastWish: LastWish? = null
    var inDateRange: Int = 0
    /**
     * Defaults to 0 when absent, which is not -1, the "no first wish yet" value.
     */
    var hasMadeFirstWish: Int = 0

    class LastWish {
        var content: String? = null
        var userName: String? = null
    }
}

package com.bellerio.http.entity.wish

/** How many users have invited a god. */
class WishPopularList {
    var godId: String? = null
    /**
     * The number of users who invited the god with this godId.
     */
    var invited: Int = 0
}

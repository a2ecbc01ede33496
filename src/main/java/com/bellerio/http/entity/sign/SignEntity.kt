package com.bellerio.http.entity.sign

/**
 * Answer to signing in (ApiList.sign / signViaWatchVideo): the user's merit after it, and the
 * merit and cash the sign-in itself gave.
 */
class SignEntity(
    var merit: Int = 0,
    var signMerit: Int = 0,
    var cash: String? = null
)

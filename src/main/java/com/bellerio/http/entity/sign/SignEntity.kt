package com.bellerio.http.entity.sign

/**
 * Answer to signing in (ApiList.sign / signViaWatchVideo): the merit and cash it gave.
 */
class SignEntity(
    var signMerit: Int = 0,
    var cash: String? = null
)

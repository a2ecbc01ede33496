package com.bellerio.http.entity

/**
 * Limits of the interstitial ads: shows per day, minimum seconds between hot-start shows, delay
 * before showing, app starts after install without one, and the partner network's daily free
 * starts and type.
 */
class AdInterstitial(
    var totalShowTimesDaily: Int = 0,
    var hotStartShowInterval: Int = 600,
    var delayShowTime: Int = 0,
    var notShowTimesFromInstall: Int = 0,
    var partnerNotShowTimesDaily: Int = 0,
    var partnerType: Int = 0,
    var adPrivate: List<com.bellerio.http.entity.ad.AdInterstitialPrivate>? = null
)

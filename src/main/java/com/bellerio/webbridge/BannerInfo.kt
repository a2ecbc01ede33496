package com.bellerio.webbridge

/**
 * The values CookieSyncHelper writes as the page's cookies: SDK level (state), pass id (title),
 * version name (subtitle) and code (count), channel (label), device id (description), package
 * (icon).
 */
class BannerInfo {
    /**
     * state and count start at 0, the strings at null, until they are set.
     */
    var state: Int = 0
    var title: String? = null
    var subtitle: String? = null
    var count: Int = 0
    var label: String? = null
    var description: String? = null
    var icon: String? = null
}

package com.bellerio.http.entity.ad

/**
 * The calendar tab's floating bottom banner: an operating slot (AdBase: image, target, statistic
 * event) shown for showTimes seconds (0 or less = the layout's own duration).
 */
open class AdBottomBanner : AdBase() {
    /**
     * Defaults to 0 when the server leaves it out, so the banner keeps the layout's own duration.
     */
    var showTimes: Int = 0
}

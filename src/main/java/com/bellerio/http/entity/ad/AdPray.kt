package com.bellerio.http.entity.ad

import android.content.Context

/**
 * A prayer link placed on an almanac term or a festival (key: the term or the festival id): its
 * title and text, the part of the text that is the link (replace), the button text, and where it
 * leads (AdBase's url and urlType).
 */
open class AdPray : AdBase() {
    var key: String? = null
    var replace: String? = null
    var button: String? = null

    /** The link text's colour ("#rrggbb"). */
    var color: String? = null

    /** Opens the link, reported as a click, with the page's source. */
    fun onClick(context: Context?, sourceFrom: String?) {
        // The click is reported before jump runs, so it is counted even when jump opens nothing.
        onStatistic(com.bellerio.analytics.EventNames.SUFFIX_CLICK)
        jump(context, sourceFrom)
    }
}

package com.bellerio.database.entity

/**
 * The background image ad of the month calendar (kept as JSON in the cache, not in a table).
 */
open class AdImageEntity : AdCalendarBase() {
    /**
     * Only the displayed image; a tap still goes through deepLink or url from the base class,
     * never imgUrl.
     */
    var imgUrl: String? = null
}

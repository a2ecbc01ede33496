package com.bellerio.http.entity.base

/**
 * A card of a tab page with its place: cards are sorted by pos, and a card with hide 1 is left
 * out. A card whose data the app fills in itself (ad cards) shows without data.
 *
 * The app keeps each card's place between launches as one int, "position_hide" (CalendarPrefs):
 * pos * 2 + hide, so the prefs' defaults (2, 6, 8, 12...) are shown cards at places 1, 3, 4, 6...
 */
open class PosData<T>(
    var data: T? = null,
    var pos: Int = 0,
    var hide: Int = 0,
    var showWithoutData: Boolean = false
) {

    /**
     * Hidden wins over everything; otherwise a card needs data unless showWithoutData is set, as
     * for ad cards.
     */
    fun canShow(): Boolean = hide != HIDE && (data != null || showWithoutData)

    /** The value CalendarPrefs stores for this card: pos * 2 + hide (hide 0 or 1). */
    fun generateCacheValue(): Int = pos * 2 + (if (hide == HIDE) 1 else 0)

    companion object {
        // Only 1 hides; any other hide value shows and is stored as 0. Round trip: pos 3 hidden
        // gives 7, which gives pos 3, hide 1.
        const val HIDE = 1

        /**
         * A card the server did not send, placed from the stored "position_hide" value
         * (see [generateCacheValue]).
         */
        @JvmStatic
        @JvmOverloads
        fun <T> createInstance(data: T?, cacheValue: Int, showWithoutData: Boolean = false): PosData<T> =
            PosData(data, cacheValue / 2, cacheValue % 2, showWithoutData)
    }
}

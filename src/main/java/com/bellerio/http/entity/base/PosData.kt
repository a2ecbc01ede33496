package com.bellerio.http.entity.base

/**
 * A card of a tab page with its place: cards are sorted by pos, and a card with hide 1 is left
 * out. A card whose data the app fills in itself (ad cards) shows without data.
 */
open class PosData<T>(
    var data: T? = null,
    var pos: Int = 0,
    var hide: Int = 0,
    var showWithoutData: Boolean = false
) {

    fun canShow(): Boolean = hide != HIDE && (data != null || showWithoutData)

    companion object {
        const val HIDE = 1

        /** A card the server did not send, at the position the app kept for it. */
        @JvmStatic
        @JvmOverloads
        fun <T> createInstance(data: T?, pos: Int, showWithoutData: Boolean = false): PosData<T> =
            PosData(data, pos, 0, showWithoutData)
    }
}

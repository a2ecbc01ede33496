/*
 * Base list item holding a data payload, a card position and a flag; the position picks the card's
 * background drawable.
 */
package com.bellerio.home.card.item

import com.bellerio.R

open class BaseItem<DATA>(var data: DATA, var position: Int = POSITION_DEFAULT, var flag: Boolean = false) {

    companion object {
        const val POSITION_DEFAULT = 0
        const val POSITION_TOP = 1
        const val POSITION_MIDDLE = 2
        const val POSITION_BOTTOM = 3
    }

    /**
     * Any value other than the four constants falls back to the same drawable as POSITION_DEFAULT.
     */
    fun getShadowResId(): Int {
        val resId: Int = when (position) {
            POSITION_DEFAULT -> R.drawable.calendar_main_round_bg
            POSITION_TOP -> R.drawable.calendar_shadow_top
            POSITION_MIDDLE -> R.drawable.calendar_shadow_middle
            POSITION_BOTTOM -> R.drawable.calendar_shadow_bottom
            else -> R.drawable.calendar_main_round_bg
        }
        return resId
    }
}

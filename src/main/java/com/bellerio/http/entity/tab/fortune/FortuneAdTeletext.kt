package com.bellerio.http.entity.tab.fortune

import android.content.Context
import com.bellerio.http.entity.ad.AdBase

/**
 * An image-text slot inside a fortune page (the whole card's lucky thing, each sub index). The app
 * stamps where it sits: tabType (day 0, week 1, month 2, sample -1), subIndex (0..3 the sub
 * indexes, 4 the whole card), topMargin in px and the card shadow type.
 */
class FortuneAdTeletext : AdBase() {
    var tabType: Int = 0
    var subIndex: Int = 0
    var topMargin: Int = 0
    var shadowType: Int = 0

    /** Reports the click and opens the slot's target. */
    fun dealWithClickAction(context: Context?) {
        // Goes through AdBase.onClick, which reports and opens. The stamped place fields are not
        // passed along.
        onClick(context)
    }
}

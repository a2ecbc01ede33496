package com.bellerio.http.entity.wish

import com.bellerio.http.entity.card.CardCommon
import com.bellerio.validation.ValidationUtils
import java.io.Serializable

/**
 * The fortune tab's bless card: three entries (incense, lamp, shop); the incense entry can carry
 * the "first incense" label (firstIncenseLabelSwitch 1 = shown).
 */
class CardBlessEntity : Serializable {
    var cardTitle: String? = null
    /**
     * Holds every entry as sent; validItems drops those outside their show period.
     */
    var items: List<BlessItem>? = null

    /** The entries inside their show period. */
    val validItems: List<BlessItem>?
        get() = items?.filter { ValidationUtils.isInTimeWindow(it.startTime, it.endTime) }

    /**
     * Extends the common card item, which supplies the startTime and endTime that validItems
     * checks.
     */
    class BlessItem : CardCommon.CardItem() {
        var firstIncenseLabelSwitch: Int = 0
    }
}

package com.bellerio.http.entity

import com.bellerio.http.entity.ad.AdPray

/**
 * A festival's detail page: id, name, the date text, and its cards.
 */
class FestivalDetailInfo(
    var festivalId: Int = 0,
    var name: String? = null,
    var showDate: String? = null,
    var displayCard: List<DisplayCard>? = null
) {
    /**
     * A card of the page: a text section (title, detail) or, inserted by the app, an ad card
     * (type as FestivalDetailActivity's CARD_TYPE_*; adPray for the prayer card; eventPrefix names
     * its statistic events).
     */
    class DisplayCard(
        var type: Int = 0,
        var title: String? = null,
        var detail: String? = null,
        var adPray: AdPray? = null,
        var eventPrefix: String? = null
    )
}

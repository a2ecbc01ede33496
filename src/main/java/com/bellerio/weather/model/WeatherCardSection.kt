/*
 * Mutable holder for a card's title, subtitle, footer and items, all null until assigned.
 */
package com.bellerio.weather.model

import com.bellerio.http.entity.card.CardCommon

class WeatherCardSection {
    var title: String? = null
    var subtitle: String? = null
    var footer: String? = null
    var items: List<CardCommon.CardItem>? = null
}

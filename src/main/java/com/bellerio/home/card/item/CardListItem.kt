/*
 * List item wrapping card items at the default position.
 */
package com.bellerio.home.card.item

import com.bellerio.http.entity.card.CardCommon

class CardListItem(items: List<CardCommon.CardItem>) : BaseItem<List<CardCommon.CardItem>>(items) {

}

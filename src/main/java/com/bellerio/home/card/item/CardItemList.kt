/*
 * List item wrapping card items with an explicit card position.
 */
package com.bellerio.home.card.item

import com.bellerio.http.entity.card.CardCommon

class CardItemList(items: List<CardCommon.CardItem>, position: Int) : BaseItem<List<CardCommon.CardItem>>(items, position) {

}

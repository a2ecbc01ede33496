/*
 * List item wrapping one common list entry at a given position.
 */
package com.bellerio.home.card.item

import com.bellerio.http.entity.tab.MineTabEntity

class MineItem(items: MineTabEntity.CommonListItem, position: Int) : BaseItem<MineTabEntity.CommonListItem>(items, position) {

}

/*
 * Item carrying optional user property info, held both as data and in a separate mutable property
 * field.
 */
package com.bellerio.home.card.item

import com.bellerio.http.entity.tab.MineTabEntity

class UserPropertyItem(info: MineTabEntity.UserPropertyInfo? = null) : BaseItem<MineTabEntity.UserPropertyInfo?>(info) {
    var property = info
}

/*
 * Item carrying an optional string, also exposed as value.
 */
package com.bellerio.home.card.item

class StringItem(value: String? = null) : BaseItem<String?>(value) {
    val value = value
}

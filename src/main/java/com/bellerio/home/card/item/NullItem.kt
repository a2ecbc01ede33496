/*
 * Item with no real data, using Unit as its payload.
 */
package com.bellerio.home.card.item

class NullItem : BaseItem<Unit>(Unit)

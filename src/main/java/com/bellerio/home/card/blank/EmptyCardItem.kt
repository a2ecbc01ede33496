/*
 * Marker type with no state for an empty card entry.
 */
package com.bellerio.home.card.blank

class EmptyCardItem {
}

/*
 * Marker type with no fields for an empty title holder.
 */
package com.bellerio.home.title.holder

class EmptyHolder {
}

/*
 * Holds one read-only count that may be null and is fixed at construction.
 */
package com.bellerio.event2

class CountHolder(val count: Int?)

/*
 * Pairs a read-only integer code with a date string; both are set once.
 */
package com.bellerio.event2

class DateEntry(val code: Int, val dateString: String)

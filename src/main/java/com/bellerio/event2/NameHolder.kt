/*
 * Keeps one read-only, nullable text value given at construction.
 */
package com.bellerio.event2

class NameHolder(val text: String?)

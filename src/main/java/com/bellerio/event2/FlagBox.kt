/*
 * Wraps one mutable Boolean flag; the class is open, so subclasses can extend it.
 */
package com.bellerio.event2

open class FlagBox(var flag: Boolean)

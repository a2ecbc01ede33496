/*
 * Declares Marker, an empty open class that other classes can subclass.
 */
package com.bellerio.event2

open class Marker

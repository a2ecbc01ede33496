/*
 * Holds a mutable Int rating that callers must always pass, having no default.
 */
package com.bellerio.event2

class RatingBox(
    var rating: Int
)

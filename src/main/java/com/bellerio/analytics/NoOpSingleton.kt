/*
 * Provides a singleton whose doNothing function has an empty body, so calling it has no effect.
 */
package com.bellerio.analytics

object NoOpSingleton {

    private var flag = false

    fun doNothing() {
    }
}

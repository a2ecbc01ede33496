package com.bellerio.advertise.splash

/**
 * Splash state shared across the app: when the app last went to the background (0 after a deep
 * link opened it, so that start is not treated as a return from the background).
 */
object SplashAdProvider {
    @JvmStatic
    var switchToBackgroundTime: Long = 0L
}

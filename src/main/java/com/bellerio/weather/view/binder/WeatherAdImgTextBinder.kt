/*
 * Sets up WeatherAdBinder with ad type 3 and zero top margin.
 */
package com.bellerio.weather.view.binder

class WeatherAdImgTextBinder() : WeatherAdBinder(mTopMargin = 0) {
    init {
        setAdType(3)
    }
}

/*
 * Sets up WeatherAdBinder with ad type 1 at construction; its bind step only calls the parent's
 * onBindViewHolder.
 */
package com.bellerio.weather.view.binder

import com.bellerio.home.base.model.MobInfoAdModel

class WeatherAdBigImgBinder() : WeatherAdBinder() {
    init {
        setAdType(1)
    }

    override fun onBindViewHolder(
        holder: WeatherAdBinder.WeatherAdHolder,
        position: Int, item: MobInfoAdModel
    ) {
        super.onBindViewHolder(holder, position, item)
    }
}

package com.bellerio.weather.model

import com.bellerio.http.entity.weather.WeatherDetailEntity

/**
 * 天气对
 */
class WeatherPair(
    var first: WeatherDetailEntity.Weather? = null,
    var second: WeatherDetailEntity.Weather? = null,
)

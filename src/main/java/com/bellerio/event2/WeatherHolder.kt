package com.bellerio.event2

import com.bellerio.http.entity.weather.WeatherDetailEntity

/**
 * 天气消息容器
 */
class WeatherHolder(
    var weatherInfo: WeatherDetailEntity.WeatherInfo? = null,
    var city: String? = null,
    var date: String? = null
)

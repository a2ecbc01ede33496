/*
 * Groups a nullable list of hourly weather entries with a position, date and day name.
 */
package com.bellerio.weather.model

import com.bellerio.http.entity.weather.WeatherDetailEntity

class HourlyWeatherGroup(
    var hourlyWeathers: List<WeatherDetailEntity.HourlyWeather?>?,
    var position: Int,
    var date: String?,
    var dayName: String?,
)

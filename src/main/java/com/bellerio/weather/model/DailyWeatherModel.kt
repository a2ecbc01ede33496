/*
 * Parcelable wrapper that lets a nullable list of daily weather entries travel in an Intent.
 */
package com.bellerio.weather.model

import android.os.Parcelable
import com.bellerio.http.entity.weather.WeatherDetailEntity
import kotlinx.parcelize.Parcelize

@Parcelize
class DailyWeatherModel(var dailyWeathers: List<WeatherDetailEntity.DailyWeather?>?) : Parcelable

package com.bellerio.weather.model

/**
 * The weather view model of one city page of the weather tab (WeatherDetailFragment).
 */
class WeatherDetailViewModel : BaseWeatherViewModel()

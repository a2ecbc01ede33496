package com.bellerio.weather.model

/**
 * The weather view model of the calendar tab's huangli card (HuangLiCardBottomViewGroup), shared
 * through WeatherIconHelper.
 */
class WeatherViewModel : BaseWeatherViewModel()

package com.bellerio.http.entity

/**
 * The current weather of the followed cities (getWeatherList), merged by cityId into the
 * WeatherCityMgrEntity list.
 */
class WeatherListEntity {
    var cities: WeatherCityMgrEntity.ManagerInfo? = null
    var weathers: Weathers? = null

    class Weathers {
        /**
         * Entries may be null.
         */
        var items: List<WeatherItem?>? = null
    }

    /**
     * Matched to a CityInfo by cityId. The other fields fill that city's fields of the same name.
     */
    class WeatherItem {
        var cityId: String? = null
        var weather: String? = null
        var currTemp: String? = null
        var lowTemp: String? = null
        var highTemp: String? = null
        var imgCode: String? = null
    }
}

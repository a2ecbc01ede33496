package com.bellerio.http.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The followed cities as the server keeps them (getCity): the city list with the home (located)
 * city id. dataState is set by the app: how the list was loaded (0 failed, -1 pull-to-refresh,
 * -2 first load, 2 local reorder; BaseWeatherViewModel.STATE_*).
 */
data class WeatherCityMgrEntity(
    var cities: ManagerInfo? = null,
    var dataState: Int = 0
) {
    /**
     * Also the cities block of WeatherListEntity, so both replies share this shape.
     */
    class ManagerInfo {
        /** The located city's id; "0" or blank = none yet. */
        var homeId: String? = null
        /**
         * Null when the reply carries no list. Being mutable, it can be reordered or extended in
         * place.
         */
        var items: MutableList<CityInfo>? = null
    }

    /**
     * One followed city with its current weather. footer marks the app's "add a city" row in the
     * manage list; location marks the located city. Temperatures and the weather text are as the
     * server sends them (text); imgCode picks the weather icon. Parcelable: ChooseCityActivity gets the
     * current list as an extra.
     */
    @Parcelize
    class CityInfo(
        var footer: Boolean = false,
        var location: Boolean = false,
        var cityName: String? = null,
        var cityId: String? = null,
        var order: Int = 0,
        var weather: String? = null,
        var currTemp: String? = null,
        var lowTemp: String? = null,
        var highTemp: String? = null,
        var imgCode: String? = null
    ) : Parcelable
}

package com.bellerio.http.entity

import com.bellerio.bean.CommonCity

/**
 * The reply to adding, removing or reordering followed cities, also posted on the event bus:
 * status (1 done, 0 failed, 2 reorder finished), msg, and — set by the app — the city it is
 * about, whether that city is the located one, and the new order (adapterData) after a reorder.
 */
class HandleWeatherCityResponse(
    var status: Int = 0,
    var msg: String? = null,
    var city: CommonCity? = null,
    var location: Boolean = false,
    var adapterData: List<WeatherCityMgrEntity.CityInfo>? = null
) {
    /** Same flag as [location] (AddCityCallback's name for it). */
    var isLocation: Boolean
        get() = location
        /**
         * Gives Java callers setIsLocation to match the isLocation getter. Both read and write the
         * same location field.
         */
        @JvmName("setIsLocation") set(value) {
            location = value
        }
}

/*
 * Receives the result of the add-city request and posts exactly one value to the model's
 * handleData, tagged with the requested city and location flag.
 */
package com.bellerio.weather.model

import com.bellerio.bean.CommonCity
import com.bellerio.http.entity.HandleWeatherCityResponse
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response

class AddCityCallback(
    private val city: CommonCity,
    private val location: Boolean,
    private val model: BaseWeatherViewModel
) : Callback<Response<HandleWeatherCityResponse?>> {

    override fun onResponse(
        call: Call<Response<HandleWeatherCityResponse?>>?,
        response: Response<HandleWeatherCityResponse?>?
    ) {
        // This counts as success only if the response is successful and data.status is 1. Any
        // other case, including a null response, goes to the elvis branch.
        response?.takeIf(HttpProxyFactory::isSuccess)
            ?.data
            ?.takeIf { it.status == 1 }
            ?.let {
                it.status = 1
                it.city = city
                it.isLocation = location
                model.handleData.value = it
            } ?: let {
            // A failed body is still posted, with status forced to 0. If there is no body, null is
            // posted.
            response?.data?.let {
                it.status = 0
                it.isLocation = location
                it.city = city
            }
            model.handleData.value = response?.data
        }
    }

    override fun onFailure(
        call: Call<Response<HandleWeatherCityResponse?>>?,
        throwable: Throwable?
    ) {
        model.handleData.value = HandleWeatherCityResponse(0)
    }
}

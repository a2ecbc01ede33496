/*
 * Sends an edited city list to the server with the current user's pass ID and publishes the
 * outcome as a HandleWeatherCityResponse through handleData, inherited from BaseWeatherViewModel.
 * The request runs asynchronously, and the callback rewrites the status field. Observers see 2 for
 * an accepted edit and 0 otherwise.
 */
package com.bellerio.weather.model

import app.init.AppContextHolder
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.HandleWeatherCityResponse
import com.bellerio.user.CalendarUserCenterHelper
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response

class WeatherCityManageViewModel : BaseWeatherViewModel() {
    fun editCityManageList(cities: String?) {
        val appContext = AppContextHolder.getContext()
        val passId = CalendarUserCenterHelper.getPassId(appContext)
        val apiClient = ApiProvider.apiList
        apiClient
            .editCity(cities, passId)
            .enqueue(object : Callback<Response<HandleWeatherCityResponse?>> {
                override fun onResponse(
                    call: Call<Response<HandleWeatherCityResponse?>>?,
                    response: Response<HandleWeatherCityResponse?>?
                ) {
                    val successfulResponse = response?.takeIf { HttpProxyFactory.isSuccess(it) }
                    // A response counts as accepted only when the HTTP layer reports success and
                    // the body's status is 1. Any other status, such as 0 or 3, falls to the else
                    // branch.
                    val responseData = successfulResponse
                        ?.data
                        ?.takeIf { it.status == 1 }
                    if (responseData != null) {
                        // Server status 1 is rewritten to 2, so observers can tell a confirmed
                        // edit from the raw server value.
                        responseData.status = 2
                        handleData.value = responseData
                    } else {
                        // A rejected body is still published, with its status forced to 0. If the
                        // response or its data is null, null is published instead.
                        response?.data?.status = 0
                        handleData.value = response?.data
                    }
                }

                override fun onFailure(
                    call: Call<Response<HandleWeatherCityResponse?>>?,
                    e: Throwable?
                ) {
                    // Network or parsing failures publish a new response built with status 0, the
                    // same status as the rejected case.
                    handleData.value = HandleWeatherCityResponse(0)
                }
            })

    }
}

/*
 * Refreshes the weather widget in the background. It reads the current city, attaches stored
 * coordinates when they belong to that city, requests weather details, and caches the weatherInfo
 * part under the city's weather key before broadcasting a refresh action to WeatherAppWidget.
 * onHandleIntent waits on a latch released by whichever callback runs, so the request completes
 * inside the IntentService worker thread instead of after the service has stopped.
 */
package com.bellerio.appwidget.service

import android.app.IntentService
import android.content.Intent
import android.text.TextUtils
import com.bellerio.appwidget.WeatherAppWidget
import com.bellerio.data.UserLocationStore
import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.weather.WeatherDetailEntity
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import java.util.HashMap
import java.util.concurrent.CountDownLatch

class WeatherIntentService : IntentService {

    constructor() : super("WeatherIntentService")
    constructor(name: String?) : super(name)

    override fun onHandleIntent(intent: Intent?) {
        val commonCity = UserLocationStore.getCurrentCity(this)

        // With no current city nothing is requested; the widget is only notified.
        if (commonCity == null) {
            notifyWeatherWidget()
            return
        }

        // Keeps the worker thread alive until the asynchronous request has finished
        val countDownLatch = CountDownLatch(1)

        val ddcs = commonCity.getCityId()
        val localtype = commonCity.getAreaType()
        var lng = 0.0
        var lat = 0.0

        // Stored as "longitude,latitude,cityId"; only used when it belongs to this city
        val latlng = UserLocationStore.getLocationLatLng(this)
        if (!latlng.isNullOrEmpty()) {
            // Splitting or parsing exceptions are swallowed, so the request still goes out with
            // whatever of lng and lat was set, 0.0 by default.
            try {
                val latlngs = latlng.split(",")
                if (latlng.length > 2 && TextUtils.equals(ddcs, latlngs[2])) {
                    lng = latlngs[0].toDouble()
                    lat = latlngs[1].toDouble()
                }
            } catch (e: Exception) {
            }
        }

        // Area types of 1 or less are sent as 2; for example, 0 becomes 2 while 3 is sent
        // unchanged.
        ApiProvider.apiList.fetchWeather(
            ddcs,
            if (localtype > 1) localtype else 2,
            lng,
            lat,
            getVerParams(),
            ApiList.getHost() + "?c=Weather&m=Index"
        ).enqueue(object : Callback<Response<WeatherDetailEntity?>?> {
            override fun onFailure(call: Call<Response<WeatherDetailEntity?>?>, t: Throwable) {
                notifyWeatherWidget()
                countDownLatch.countDown()
            }

            override fun onResponse(
                call: Call<Response<WeatherDetailEntity?>?>,
                response: Response<WeatherDetailEntity?>?
            ) {
                // Only a non-null weatherInfo from a successful response is cached. The widget is
                // refreshed on success, on failure and on an empty body alike, and the latch is
                // released after the broadcast.
                if (HttpProxyFactory.isSuccess(response)) {
                    val entity = response?.data
                    if (entity != null) {
                        entity.weatherInfo?.let {
                            CacheHelper.putCache(commonCity.getWeatherKey(), it)
                        }
                    }
                }
                notifyWeatherWidget()
                countDownLatch.countDown()
            }
        })

        // An interrupt ends the wait early, and onHandleIntent then returns without the callback
        // having run.
        try {
            countDownLatch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends the cached version of the weather lifestyle ad data, converted with toString, under
     * the verAdLifeStyle parameter.
     */
    private fun getVerParams(): HashMap<String, String> {
        val verParams = hashMapOf<String, String>()
        verParams["verAdLifeStyle"] = CacheHelper.getVerFromVerDataCache("cache_key_weather_ad_lifestyle").toString()
        return verParams
    }

    private fun notifyWeatherWidget() {
        val intent = Intent(this, WeatherAppWidget::class.java)
        intent.setAction("com.bellerio.weather.appwidget.intentservice.REFRESH")
        sendBroadcast(intent)
    }

}

/*
 * Refreshes the combined fortune-and-weather widget by running both the fortune request and the
 * weather request from one IntentService call. A latch with two counts is released once by each
 * branch, whether it skipped its request, failed or succeeded. onHandleIntent waits on that latch
 * so both callbacks finish inside the worker thread. Fortune results are cached under the person's
 * fortune key and weather info under the city's weather key. Only the weather branch broadcasts
 * the refresh action to MixAppWidget, so the refresh is tied to that branch alone.
 */
package com.bellerio.appwidget.service

import android.app.IntentService
import android.content.Intent
import android.text.TextUtils
import com.bellerio.appwidget.MixAppWidget
import com.bellerio.bean.UserInformation
import com.bellerio.data.FortuneDataManager
import com.bellerio.data.UserLocationStore
import com.bellerio.data.UserInformationStore
import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.weather.WeatherDetailEntity
import com.bellerio.http.entity.tab.FortuneEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.preferences.FortunePrefs
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import java.util.HashMap
import java.util.concurrent.CountDownLatch

class MixIntentService : IntentService {

    constructor() : super("MixIntentService")
    constructor(name: String) : super(name)

    override fun onHandleIntent(intent: Intent?) {
        // One count for the fortune request, one for the weather request
        val countDownLatch = CountDownLatch(2)

        val userInformation: UserInformation?
        if (CalendarUserCenterHelper.isLoggedIn(this)) {
            userInformation = if (FortunePrefs.getShowFortuneOrRelated() == 0) {
                UserInformationStore.getUserInformation(this)
            } else {
                UserInformationStore.getRelatedUser(this)
            }
        } else {
            userInformation = UserInformationStore.getNotLoginRelatedUser(this)
        }
        val passId = CalendarUserCenterHelper.getLoginPassId(this)

        // An unusable person or a missing pass id skips the fortune request but still takes one
        // count off the latch; without that countDown the await below would never return.
        if (userInformation == null || passId.isNullOrEmpty() || !userInformation.isValid()) {
            countDownLatch.countDown()
        } else {
            ApiProvider.apiList.fetchFortuneIndexData(
                passId,
                "0",
                FortuneDataManager.getAdParams(),
                FortuneDataManager.buildBirthParams(userInformation),
                ApiList.getHost() + "?c=Fortune&m=Fortune"
            ).enqueue(object : Callback<Response<FortuneEntity?>?> {
                // The fortune callbacks release the latch without notifying the widget; the
                // refresh broadcast comes only from the weather branch.
                override fun onFailure(call: Call<Response<FortuneEntity?>?>, t: Throwable) {
                    countDownLatch.countDown()
                }

                override fun onResponse(
                    call: Call<Response<FortuneEntity?>?>,
                    response: Response<FortuneEntity?>?
                ) {
                    // Data is cached only when the response counts as successful and carries a
                    // non-null entity; otherwise the cache is left untouched.
                    if (HttpProxyFactory.isSuccess(response)) {
                        val fortuneEntity = response?.data
                        if (fortuneEntity != null) {
                            CacheHelper.putCache(userInformation.getFortuneKey(), fortuneEntity)
                        }
                    }
                    countDownLatch.countDown()
                }
            })
        }

        val ddcsCity = UserLocationStore.getCurrentCity(this)
        // With no current city the weather request is skipped, the widget is notified at once and
        // the second count is released.
        if (ddcsCity == null) {
            notifyMixWidget()
            countDownLatch.countDown()
        } else {
            val ddcs = ddcsCity.cityId
            val localtype = ddcsCity.areaType
            val latlng = UserLocationStore.getLocationLatLng(this)
            var lng = 0.0
            var lat = 0.0
            // Stored as "longitude,latitude,cityId"; only used when it belongs to this city
            if (!latlng.isNullOrEmpty()) {
                // Exceptions from splitting or number parsing are swallowed, so the request still
                // goes out with whichever of lng and lat were already set, 0.0 by default.
                try {
                    val latlngs = latlng.split(",")
                    if (latlng.length > 2 && TextUtils.equals(ddcs, latlngs[2])) {
                        lng = latlngs[0].toDouble()
                        lat = latlngs[1].toDouble()
                    }
                } catch (e: Exception) {
                }
            }

            // The area type is raised to 2 when it is 1 or less, so 1 is sent as 2 and 4 as 4. The
            // coordinates stay 0.0 unless the stored string named this city's id.
            ApiProvider.apiList.fetchWeather(
                ddcs,
                if (localtype <= 1) 2 else localtype,
                lng,
                lat,
                getVerParams(),
                ApiList.getHost() + "?c=Weather&m=Index"
            ).enqueue(object : Callback<Response<WeatherDetailEntity?>?> {
                override fun onFailure(call: Call<Response<WeatherDetailEntity?>?>, t: Throwable) {
                    notifyMixWidget()
                    countDownLatch.countDown()
                }

                override fun onResponse(
                    call: Call<Response<WeatherDetailEntity?>?>,
                    response: Response<WeatherDetailEntity?>?
                ) {
                    // Only a non-null weatherInfo from a successful response is cached. The widget
                    // is notified on success, on failure and on an empty body alike before the
                    // count is released.
                    if (HttpProxyFactory.isSuccess(response)) {
                        val entity = response?.data
                        if (entity != null) {
                            entity.weatherInfo?.let {
                                CacheHelper.putCache(ddcsCity.weatherKey, it)
                            }
                        }
                    }
                    notifyMixWidget()
                    countDownLatch.countDown()
                }
            })
        }

        // Interruption ends the wait early, possibly before one or both callbacks have run.
        try {
            countDownLatch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends the cached version of the weather lifestyle ad data, turned into a string, under the
     * verAdLifeStyle key.
     */
    private fun getVerParams(): HashMap<String, String> {
        val verParams = hashMapOf<String, String>()
        verParams["verAdLifeStyle"] = CacheHelper.getVerFromVerDataCache("cache_key_weather_ad_lifestyle").toString()
        return verParams
    }

    private fun notifyMixWidget() {
        val intent = Intent(this, MixAppWidget::class.java)
        intent.setAction("com.bellerio.mix.appwidget.intentservice.REFRESH")
        sendBroadcast(intent)
    }
}

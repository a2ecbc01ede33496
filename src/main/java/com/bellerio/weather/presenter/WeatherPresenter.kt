/*
 * Loads weather for one city and turns it into the item list a weather view shows, and also sends
 * a request that registers a city. requestWeather is the entry point: it stops on a null city or
 * no network, then either rebuilds from cache on an io thread or fetches from the API, with the
 * HTTP callback bridged into an Observable. Both paths fill gaps through fillMissingWeatherData,
 * then on the main thread pass the pair from buildWeatherItems to weatherView and send a refresh
 * broadcast. weatherView is shared by every callback and cleared in onDestroyView, after which
 * results reach no view.
 */
package com.bellerio.weather.presenter

import app.init.AppContextHolder
import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.util.Pair
import com.bellerio.R
import com.bellerio.bean.CommonCity
import com.bellerio.data.UserLocationStore
import com.bellerio.home.CacheHelper
import com.bellerio.home.base.IBasePresenter
import com.bellerio.home.base.model.MobInfoAdModel
import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.HandleWeatherCityResponse
import com.bellerio.http.entity.ad.AdMultiSource
import com.bellerio.http.entity.card.CardCommon
import com.bellerio.http.entity.weather.WeatherDetailEntity
import com.bellerio.huang.HuangliDataLoader
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.ListUtils
import com.bellerio.utils.NetworkUtils
import com.bellerio.utils.preferences.WeatherPrefs
import com.bellerio.weather.IWeatherView
import com.bellerio.weather.WeatherIconHelper
import com.bellerio.weather.model.DailyWeatherModel
import com.bellerio.weather.model.HourlyWeatherGroup
import com.bellerio.weather.model.WeatherCardSection
import com.bellerio.weather.model.WeatherPair
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import com.rj.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * The view is kept in a nullable field and every use goes through a safe call, so work that
 * finishes after onDestroyView updates nothing.
 */
class WeatherPresenter(view: IWeatherView?) : IBasePresenter {
    var weatherView: IWeatherView? = view

    /**
     * The response only passes through HttpProxyFactory.isSuccess and its result is not kept, so
     * nothing is reported back to the caller of addCity2.
     */
    class AddCityCallback : Callback<Response<HandleWeatherCityResponse?>> {
        override fun onResponse(call: Call<Response<HandleWeatherCityResponse?>>?, response: Response<HandleWeatherCityResponse?>?) {
            HttpProxyFactory.isSuccess(response)
        }

        override fun onFailure(call: Call<Response<HandleWeatherCityResponse?>>?, t: Throwable?) {
        }
    }

    /**
     * Sends the add-city request and returns at once. When saveTarget is false the target id sent
     * is an empty string, otherwise it is the city's own id. The login pass id is read from the
     * app context at call time.
     */
    fun addCity2(cities: CommonCity, saveTarget: Boolean) {
        val targetCityId = if (saveTarget) cities.cityId else ""
        val baseUrl = ApiList.getApiUrl() + "?c=Weather&m=AddCity"
        val apiClient = ApiProvider.apiList
        val context = AppContextHolder.getContext()
        val loginPassId = CalendarUserCenterHelper.getLoginPassId(context)
        val callable = apiClient.addCity(cities.cityId, cities.areaType, targetCityId, loginPassId, baseUrl)
        callable.enqueue(AddCityCallback())
    }

    /**
     * The order of checks matters: a null city or missing network fails before any work starts,
     * and only a user action shows the network toast. With autoRefresh false and prefs saying no
     * refresh is due, cached data is used. With autoRefresh true a network fetch always runs.
     */
    fun requestWeather(city: CommonCity?, autoRefresh: Boolean, isUserAction: Boolean) {
        if (city == null) {
            weatherView?.onFetchFailed()
            return
        }
        if (!NetworkUtils.isNetworkAvailable) {
            if (isUserAction) {
                ToastUtils.showNetworkError()
            }
            weatherView?.onFetchFailed()
            return
        }
        if (!autoRefresh && !WeatherPrefs.shouldRefreshWeather(city)) {
            loadCachedWeatherAsync(city, isUserAction)
        } else {
            fetchWeatherAsync(city, isUserAction)
        }
    }

    /**
     * Starts from an empty entity on an io thread and lets fillMissingWeatherData populate it from
     * cache, so the view shows whatever was last stored for this city.
     */
    @SuppressLint("CheckResult")
    fun loadCachedWeatherAsync(city: CommonCity, showToastOnError: Boolean) {
        Observable.create(ObservableOnSubscribe<WeatherDetailEntity> { emitter ->
            val weatherEntity = WeatherDetailEntity()
            fillMissingWeatherData(weatherEntity, city)
            emitter.onNext(weatherEntity)
            emitter.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ entity ->
                    WeatherIconHelper.applyWeatherInfo(entity.weatherInfo)
                    weatherView?.onFetchSuccess(buildWeatherItems(entity))
                    AppContextHolder.getContext().sendBroadcast(Intent("action_refresh_city_weather_calendar2345"))
                }) { throwable ->
                    if (showToastOnError) {
                        ToastUtils.showResource(R.string.fetch_weather_info_failed)
                    }
                    weatherView?.onFetchFailed()
                }
    }

    /**
     * The emitter is completed from inside the HTTP callback, not from the create block itself.
     * doOnNext then caches and fills the entity off the main thread before the view is updated.
     */
    @SuppressLint("CheckResult")
    fun fetchWeatherAsync(city: CommonCity, showToastOnError: Boolean) {
        Observable.create(ObservableOnSubscribe<WeatherDetailEntity> { emitter ->
            val locationString = UserLocationStore.getLocationLatLng(AppContextHolder.getContext())
            // Coordinates stay 0.0 when no location is stored, when the stored location belongs to
            // another city, or when parsing throws.
            var longitude = 0.0
            var latitude = 0.0
            if (!TextUtils.isEmpty(locationString)) {
                try {
                    // The stored text is read as longitude,latitude,cityId. For example,
                    // "116.4,39.9,101" with a requested city id of "101" sends 116.4 and 39.9.
                    val parts = locationString.orEmpty().split(",")
                    val cityId = parts.getOrNull(2)
                    // Stored coordinates are only used when they belong to the requested city
                    if (ListUtils.safeSize(parts) > 2 && city.cityId == cityId) {
                        longitude = parts[0].toDouble()
                        latitude = parts[1].toDouble()
                    }
                } catch (e: Exception) {
                }
            }
            val apiClient = ApiProvider.apiList
            // An area type of 1 or less is sent as 2, so 0 or 1 becomes 2 and 3 stays 3.
            val areaType = if (city.areaType > 1) city.areaType else 2
            apiClient.fetchWeather(city.cityId, areaType, longitude, latitude, buildAdRequestParams()).enqueue(object : Callback<Response<WeatherDetailEntity?>?> {
                override fun onResponse(call: Call<Response<WeatherDetailEntity?>?>?, response: Response<WeatherDetailEntity?>?) {
                    // A null response, a failed success check and null data all end in the same
                    // error, which lands in the subscriber's error branch.
                    val body = response?.takeIf { HttpProxyFactory.isSuccess(it) }?.data
                    if (body != null) {
                        emitter.onNext(body)
                        emitter.onComplete()
                    } else {
                        emitter.onError(Throwable())
                    }
                }

                override fun onFailure(call: Call<Response<WeatherDetailEntity?>?>?, t: Throwable?) {
                    emitter.onError(Throwable())
                }
            })
        })
                .subscribeOn(Schedulers.io())
                .doOnNext { entity ->
                    // City id "-1" is resolved to the real city from the response's city id
                    if ("-1" == city.cityId) {
                        val context = AppContextHolder.getContext()
                        // If no city is found, the throw inside doOnNext routes to the error
                        // handler, so the view gets onFetchFailed and nothing is cached.
                        val actualCity = UserLocationStore.getCityById(context, entity.weatherInfo?.cityId)
                                ?: throw RuntimeException("cannot select the specific city from database via " + entity.weatherInfo?.cityId)
                        // Caching runs before the fill, so what is stored is the response as
                        // received and not values pulled back from cache.
                        cacheWeather(actualCity, entity)
                        fillMissingWeatherData(entity, actualCity)
                    } else {
                        cacheWeather(city, entity)
                        fillMissingWeatherData(entity, city)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ entity ->
                    entity.weatherInfo?.fullAddress?.takeIf { it.isNotEmpty() }?.let { fullAddress ->
                        UserLocationStore.setLocationAddress(AppContextHolder.getContext(), fullAddress + "," + entity.weatherInfo?.cityId)
                    }
                    WeatherIconHelper.applyWeatherInfo(entity.weatherInfo)
                    weatherView?.onFetchSuccess(buildWeatherItems(entity))
                    AppContextHolder.getContext().sendBroadcast(Intent("action_refresh_city_weather_calendar2345"))
                }) { throwable ->
                    if (showToastOnError) {
                        ToastUtils.showResource(R.string.fetch_weather_info_failed)
                    }
                    weatherView?.onFetchFailed()
                }
    }

    /**
     * Weather info is keyed per city through weatherKey, while both ad entries use fixed keys that
     * every city shares.
     */
    private fun cacheWeather(city: CommonCity, entity: WeatherDetailEntity) {
        entity.weatherInfo?.let { CacheHelper.putCache(city.weatherKey, it) }
        CacheHelper.putCache("cache_key_weather_ad_lifestyle", entity.adLifeStyle)
        CacheHelper.putCache("cache_key_weather_ad_side", entity.adSide)
        WeatherPrefs.saveWeatherDetail(entity)
    }

    /**
     * Each field is taken from cache only when it is null, so data from the response always wins
     * over cached data.
     */
    private fun fillMissingWeatherData(entity: WeatherDetailEntity, city: CommonCity) {
        entity.weatherInfo = entity.weatherInfo ?: CacheHelper.getObject(city.weatherKey, WeatherDetailEntity.WeatherInfo::class.java)
        entity.adLifeStyle = entity.adLifeStyle ?: CacheHelper.getVerDataListCache("cache_key_weather_ad_lifestyle", CardCommon.CardItem::class.java)
        entity.adSide = entity.adSide ?: CacheHelper.getObject("cache_key_weather_ad_side", AdMultiSource::class.java)
    }

    /**
     * Sends the version stored with the cached lifestyle ad list as text under verAdLifeStyle.
     */
    private fun buildAdRequestParams(): HashMap<String, String> {
        return hashMapOf("verAdLifeStyle" to CacheHelper.getVerFromVerDataCache("cache_key_weather_ad_lifestyle").toString())
    }

    /**
     * Items are added in display order: the now/tomorrow pair, then the hourly group if there are
     * any hours, then the daily list followed by its ad model if daily entries exist, then the
     * calendar section. The calendar section is added even when weatherInfo is null. For example,
     * with no hourly and no daily data the list holds just the pair and the calendar section.
     */
    private fun buildWeatherItems(entity: WeatherDetailEntity): Pair<WeatherDetailEntity, List<Any>> {
        val items = mutableListOf<Any>()
        val weatherInfo = entity.weatherInfo
        if (weatherInfo != null) {
            items.add(WeatherPair(weatherInfo.now, weatherInfo.tomorrow))
            if (ListUtils.safeSize(weatherInfo.hourlyWeathers) > 0) {
                items.add(HourlyWeatherGroup(weatherInfo.hourlyWeathers, weatherInfo.showHourlyCondition, weatherInfo.now?.sunup, weatherInfo.now?.sundown))
            }
            weatherInfo.weather?.toList()?.takeIf { it.isNotEmpty() }?.let { weathers ->
                items.add(DailyWeatherModel(weathers))
                val ad = MobInfoAdModel()
                ad.adId = ""
                ad.adPlacementId = "天气-15日天气下广告-商业化"
                items.add(ad)
            }
        }
        items.add(buildCalendarModel(entity))
        return Pair(entity, items)
    }

    /**
     * Uses today's date from the device clock. Calendar.MONTH is zero-based and is passed
     * unchanged to the lunar helpers.
     */
    private fun buildCalendarModel(entity: WeatherDetailEntity?): WeatherCardSection {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)
        val lunarForDisplay = LunarCalendarHelper.formatLunarDateText(LunarCalendarHelper.solarToLunar(year, month, day))
        val lunarMonthIndex = LunarCalendarHelper.getMonthIndex(year, month, day)
        val julianDay = LunarCalendarHelper.toJulianDayNumber(year, month, day)
        // Worked example: with julianDay 2460000 and lunarMonthIndex 5, (5 - 2) % 12 = 3 and
        // 2459997 % 12 = 9, while sexagenaryIndex is 2460000 % 60 = 0. Kotlin's % keeps the sign,
        // so a lunarMonthIndex below 2 ends up adding to julianDay instead of subtracting.
        val branchIndex = (julianDay - (lunarMonthIndex - 2) % 12) % 12
        val sexagenaryIndex = julianDay % 60
        val huangli = HuangliDataLoader.queryHuangli(AppContextHolder.getContext(), branchIndex, sexagenaryIndex)
        return WeatherCardSection().apply {
            title = lunarForDisplay
            // With fewer than two entries, or a null result, both subtitle and footer fall back to
            // the same placeholder text.
            if (huangli != null && huangli.size >= 2) {
                subtitle = HuangliDataLoader.limitWords(huangli[0], -1)
                footer = HuangliDataLoader.limitWords(huangli[1], -1)
            } else {
                subtitle = "无"
                footer = "无"
            }
            // currentDate is today in CalendarUtils' int form and decides which lifestyle entry
            // supplies the cards.
            items = buildLifeIndexCards(entity, CalendarUtils.toDateInt(calendar))
        }
    }

    /**
     * Takes the first lifestyle entry whose timestamp falls on currentDate and turns each non-null
     * index into a card, then appends the lifestyle ad cards after them. A null entity gives an
     * empty list, and when no entry matches the day only the ad cards remain.
     */
    private fun buildLifeIndexCards(entity: WeatherDetailEntity?, currentDate: Int): List<CardCommon.CardItem> {
        val cards = mutableListOf<CardCommon.CardItem>()
        if (entity != null) {
            entity.weatherInfo?.lifestyle?.firstOrNull { style -> style != null && currentDate == CalendarUtils.toDateInt(CalendarUtils.parseTimestamp(style.time)) }?.data?.takeIf { it.isNotEmpty() }?.forEach { index ->
                if (index != null) {
                    cards.add(CardCommon.CardItem().apply {
                        name = index.name
                        title = index.desc
                        imgUrl = index.icon
                    })
                }
            }
            entity.adLifeStyle?.data?.toList()?.let { cards.addAll(it) }
        }
        return cards
    }

    /**
     * Only the view reference is cleared. Requests already running still finish and write to
     * cache, but their calls on the view do nothing.
     */
    override fun onDestroyView() {
        weatherView = null
    }
}

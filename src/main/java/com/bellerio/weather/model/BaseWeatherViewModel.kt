/*
 * Loads weather data, shapes it for display and publishes it through LiveData. fetchWeather picks
 * either a network request or the local cache, and both paths end in onWeatherDisplayed, which
 * builds the ordered card list. The city-list path runs fetchCityManageList, which resolves city
 * names and on success chains fetchWeatherList. That call merges per-city temperatures into the
 * same WeatherCityMgrEntity held in mCityManageData. Each network callback is wrapped in
 * Observable.create, so its result passes through doOnNext side effects such as caching and name
 * lookup before it reaches the main thread.
 */
package com.bellerio.weather.model

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import com.bellerio.R
import com.bellerio.bean.CommonCity
import com.bellerio.data.UserLocationStore
import com.bellerio.database.CityDatabase
import com.bellerio.event2.Dial
import com.bellerio.home.CacheHelper
import com.bellerio.home.base.ad.WeatherAdModel
import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.HandleWeatherCityResponse
import com.bellerio.http.entity.WeatherCityMgrEntity
import com.bellerio.http.entity.WeatherListEntity
import com.bellerio.http.entity.ad.AdMultiSource
import com.bellerio.http.entity.card.CardCommon
import com.bellerio.http.entity.weather.WeatherDetailEntity
import com.bellerio.huang.HuangliDataLoader
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.model.BaseViewModel
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.ListUtils
import com.bellerio.utils.NetworkUtils
import com.bellerio.utils.preferences.WeatherPrefs
import com.bellerio.weather.WeatherIconHelper
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import com.rj.util.ToastUtils
import app.init.AppContextHolder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.HashMap

abstract class BaseWeatherViewModel : BaseViewModel() {

    /**
     * Written only by AddCityCallback, once per addCity request, with either the tagged response,
     * null, or a fresh entity on failure.
     */
    var handleData = MutableLiveData<HandleWeatherCityResponse>()

    /**
     * Holds one entity that is updated in place: fetchCityManageList replaces it, then
     * fetchWeatherList merges temperatures into it and posts it again.
     */
    var mCityManageData = MutableLiveData<WeatherCityMgrEntity>()
    /**
     * The first element is the weather detail; the second is the ordered card list from
     * transformData.
     */
    var mWeatherData = MutableLiveData<Pair<WeatherDetailEntity?, List<Any?>?>>()

    /**
     * A null city or no network only clears mLoading, and no request is made. Without force,
     * WeatherPrefs.shouldRefreshWeather decides whether to use the network or the cache.
     */
    fun fetchWeather(city: CommonCity?, force: Boolean, showEndToast: Boolean) {
        if (city == null) {
            mLoading.value = false
            return
        }
        if (!NetworkUtils.isNetworkAvailable) {
            if (showEndToast) ToastUtils.showNetworkError()
            mLoading.value = false
            return
        }
        if (force || WeatherPrefs.shouldRefreshWeather(city)) {
            fetchWeatherByNetwork(city, showEndToast)
        } else {
            fetchWeatherFromCache(city, showEndToast)
        }
    }

    /**
     * Builds the calendar section that is always appended last to the card list, from today's
     * lunar date, the two almanac entries and the lifestyle cards.
     */
    private fun buildLifeStyleModel(detailEntity: WeatherDetailEntity): WeatherCardSection {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val l = LunarCalendarHelper.solarToLunar(year, month, day)
        val lunarDateText = LunarCalendarHelper.formatLunarDateText(l)
        val monthIndex = LunarCalendarHelper.getMonthIndex(year, month, day)
        val jd = LunarCalendarHelper.toJulianDayNumber(year, month, day)
        // Worked example: jd 2460000 and monthIndex 5 give (2460000 - 3) % 12 = 9, and jdIndex =
        // 2460000 % 60 = 0. If monthIndex is below 2, Kotlin's % keeps the sign, so (monthIndex -
        // 2) % 12 is negative and is added to jd.
        val ganzhiIndex = (jd - (monthIndex - 2) % 12) % 12
        val jdIndex = jd % 60
        val huangli = HuangliDataLoader.queryHuangli(
            AppContextHolder.getContext(),
            ganzhiIndex,
            jdIndex
        )
        val section = WeatherCardSection()
        section.title = lunarDateText
        // Both the subtitle and the footer need at least two almanac entries; otherwise both get
        // the same placeholder text.
        if (huangli != null && huangli.size >= 2) {
            section.subtitle = HuangliDataLoader.limitWords(
                huangli[0],
                -1
            )
            section.footer = HuangliDataLoader.limitWords(huangli[1], -1)
        } else {
            section.subtitle = "无"
            section.footer = "无"
        }
        section.items = getLifeStyleList(detailEntity, CalendarUtils.toDateInt(calendar))
        return section
    }

    @SuppressLint("CheckResult")
    fun fetchCityManageList(state: Int = STATE_NOT_SET) {
        val extendParam = CalendarUserCenterHelper.getLoginPassId(
            AppContextHolder.getContext()
        )
        Observable
            .create { it: ObservableEmitter<WeatherCityMgrEntity> ->
                ApiProvider.apiList
                    .getCity(extendParam)
                    .enqueue(object : Callback<Response<WeatherCityMgrEntity?>> {
                        override fun onResponse(
                            call: Call<Response<WeatherCityMgrEntity?>>?,
                            response: Response<WeatherCityMgrEntity?>?
                        ) {
                            // A successful response with no data is treated as an error, so
                            // subscribers never receive null.
                            response?.takeIf(HttpProxyFactory::isSuccess)?.data?.let { r ->
                                it.onNext(r)
                                it.onComplete()
                            } ?: it.onError(Throwable())
                        }

                        override fun onFailure(
                            call: Call<Response<WeatherCityMgrEntity?>>?,
                            throwable: Throwable?
                        ) {
                            it.onError(Throwable())
                        }
                    })
            }
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // This runs before the switch to the main thread, so city names are filled in
                // before the entity is published.
                saveMgrCityListData(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.dataState = state
                mCityManageData.value = it
                // Temperatures are fetched only after the city list is set, because
                // transformCityListData merges them into mCityManageData.value.
                fetchWeatherList()
            }, {
                // On error the observers get a new, empty entity with dataState 0, not the
                // previous list.
                mCityManageData.value = WeatherCityMgrEntity(dataState = 0)
            })
    }

    fun addCity(city: CommonCity, location: Boolean) {
        // The city id goes in the third argument only for a located city; otherwise that argument
        // is an empty string.
        val cityId =
            if (location) city.cityId else ""
        val path = ApiList.getApiUrl() + "?c=Weather" + "&m=AddCity"
        val extendParam = CalendarUserCenterHelper.getLoginPassId(
            AppContextHolder.getContext()
        )
        ApiProvider.apiList
            .addCity(
                city.cityId,
                city.areaType,
                cityId, extendParam, path
            )
            .enqueue(AddCityCallback(city, location, this))
    }

    @SuppressLint("CheckResult")
    fun fetchWeatherByNetwork(city: CommonCity, showEndToast: Boolean) {
        Observable
            .create<WeatherDetailEntity> {
                // Stored as "longitude,latitude,cityId"; only sent when it belongs to this city
                val locationLongitudeAndLatitude = UserLocationStore.getLocationLatLng(AppContextHolder.getContext())
                var longitude = 0.0
                var latitude = 0.0
                if (!TextUtils.isEmpty(locationLongitudeAndLatitude)) {
                    try {
                        val parts = locationLongitudeAndLatitude.split(",")
                        if (ListUtils.safeSize(parts) > 2 && city.cityId == parts[2]) {
                            longitude = parts[0].toDouble()
                            latitude = parts[1].toDouble()
                        }
                    } catch (e: Exception) {
                    }
                }
                ApiProvider.apiList
                    .fetchWeather(
                        city.cityId,
                        if (city.areaType > 1) city.areaType else 2,
                        longitude,
                        latitude,
                        getVerParams()
                    )
                    .enqueue(object : Callback<Response<WeatherDetailEntity?>?> {
                        override fun onResponse(
                            call: Call<Response<WeatherDetailEntity?>?>?,
                            response: Response<WeatherDetailEntity?>?
                        ) {
                            response?.takeIf(HttpProxyFactory::isSuccess)?.data?.let { r ->
                                it.onNext(r)
                                it.onComplete()
                            } ?: it.onError(Throwable())
                        }

                        override fun onFailure(
                            call: Call<Response<WeatherDetailEntity?>?>?,
                            throwable: Throwable?
                        ) {
                            it.onError(Throwable())
                        }
                    })
            }
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // The fresh result is written to cache first. getDataFromCache then fills in only
                // the fields the server left null, using older cached values.
                saveWeatherCache(city, it)
                getDataFromCache(it, city)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The address is stored with the city id appended after a comma, and only when the
                // address is not empty.
                it.weatherInfo?.fullAddress?.let { address ->
                    if (address.isNotEmpty()) {
                        UserLocationStore.setLocationAddress(
                            AppContextHolder.getContext(),
                            "$address,${it.weatherInfo?.cityId}"
                        )
                    }
                }
                onWeatherDisplayed(it)
            }, {
                onWeatherError(it)
            })

    }

    @SuppressLint("CheckResult")
    fun fetchWeatherFromCache(city: CommonCity, showEndToast: Boolean) {
        // Starts from an empty entity, so every field that getDataFromCache fills comes from
        // cache. Missing cache entries stay null and are still displayed.
        Observable.create<WeatherDetailEntity> {
            val detailEntity = WeatherDetailEntity()
            getDataFromCache(detailEntity, city)
            it.onNext(detailEntity)
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onWeatherDisplayed(it)
            }, {
                onWeatherLoadFailed(showEndToast, it)
            })
    }

    /**
     * Both the network path and the cache path end here. It updates the icon helper, publishes the
     * card list, posts a Dial event and sends a broadcast.
     */
    private fun onWeatherDisplayed(detailEntity: WeatherDetailEntity) {
        WeatherIconHelper.applyWeatherInfo(detailEntity.weatherInfo)
        mWeatherData.value = transformData(detailEntity)
        EventBus.getDefault().post(Dial())
        AppContextHolder.getContext()
            .sendBroadcast(Intent("action_refresh_city_weather_calendar2345"))
    }

    private fun onWeatherError(throwable: Throwable) {
        mLoading.value = false
    }

    private fun onWeatherLoadFailed(showToast: Boolean, throwable: Throwable) {
        if (showToast) {
            ToastUtils.showResource(R.string.fetch_weather_info_failed)
        }
        mLoading.value = false
    }

    @SuppressLint("CheckResult")
    private fun fetchWeatherList() {
        val extendParam = CalendarUserCenterHelper.getLoginPassId(
            AppContextHolder.getContext()
        )
        Observable
            .create { it: ObservableEmitter<WeatherListEntity> ->
                ApiProvider.apiList
                    .getWeatherList(extendParam)
                    .enqueue(object : Callback<Response<WeatherListEntity?>> {
                        override fun onResponse(
                            call: Call<Response<WeatherListEntity?>>?,
                            response: Response<WeatherListEntity?>?
                        ) {
                            response?.takeIf(HttpProxyFactory::isSuccess)?.data?.let { r ->
                                it.onNext(r)
                                it.onComplete()
                            } ?: it.onError(Throwable())
                        }

                        override fun onFailure(
                            call: Call<Response<WeatherListEntity?>>?,
                            throwable: Throwable?
                        ) {
                            it.onError(Throwable())
                        }
                    })
            }
            .subscribeOn(Schedulers.io())
            .doOnNext {
                transformCityListData(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onWeatherListFetched(it)
            }, {
                onWeatherListError(it)
            })

    }

    private fun onWeatherListFetched(listEntity: WeatherListEntity) {
        // This resets the state marker and posts the same instance again, so observers run a
        // second time and see the merged temperatures.
        mCityManageData.value?.dataState = BaseWeatherViewModel.STATE_NOT_SET
        mCityManageData.postValue(mCityManageData.value)
    }

    private fun onWeatherListError(throwable: Throwable) {
        mLoading.postValue(false)
    }

    private fun getDataFromCache(
        detailEntity: WeatherDetailEntity,
        city: CommonCity
    ) {
        // Each field is taken from cache only when it is still null, so values already on the
        // entity always take priority.
        if (detailEntity.weatherInfo == null) {
            detailEntity.weatherInfo = CacheHelper.getObject(
                city.weatherKey,
                WeatherDetailEntity.WeatherInfo::class.java
            )
        }
        if (detailEntity.adLifeStyle == null) {
            detailEntity.adLifeStyle = CacheHelper.getVerDataListCache(
                "cache_key_weather_ad_lifestyle",
                CardCommon.CardItem::class.java
            )
        }
        if (detailEntity.adSide == null) {
            detailEntity.adSide = CacheHelper.getObject(
                "cache_key_weather_ad_side",
                AdMultiSource::class.java
            )
        }
    }

    /**
     * Uses the first lifestyle entry whose timestamp falls on dateInt, maps its non-null indices
     * to cards and then appends the non-null ad cards. A null entity gives an empty list.
     */
    private fun getLifeStyleList(
        detailEntity: WeatherDetailEntity?,
        dateInt: Int
    ): List<CardCommon.CardItem> {
        val datas: MutableList<CardCommon.CardItem> =
            java.util.ArrayList()
        detailEntity?.let {
            it.weatherInfo?.lifestyle?.firstOrNull { style ->
                style != null && dateInt == CalendarUtils.toDateInt(
                    CalendarUtils.parseTimestamp(style.time)
                )
            }?.data?.takeIf(List<WeatherDetailEntity.LifeIndex?>::isNotEmpty)?.forEach { index ->
                if (index != null) {
                    val item = CardCommon.CardItem()
                    item.name = index.name
                    item.title = index.desc
                    item.imgUrl = index.icon
                    datas.add(item)
                }
            }
            it.adLifeStyle?.data?.let { cards ->
                datas.addAll(cards.filterNotNull())
            }
        }
        return datas
    }

    /**
     * Sends the cached version of the ad lifestyle list with each weather request, under the same
     * cache key that saveWeatherCache writes.
     */
    private fun getVerParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["verAdLifeStyle"] = "${CacheHelper.getVerFromVerDataCache("cache_key_weather_ad_lifestyle")}"
        return params
    }

    private fun saveMgrCityListData(listEntity: WeatherCityMgrEntity?) {
        // The elvis branch runs only when cities or items is null. An empty list still returns
        // Unit from forEach and skips it.
        listEntity?.cities?.items?.forEach {
            val cityId = it.cityId
            val city = UserLocationStore.getCityById(
                AppContextHolder.getContext(),
                cityId
            )
            if (city == null) {
                // A city missing from the local store is looked up in CityDatabase, and the
                // result, possibly null, is passed to refreshCityWeather.
                val findCity = CityDatabase.findCityById(
                    AppContextHolder.getContext(),
                    cityId, "city", false
                )
                it.cityName = findCity?.cityZh
                UserLocationStore.refreshCityWeather(
                    AppContextHolder.getContext(),
                    findCity
                )
            } else {
                it.cityName = city.cityZh
            }
        } ?: run {
            if (WeatherIconHelper.selectedCity == null) {
                // With no city list and no selected city, the current city id is set to a fixed
                // marker.
                UserLocationStore.setCurrentCityId(AppContextHolder.getContext(), "_")
            }
        }

    }

    /**
     * Copies temperature and weather fields onto each city with a matching cityId. It compares
     * every city against every weather entry, and cities without a match keep their old values.
     */
    private fun transformCityListData(listEntity: WeatherListEntity): WeatherCityMgrEntity? {
        mCityManageData.value?.cities?.items?.forEach { cityInfo ->
            listEntity.weathers?.items?.forEach { weatherInfo ->
                if (weatherInfo != null && cityInfo.cityId == weatherInfo.cityId) {
                    cityInfo.currTemp = weatherInfo.currTemp
                    cityInfo.highTemp = weatherInfo.highTemp
                    cityInfo.lowTemp = weatherInfo.lowTemp
                    cityInfo.imgCode = weatherInfo.imgCode
                    cityInfo.weather = weatherInfo.weather
                }
            }
        }
        return mCityManageData.value
    }

    /**
     * Card order is current weather, then hourly, then daily plus one ad, then the lifestyle
     * section. If weatherInfo is null, only the lifestyle section is left.
     */
    private fun transformData(rt: WeatherDetailEntity): Pair<WeatherDetailEntity?, List<Any?>?> {
        val items: MutableList<Any> = java.util.ArrayList()
        rt.weatherInfo?.apply {
            items.add(WeatherPair(now, tomorrow))
            if (ListUtils.safeSize(hourlyWeathers) > 0) items.add(
                HourlyWeatherGroup(
                    hourlyWeathers,
                    showHourlyCondition,
                    now?.sunup, now?.sundown
                )
            )
            weather?.filterNotNull()
                ?.takeIf(List<WeatherDetailEntity.DailyWeather>::isNotEmpty)?.let {
                    items.add(DailyWeatherModel(it))
                    val mobInfoAdModel = WeatherAdModel()
                    mobInfoAdModel.adId = ""
                    mobInfoAdModel.adPlacementId = "天气-15日天气下广告-商业化"
                    items.add(mobInfoAdModel)
                }
        }
        items.add(buildLifeStyleModel(rt))
        return Pair(rt, items)
    }

    private fun saveWeatherCache(city: CommonCity, rt: WeatherDetailEntity) {
        // weatherInfo is cached only when it is present, but both ad entries are written even when
        // they are null.
        if (rt.weatherInfo != null) {
            CacheHelper.putCache(city.weatherKey, rt.weatherInfo)
        }
        CacheHelper.putCache("cache_key_weather_ad_lifestyle", rt.adLifeStyle)
        CacheHelper.putCache("cache_key_weather_ad_side", rt.adSide)
        WeatherPrefs.saveWeatherDetail(rt)
    }

    companion object {
        /**
         * The values 0, 1, 2, -1 and -2 are the dataState markers. STATE_NOT_SET is the default
         * state in fetchCityManageList.
         */
        const val STATE_LOADING = 0
        const val STATE_SUCCESS = 1
        const val STATE_EXPIRED = 2
        const val STATE_FAILED = -1
        const val STATE_NOT_SET = -2
    }

}

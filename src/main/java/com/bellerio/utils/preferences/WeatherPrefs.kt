/*
 * Keeps weather data in the "preferences_weather" MMKV store: a request timestamp for each city,
 * three ad switches and a style flag. saveWeatherDetail is the writer for a weather response. It
 * stores the switch values that PackedCounter.isSwitchValue accepts and stamps the city's
 * last-request time, which shouldRefreshWeather then reads to decide whether to request again. The
 * ad readers count only a stored 1 as on, and the style flag is toggled by setStyleOn and
 * setStyleOff.
 */
package com.bellerio.utils.preferences

import android.text.TextUtils
import com.bellerio.bean.CommonCity
import com.bellerio.http.entity.weather.WeatherDetailEntity
import com.bellerio.utils.AppUtils
import com.rj.util.MmkvUtils

object WeatherPrefs {

    /**
     * These are the only values the style methods write under styleKey.
     */
    private const val STYLE_OFF = 0
    private const val STYLE_ON = 1

    private const val weatherPreferencesName = "preferences_weather"

    /**
     * 各城市上次请求天气的时间（键前缀）
     */
    private const val lastRequestTimeKeyPrefix = "key_weather_last_request_time_"

    /**
     * 天气广告开关（侧边广告）
     */
    private const val adSideSwitchKey = "key_weather_ad_side_switch"

    /**
     * 天气广告开关（大图广告）
     */
    private const val adBigImgSwitchKey = "key_weather_ad_bigimg_switch"

    /**
     * 天气广告开关（图文广告）
     */
    private const val adImgTextSwitchKey = "key_weather_ad_imgtext_switch"

    /**
     * 天气样式（0：关，1：开）
     */
    private const val styleKey = "key_weather_style"

    /**
     * 城市是否需要刷新天气
     */
    fun shouldRefreshWeather(city: CommonCity?): Boolean {
        // A null city never triggers a refresh.
        city ?: return false
        // Example: a request 4 minutes ago and after AppUtils.getLaunchTime() gives false. A
        // request 300000 ms ago or more gives true. A time at or before launch, including the 0
        // returned for an unknown city, gives true.
        val lastRequestTime = getLastRequestTime(city.cityId)
        //5分钟刷新一次，应用每次启动也会刷新
        return System.currentTimeMillis() - lastRequestTime >= 1000 * 5 * 60 ||
                lastRequestTime <= AppUtils.getLaunchTime()
    }

    /**
     * 获取上次刷新时间戳
     */
    fun getLastRequestTime(cityId: String?): Long {
        // A null or empty id returns 0 without reading the store. saveWeatherDetail never writes a
        // key for an empty id.
        if (TextUtils.isEmpty(cityId)) {
            return 0
        }
        return MmkvUtils.getValue(
            weatherPreferencesName,
            lastRequestTimeKeyPrefix + cityId,
            0L
        )
    }

    /**
     * 大图广告开关
     */
    fun isAdBigImgSwitchOn(): Boolean {
        // The default is -1, so an unset switch is off. The same holds for the image-text and side
        // switches below.
        return MmkvUtils.getValue(
            weatherPreferencesName,
            adBigImgSwitchKey,
            -1
        ).run { this == 1 }
    }

    /**
     * 图文广告开关
     */
    fun isAdImgTextSwitchOn(): Boolean {
        return MmkvUtils.getValue(
            weatherPreferencesName,
            adImgTextSwitchKey,
            -1
        ).run { this == 1 }
    }

    /**
     * 侧边广告开关
     */
    fun isAdSideSwitchOn(): Boolean {
        return MmkvUtils.getValue(
            weatherPreferencesName,
            adSideSwitchKey,
            -1
        ).run { this == 1 }
    }

    /**
     * 保存天气详情数据（请求时间、广告开关）
     */
    fun saveWeatherDetail(weather: WeatherDetailEntity?) {
        weather?.let {
            // If the store is unavailable, nothing is saved, including the timestamp, so
            // shouldRefreshWeather keeps returning true.
            val mmkv = MmkvUtils.getMmkv(weatherPreferencesName) ?: return

            // Each switch is written on its own. A value that isSwitchValue rejects keeps the one
            // saved earlier.
            weather.adSwitch?.let {
                if (PackedCounter.isSwitchValue(it.adSideSwitch)) {
                    mmkv.putInt(adSideSwitchKey, it.adSideSwitch)
                }

                if (PackedCounter.isSwitchValue(it.adImgTextSwitch)) {
                    mmkv.putInt(adImgTextSwitchKey, it.adImgTextSwitch)
                }

                if (PackedCounter.isSwitchValue(it.adBigImgSwitch)) {
                    mmkv.putInt(adBigImgSwitchKey, it.adBigImgSwitch)
                }
            }

            // The stamp is the time of saving, not of sending the request, and it is written only
            // for a non-empty city id.
            weather.weatherInfo?.cityId?.takeIf { cityId ->
                cityId.isNotEmpty()
            }?.let { cityId ->
                mmkv.putLong(lastRequestTimeKeyPrefix + cityId, System.currentTimeMillis())
            }
        }
    }

    /**
     * An unset key reads STYLE_OFF, and a null or any value other than STYLE_ON gives false.
     */
    fun isStyleOn(): Boolean {
        return MmkvUtils.getValue(
            weatherPreferencesName,
            styleKey,
            STYLE_OFF
        )?.let { it == STYLE_ON } ?: false
    }

    fun setStyleOn(){
        MmkvUtils.setValue(
            weatherPreferencesName,
            styleKey,
            STYLE_ON
        )
    }

    fun setStyleOff() {
        MmkvUtils.setValue(
            weatherPreferencesName,
            styleKey,
            STYLE_OFF
        )

    }
}

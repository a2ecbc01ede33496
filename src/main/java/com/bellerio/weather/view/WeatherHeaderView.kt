package com.bellerio.weather.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bellerio.R
import com.bellerio.databinding.ViewWeatherHeaderBinding
import com.bellerio.http.entity.ad.AdMultiSource
import com.bellerio.http.entity.weather.WeatherDetailEntity

/**
 * Head of a city's weather page: the current temperature and condition, air quality and today's
 * range.
 */
class WeatherHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view, so the header's layout sits directly inside this frame.
     */
    private val binding = ViewWeatherHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null weatherInfo, or one without a current reading, keeps the texts shown before. The
     * header has no view for the side ad, so adSide is not shown here.
     */
    fun setData(weatherInfo: WeatherDetailEntity.WeatherInfo?, adSide: AdMultiSource?) {
        val now = weatherInfo?.now ?: return
        binding.tvCurrentTemp.text = now.temp
        binding.tvTempUnit.text = "°"
        binding.tvCurrentWeather.text = now.weather
        binding.tvAirQuality.text = now.aqiInfo
        // Air quality takes no space when it is null or empty.
        binding.tvAirQuality.visibility = if (now.aqiInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
        // weather_temp is filled with the high temperature first, then the low.
        binding.tvRecentWeather.text = resources.getString(R.string.weather_temp, now.highTemp, now.lowTemp)
        // Wind and humidity are hidden on every bind, whatever the layout had set.
        binding.tvWindLevelAndHumidity.visibility = View.GONE
    }
}

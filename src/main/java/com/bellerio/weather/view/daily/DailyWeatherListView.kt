package com.bellerio.weather.view.daily

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bellerio.databinding.ViewDailyWeatherItemListBinding
import com.bellerio.http.entity.weather.WeatherDetailEntity
import com.bellerio.weather.WeatherIconHelper

/**
 * The list style of the daily forecast: one row a day with day name, date, icon, condition and
 * temperature range.
 */
class DailyWeatherListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun setDailyWeathers(dailyWeathers: List<WeatherDetailEntity.DailyWeather?>?) {
        // Rows are rebuilt on every call, so a second call replaces the days instead of adding to
        // them.
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        // A null list leaves the view empty; null days are skipped, so there can be fewer rows
        // than entries.
        dailyWeathers?.forEach { weather ->
            if (weather == null) return@forEach
            // attachToRoot is false; addView below adds the row once, after its texts are set.
            val row = ViewDailyWeatherItemListBinding.inflate(inflater, this, false)
            row.weekText.text = WeatherIconHelper.describeRelativeDay(weather.weatherCalendar)
            row.dateText.text = WeatherIconHelper.formatDate(weather.weatherCalendar)
            row.weatherIcon.setImageResource(WeatherIconHelper.getDailyIconId(weather, WeatherIconHelper.ICON_STYLE_DEFAULT))
            row.conditionText.text = weather.weatherCondition
            row.tempRangeText.text = weather.tempRange
            addView(row.root)
        }
    }
}

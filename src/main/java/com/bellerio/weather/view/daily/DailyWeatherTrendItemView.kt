package com.bellerio.weather.view.daily

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bellerio.R
import com.bellerio.databinding.ViewDailyWeatherItemTrendBinding
import com.bellerio.http.entity.weather.WeatherDetailEntity
import com.bellerio.utils.DimenUtils
import com.bellerio.weather.WeatherIconHelper

/**
 * One day's column of DailyWeatherTrendView: the texts and icons on top, then an empty band of
 * weather_line_area_height where the trend view draws the temperature curves. The column is
 * weather_item_width wide plus the 0.5dp divider the trend view leaves between columns.
 */
class DailyWeatherTrendItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewDailyWeatherItemTrendBinding.inflate(LayoutInflater.from(context), this, true)
    private val itemWidth = resources.getDimensionPixelSize(R.dimen.weather_item_width)
    private val dividerWidth = DimenUtils.dpToPx(0.5f)
    private val textGap = DimenUtils.dpToPx(20f)

    /**
     * The y, in the trend view, of the top of the curve band: the 10dp top margin the trend view
     * gives each column, the texts above, and room for the day temperature label.
     */
    var lineTopOffset: Int = 0
        private set

    init {
        // Right padding is the divider; bottom padding keeps the curve band free, with a 20dp text
        // gap above and below it.
        setPadding(0, 0, dividerWidth, resources.getDimensionPixelSize(R.dimen.weather_line_area_height) + textGap * 2)
        // AQI and the night condition stay hidden; bind never shows them in this column.
        binding.aqiText.visibility = View.GONE
        binding.nightWeatherText.visibility = View.GONE
    }

    fun bind(weather: WeatherDetailEntity.DailyWeather) {
        binding.weekText.text = WeatherIconHelper.describeRelativeDay(weather.weatherCalendar)
        binding.dateText.text = WeatherIconHelper.formatDate(weather.weatherCalendar)
        binding.dayWeatherText.text = weather.weatherCondition
        binding.dayIcon.setImageResource(WeatherIconHelper.getWeatherIconId(weather.dayImg, WeatherIconHelper.ICON_STYLE_DEFAULT))
        binding.nightIcon.setImageResource(WeatherIconHelper.getWeatherIconId(weather.nightImg, WeatherIconHelper.ICON_STYLE_DEFAULT))
        binding.windText.text = weather.dayWind
        binding.windLevelText.text = weather.dayWindLevel
        // Measured at once: the trend view reads lineTopOffset before the first layout pass.
        binding.root.measure(
            MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // With UNSPECIFIED height the content has its natural height. At density 2 with content
        // 150px tall: 20 + 150 + 40 = 210px.
        lineTopOffset = DimenUtils.dpToPx(10f) + binding.root.measuredHeight + textGap
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is forced to item plus divider whatever the parent offers, so all columns are
        // equally wide; the height spec passes through.
        super.onMeasure(MeasureSpec.makeMeasureSpec(itemWidth + dividerWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
    }
}

package com.bellerio.weather.view.daily

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bellerio.databinding.ViewDailyWeatherContainerBinding
import com.bellerio.http.entity.weather.WeatherDetailEntity
import com.bellerio.utils.BitmapUtils
import com.bellerio.utils.preferences.WeatherPrefs

/**
 * The daily forecast card: a list style and a trend style, switched by the two radio buttons; the
 * chosen style is kept in WeatherPrefs (style on = trend).
 */
class DailyWeatherViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewDailyWeatherContainerBinding

    init {
        orientation = VERTICAL
        binding = ViewDailyWeatherContainerBinding.inflate(LayoutInflater.from(context), this)
        binding.listRadio.setOnClickListener {
            // The style is saved before switching, so a card created later starts in the chosen
            // style.
            WeatherPrefs.setStyleOff()
            showStyle(false)
        }
        binding.trendRadio.setOnClickListener {
            WeatherPrefs.setStyleOn()
            showStyle(true)
        }
        // WeatherPrefs is read only here, so cards already shown do not follow a switch made in
        // another card.
        showStyle(WeatherPrefs.isStyleOn())
    }

    fun setDailyWeathers(dailyWeathers: List<WeatherDetailEntity.DailyWeather?>?) {
        binding.weatherList.setDailyWeathers(dailyWeathers)
        // Both styles get the data, so switching needs no reload; the trend gets no null days, and
        // the list skips them itself.
        binding.weatherTrend.updateDailyWeatherList(dailyWeathers?.filterNotNull())
    }

    private fun showStyle(trend: Boolean) {
        binding.listRadio.isChecked = !trend
        binding.trendRadio.isChecked = trend
        binding.weatherList.visibility = if (trend) View.GONE else View.VISIBLE
        // The scroll wrapper and the trend view are shown and hidden together.
        binding.trendScroll.visibility = if (trend) View.VISIBLE else View.GONE
        binding.weatherTrend.visibility = if (trend) View.VISIBLE else View.GONE
    }

    /**
     * The card as it is shown, for a share image; null before it has been laid out.
     * isOldVersion is not used by this card.
     */
    fun captureBitmap(isOldVersion: Boolean): Bitmap? {
        if (measuredWidth <= 0 || measuredHeight <= 0) return null
        return BitmapUtils.viewToBitmap(this, measuredWidth, measuredHeight)
    }
}

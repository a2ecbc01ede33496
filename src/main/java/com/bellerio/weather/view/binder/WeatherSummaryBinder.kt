/*
 * Binds a WeatherPair to a RecyclerView row that shows today's and tomorrow's weather, AQI and
 * high/low temperature. onCreateViewHolder inflates the row and remembers the newest holder. The
 * full bind fills each day's views from whichever half of the pair is non-null. The payload
 * overload repeats that fill when UPDATE_WIDGET_PAYLOAD is present and otherwise leaves binding to
 * the base class.
 */
package com.bellerio.weather.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.weather.model.WeatherPair
import com.bellerio.widget.multitype.BaseViewHolder

class WeatherSummaryBinder : BaseItemBinder<WeatherPair, WeatherSummaryBinder.ViewHolder>() {

    /**
     * Holds only the most recently inflated holder. It is replaced on each creation, not on each
     * bind.
     */
    private var mViewHolder: ViewHolder? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // used for layout params.
        return ViewHolder(inflater.inflate(R.layout.view_weather_summary, parent, false)).also {
            mViewHolder = it
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: WeatherPair) {
        // A null half skips that day, so a recycled holder keeps the previous item's texts for it.
        item.first?.let { weather ->
            holder.tvTodayWeather.text = weather.weather
            holder.tvTodayAqi.text = weather.aqiInfo
            // The arguments go high first, then low. For example, 30 and 22 fill the two
            // placeholders of weather_temp in that order.
            holder.tvTodayTemp.text = holder.itemView.context.resources.getString(R.string.weather_temp,
                    weather.highTemp, weather.lowTemp)
        }
        item.second?.let { weather ->
            holder.tvTomorrowWeather.text = weather.weather
            holder.tvTomorrowAqi.text = weather.aqiInfo
            holder.tvTomorrowTemp.text = holder.itemView.context.resources.getString(R.string.weather_temp,
                    weather.highTemp, weather.lowTemp)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: WeatherPair, payloads: MutableList<Any>) {
        // Partial refresh: only rewrite the weather texts when the update payload is present
        if (payloads.contains(UPDATE_WIDGET_PAYLOAD)) {
            item.first?.let { weather ->
                holder.tvTodayWeather.text = weather.weather
                holder.tvTodayAqi.text = weather.aqiInfo
                holder.tvTodayTemp.text = holder.itemView.context.resources.getString(R.string.weather_temp,
                        weather.highTemp, weather.lowTemp)
            }
            item.second?.let { weather ->
                holder.tvTomorrowWeather.text = weather.weather
                holder.tvTomorrowAqi.text = weather.aqiInfo
                holder.tvTomorrowTemp.text = holder.itemView.context.resources.getString(R.string.weather_temp,
                        weather.highTemp, weather.lowTemp)
            }
        } else {
            // This branch runs without the update payload, including for an empty payload list,
            // and the base class decides how to bind.
            super.onBindViewHolder(holder, position, item, payloads)
        }
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        var tvTodayWeather: TextView
        var tvTodayTemp: TextView
        var tvTodayAqi: TextView
        var tvTomorrowWeather: TextView
        var tvTomorrowTemp: TextView
        var tvTomorrowAqi: TextView

        init {
            tvTodayWeather = itemView.findViewById(R.id.tv_today_weather)
            tvTodayTemp = itemView.findViewById(R.id.tv_today_temp)
            tvTodayAqi = itemView.findViewById(R.id.tv_today_aqi)
            tvTomorrowWeather = itemView.findViewById(R.id.tv_tomorrow_weather)
            tvTomorrowTemp = itemView.findViewById(R.id.tv_tomorrow_temp)
            // The id here is tv_tomorrow_today_aqi, so the layout must keep this exact id for
            // tomorrow's AQI view.
            tvTomorrowAqi = itemView.findViewById(R.id.tv_tomorrow_today_aqi)
        }
    }

    companion object {
        /**
         * This is the payload value, compared with equals through contains, that selects the
         * text-only rebind path.
         */
        const val UPDATE_WIDGET_PAYLOAD = "UPDATE_WIDGET"
    }
}

package com.bellerio.weather.view.binder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.weather.model.DailyWeatherModel
import com.bellerio.weather.view.WeatherTrendActivity
import com.bellerio.weather.view.daily.DailyWeatherViewContainer
import com.bellerio.widget.multitype.BaseViewHolder

/**
 * Binds the daily forecast of the weather detail list; a tap opens the 15-day trend page.
 */
class DailyWeatherBinder : BaseItemBinder<DailyWeatherModel, DailyWeatherBinder.DailyWeatherHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = inflater.inflate(R.layout.card_multiday_entry_layout, parent, false)
        return DailyWeatherHolder(view)
    }

    override fun onBindViewHolder(holder: DailyWeatherHolder, position: Int, item: DailyWeatherModel) {
        // The list style removes its old rows first, so a recycled holder does not keep another
        // page's days.
        holder.container.setDailyWeathers(item.dailyWeathers)
        // putExtra takes the model itself, which only compiles while DailyWeatherModel is
        // Serializable or Parcelable.
        holder.itemView.setOnClickListener(LimitClickWrapper { view: View? ->
            // The page's own forecast, not the current city's, goes to the trend page.
            view?.context?.let { it.startActivity(Intent(it, WeatherTrendActivity::class.java).putExtra("daily_weather_model", item)) }
        })
    }

    class DailyWeatherHolder(itemView: View) : BaseViewHolder(itemView) {
        val container: DailyWeatherViewContainer = itemView.findViewById(R.id.vw_weather_trend)
    }
}

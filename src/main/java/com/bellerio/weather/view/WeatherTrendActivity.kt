/*
 * Shows the daily weather trend for the user's current city. The companion start method looks up
 * that city's weather list and wraps it in a DailyWeatherModel under the "daily_weather_model"
 * extra. It then launches this screen, or opens the weather tab when no weather is found. onCreate
 * binds the views and then reads the same extra back into the trend container.
 */
package com.bellerio.weather.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bellerio.R
import com.bellerio.activity.TabShellActivity
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.data.UserLocationStore
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.weather.WeatherIconHelper
import com.bellerio.weather.model.DailyWeatherModel
import com.bellerio.weather.view.daily.DailyWeatherViewContainer

class WeatherTrendActivity : CalendarBaseActivity() {

    companion object {
        /**
         * 打开天气趋势页，没有天气数据时打开天气标签页
         */
        fun start(context: Context?) {
            // A null context returns without navigating anywhere.
            if (context == null) return
            val city = UserLocationStore.getCurrentCity(context)
            // A missing current city and missing weather info both yield null, which routes to the
            // weather tab.
            val weather = city?.let { WeatherIconHelper.getWeatherInfo(it)?.weather }
            if (weather != null) {
                val intent = Intent(context, WeatherTrendActivity::class.java).apply {
                    // This key must match the one read in initData, or the trend view stays empty.
                    putExtra("daily_weather_model", DailyWeatherModel(weather))
                }
                context.startActivity(intent)
            } else {
                TabShellActivity.openWeatherTab(context)
            }
        }
    }

    private var mWeatherTrendContainer: DailyWeatherViewContainer? = null
    private var mWeatherModel: DailyWeatherModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather_trend)
        enableTranslucentStatusBar()
        setClipPaddingView(findViewById(R.id.activity_title_bar))
        // Views are bound before data is read, because initData pushes the weather list into
        // mWeatherTrendContainer.
        intView()
        initData()
    }

    private fun intView() {
        mWeatherTrendContainer = findViewById(R.id.vw_weather_trend)
        findViewById<View>(R.id.title_back).setOnClickListener(LimitClickWrapper { finish() })
    }

    private fun initData() {
        val intent = intent
        // Without the extra, the container is left with no data.
        if (intent != null && intent.hasExtra("daily_weather_model")) {
            mWeatherModel = intent.getParcelableExtra("daily_weather_model")
            mWeatherTrendContainer?.setDailyWeathers(mWeatherModel?.dailyWeathers)
        }
    }
}

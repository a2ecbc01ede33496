package com.bellerio.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.bellerio.R
import com.bellerio.appwidget.service.WeatherIntentService
import com.bellerio.data.CityNameCache
import com.bellerio.data.UserLocationStore
import com.bellerio.database.EmptySingleObserver
import com.bellerio.home.HomeActivity
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.utils.CalendarUtils
import com.bellerio.weather.WeatherIconHelper
import java.util.Calendar
import java.util.UUID

/**
 * 天气 widget: clock, date, festival and the current city's weather (fetched by
 * WeatherIntentService); without weather it asks to choose a city.
 */
class WeatherAppWidget : BaseAppWidgetProvider() {

    /**
     * Runs when the last instance is removed. Clearing the flag makes onReceive ignore refresh
     * broadcasts afterwards.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        cancelAlarm(context, ACTION_TIMED_REFRESH, ALARM_REQUEST_CODE)
        saveHasSetAlarm(false, KEY_HAS_SET_ALARM)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // Refresh actions are dropped until onUpdate has saved the flag.
        if (!getHasSetAlarm(KEY_HAS_SET_ALARM)) {
            return
        }
        when (intent?.action) {
            ACTION_REFRESH, "com.bellerio.universal.appwidget.REFRESH", Intent.ACTION_TIME_CHANGED, ACTION_TIMED_REFRESH -> {
                // With a city, the service is started instead of redrawing here.
                // ACTION_INTENT_SERVICE_REFRESH only redraws, so it is the path back after a
                // fetch.
                if (UserLocationStore.getCurrentCity(context) != null) {
                    try {
                        context.startService(Intent(context, WeatherIntentService::class.java))
                    } catch (exception: Exception) {
                        refreshWidget(context)
                    }
                } else {
                    refreshWidget(context)
                }
                // Only the timed action re-arms the alarm, so each firing schedules the next.
                if (intent.action == ACTION_TIMED_REFRESH) {
                    setAlarm(context, ACTION_TIMED_REFRESH, ALARM_REQUEST_CODE)
                }
            }
            // This action is kept apart from the refresh actions. It never starts the service
            // again or re-arms the alarm, so a redraw cannot loop back into a fetch.
            ACTION_INTENT_SERVICE_REFRESH -> refreshWidget(context)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The flag must be saved before the onReceive call below, or its guard drops the first
        // refresh.
        setAlarm(context, ACTION_TIMED_REFRESH, ALARM_REQUEST_CODE)
        saveHasSetAlarm(true, KEY_HAS_SET_ALARM)
        onReceive(context, Intent().apply { action = ACTION_REFRESH })
    }

    private fun refreshWidget(context: Context) {
        val widgetManager = AppWidgetManager.getInstance(context)
        val ids = widgetManager.getAppWidgetIds(ComponentName(context.packageName, WeatherAppWidget::class.java.name))
        for (id in ids) {
            updateWidget(context, widgetManager, id)
        }
    }

    /**
     * The subTab is passed as given; null opens the tab's default page. A random request code
     * keeps each PendingIntent apart.
     */
    private fun openHome(context: Context, subTab: String?): PendingIntent {
        val intent = Intent().setClass(context, HomeActivity::class.java)
        intent.putExtras(HomeActivity.createSourceBundle(10, subTab, SOURCE_FROM_WEATHER_APPWIDGET, "desktopTool"))
        return PendingIntent.getActivity(
            context, UUID.randomUUID().hashCode(), intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.appwidget_layout_weather)
        val pendingIntent = openHome(context, null)
        // Both the weather and no-weather variants of the clock are tappable, since either may be
        // showing.
        for (id in intArrayOf(
            R.id.tc_time, R.id.tc_time_no_weather, R.id.tc_noon, R.id.tc_noon_no_weather, R.id.tc_year_and_month,
            R.id.tv_mix_date, R.id.iv_weather_icon, R.id.tv_weather, R.id.tv_temperature_range, R.id.tv_city
        )) {
            views.setOnClickPendingIntent(id, pendingIntent)
        }

        val calendar = Calendar.getInstance()
        calculateFestival(calendar, object : EmptySingleObserver<String>() {
            override fun onSuccess(t: String) {
                val festival = getFestivalNamesString(t)
                if (festival.isBlank()) {
                    views.setViewVisibility(R.id.tv_festival, View.GONE)
                    views.setTextViewText(R.id.tv_festival, "")
                } else {
                    views.setViewVisibility(R.id.tv_festival, View.VISIBLE)
                    views.setTextViewText(R.id.tv_festival, festival)
                }
                updateViewWithoutFestival(calendar, views, context, appWidgetManager, appWidgetId)
            }

            override fun onError(e: Throwable) {
                views.setViewVisibility(R.id.tv_festival, View.GONE)
                updateViewWithoutFestival(calendar, views, context, appWidgetManager, appWidgetId)
            }
        })
    }

    private fun updateViewWithoutFestival(
        calendar: Calendar, views: RemoteViews, context: Context,
        appWidgetManager: AppWidgetManager, appWidgetId: Int
    ) {
        // Calendar.MONTH is zero-based and goes to solarToLunar unchanged.
        val lunar = LunarCalendarHelper.solarToLunar(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        views.setTextViewText(
            R.id.tv_mix_date,
            "${LunarCalendarHelper.formatLunarDateText(lunar)} ${CalendarUtils.getWeekDayName(calendar, 0)}"
        )

        val currentCity = UserLocationStore.getCurrentCity(context)
        val weather = WeatherIconHelper.getWeatherInfo(currentCity)?.now
        // Weather shows only when there is both a city and a current reading; either missing
        // switches to the no-weather layout.
        val hasWeather = currentCity != null && weather != null
        val shown = if (hasWeather) View.VISIBLE else View.GONE
        val hidden = if (hasWeather) View.GONE else View.VISIBLE
        for (id in intArrayOf(R.id.tc_time, R.id.tc_noon, R.id.iv_weather_icon, R.id.tv_weather, R.id.tv_temperature_range, R.id.tv_city)) {
            views.setViewVisibility(id, shown)
        }
        // This set is the exact complement of the one above, so exactly one clock variant is
        // visible.
        for (id in intArrayOf(R.id.tc_time_no_weather, R.id.tc_noon_no_weather, R.id.tv_no_data)) {
            views.setViewVisibility(id, hidden)
        }
        // Repeats the null checks so both values smart-cast to non-null.
        if (currentCity != null && weather != null) {
            views.setTextViewText(R.id.tv_city, CityNameCache.getShortCityName(context, currentCity.cityZh, currentCity.cityId))
            views.setTextViewText(R.id.tv_weather, "${weather.weather} ${weather.temp}°")
            views.setImageViewResource(R.id.iv_weather_icon, WeatherIconHelper.getWeatherIconId(weather.weatherIcon, 1))
            // Today's daily entry is looked up by its date int. If it is missing, the range is
            // left blank.
            val daily = WeatherIconHelper.findDailyWeather(currentCity, CalendarUtils.toDateInt(calendar))
            views.setTextViewText(R.id.tv_temperature_range, daily?.tempRange ?: "")
        } else {
            // tv_no_data is not in the earlier click list, so this is its only action: it opens
            // the city chooser.
            views.setOnClickPendingIntent(R.id.tv_no_data, openHome(context, "chooseCity"))
        }
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    companion object {
        const val ACTION_REFRESH = "com.bellerio.weather.appwidget.REFRESH"
        const val ACTION_TIMED_REFRESH = "com.bellerio.weather.appwidget.timed.REFRESH"
        const val ACTION_INTENT_SERVICE_REFRESH = "com.bellerio.weather.appwidget.intentservice.REFRESH"
        const val KEY_HAS_SET_ALARM = "sp_key_weather_has_set_alarm"
        /**
         * Keeps this widget's alarm apart from the huangli widget's alarm, which uses 3.
         */
        const val ALARM_REQUEST_CODE = 5
        const val SOURCE_FROM_WEATHER_APPWIDGET = "source_from_weather_appwidget"
    }
}

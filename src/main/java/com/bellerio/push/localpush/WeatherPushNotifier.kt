/*
 * Posts a local weather notification for the user's current city, for today or tomorrow. showPush
 * returns false when LocalPushPreferences.isUserActionToday(2) holds or no current city is stored.
 * When WeatherPrefs says the city's weather needs refreshing, it starts an async fetch through
 * WeatherPresenter, returns true at once, and posts only from the success callback. Otherwise it
 * posts straight away. showWeatherNotification looks up that day's record, builds the title and
 * text, and posts under notificationId.
 */
package com.bellerio.push.localpush

import android.util.Pair
import com.bellerio.bean.CommonCity
import com.bellerio.data.UserLocationStore
import com.bellerio.http.entity.LocalPushConfig
import com.bellerio.http.entity.weather.WeatherDetailEntity
import com.bellerio.notification.NotificationHelper
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.preferences.LocalPushPreferences
import com.bellerio.utils.preferences.WeatherPrefs
import com.bellerio.weather.IWeatherView
import com.bellerio.weather.WeatherIconHelper
import com.bellerio.weather.presenter.WeatherPresenter
import com.rj.util.EventLogger
import app.init.AppContextHolder
import java.util.Calendar

class WeatherPushNotifier : AbstractLocalPushHandler() {

    /**
     * Backing value for notificationId; the setter overwrites it, so every later notification uses
     * the new id.
     */
    private var version: Int = 202002

    override var notificationId: Int
        get() {
            return version
        }
        set(id) {
            version = id
        }

    override fun showPush(pushMsg: LocalPushConfig.LocalPushMsg, isTomorrow: Boolean): Boolean {
        if (LocalPushPreferences.isUserActionToday(2)) {
            return false
        }
        val city = UserLocationStore.getCurrentCity(AppContextHolder.getContext()) ?: return false
        if (WeatherPrefs.shouldRefreshWeather(city)) {
            val view = object : IWeatherView {
                override fun onFetchSuccess(pairInfo: Pair<WeatherDetailEntity, List<Any>>?) {
                    // The fetched pair is ignored; the notification is built by looking the day up
                    // again through WeatherIconHelper.
                    showWeatherNotification(isTomorrow, city)
                }

                override fun onFetchFailed() {
                    // Nothing is shown when the fetch fails.
                }
            }
            WeatherPresenter(view).fetchWeatherAsync(city, false)
            // True is returned before the fetch completes, so the caller sees success even when
            // onFetchFailed later runs and nothing is shown.
            return true
        }
        return showWeatherNotification(isTomorrow, city)
    }

    private fun showWeatherNotification(isTomorrow: Boolean, city: CommonCity): Boolean {
        val calendar = Calendar.getInstance()
        val weatherLabel: String
        if (isTomorrow) {
            // Moving the calendar forward one day makes toDateInt produce tomorrow's date key for
            // the lookup.
            calendar.add(Calendar.DATE, 1)
            weatherLabel = "明日天气："
        } else {
            weatherLabel = "今日天气："
        }
        // No record for that date means no notification and a false result.
        val weatherData = WeatherIconHelper.findDailyWeather(city, CalendarUtils.toDateInt(calendar)) ?: return false
        val condition = weatherData.weatherCondition
        // A missing or blank condition also aborts, so the title never holds only the label.
        if (condition == null || condition.isBlank()) {
            return false
        }
        val title = weatherLabel + condition
        // Temperature range, wind and wind level are joined with single spaces, and blank parts
        // are skipped. For example, range "3~10" and level "3" with no wind give "3~10 3", then
        // the comma and the fixed tail. When all three are blank, only the tail remains.
        var desc = ""
        val tempRange = weatherData.tempRange
        if (tempRange != null && !tempRange.isBlank()) {
            desc += tempRange
        }
        val dayWind = weatherData.dayWind
        if (dayWind != null && !dayWind.isBlank()) {
            if (desc.isNotBlank()) {
                desc += " "
            }
            desc += weatherData.dayWind
        }
        val dayWindLevel = weatherData.dayWindLevel
        if (dayWindLevel != null && !dayWindLevel.isBlank()) {
            if (desc.isNotBlank()) {
                desc += " "
            }
            desc += weatherData.dayWindLevel
        }
        if (desc.isNotBlank()) {
            desc += "，"
        }
        desc += "点击查看详情>>"
        val clickIntent = createClickIntent("com.bellerio://weather/android", "本地推送-天气")
        NotificationHelper.showNotification(notificationId, null, title, desc, clickIntent)
        // The exposure event is reported only after a notification has been posted.
        EventLogger.reportEvent("本地推送-天气-展示")
        return true
    }
}

package com.bellerio.http.entity.weather

import android.os.Parcelable
import com.bellerio.http.entity.ad.AdMultiSource
import com.bellerio.http.entity.base.VerData
import com.bellerio.http.entity.card.CardCommon
import com.bellerio.utils.CalendarUtils
import kotlinx.parcelize.Parcelize
import java.util.Calendar

/**
 * A city's weather page as the server sends it: the weather itself (weatherInfo, cached per city
 * under CommonCity.weatherKey), the operating cards under the life indexes (adLifeStyle), the side
 * icon (adSide) and the ad switches (adSwitch, kept by WeatherPrefs). Temperatures, times and
 * icon codes are text as sent ("23", "2024-05-01 08:00" or epoch text, "00"...).
 */
class WeatherDetailEntity {
    var weatherInfo: WeatherInfo? = null
    var adLifeStyle: VerData<List<CardCommon.CardItem>>? = null
    var adSide: AdMultiSource? = null
    var adSwitch: AdSwitch? = null

    class AdSwitch {
        var adSideSwitch: Int = 0
        var adImgTextSwitch: Int = 0
        var adBigImgSwitch: Int = 0
    }

    /**
     * cityId; now and tomorrow; weather = the daily list (15 days); hourlyWeathers;
     * showHourlyCondition (1 = show the weather text under each hour); lifestyle = life indexes
     * per day.
     */
    class WeatherInfo {
        var cityId: String? = null
        var now: Weather? = null
        var tomorrow: Weather? = null
        var weather: List<DailyWeather?>? = null
        var hourlyWeathers: List<HourlyWeather?>? = null
        var showHourlyCondition: Int = 0
        var lifestyle: List<LifeStyle?>? = null
        /** The located place's full address (saved with the city id as the location address). */
        var fullAddress: String? = null
    }

    /** Current (or tomorrow's) weather; sunup/sundown as "HH:mm". */
    class Weather {
        var temp: String? = null
        var weather: String? = null
        var weatherIcon: String? = null
        var highTemp: String? = null
        var lowTemp: String? = null
        var aqiInfo: String? = null
        var sunup: String? = null
        var sundown: String? = null
    }

    /** One day of the daily list (Parcelable: travels in DailyWeatherModel). */
    @Parcelize
    class DailyWeather(
        var time: String? = null,
        var weatherCondition: String? = null,
        var dayImg: String? = null,
        var nightImg: String? = null,
        var dayTemp: String? = null,
        var nightTemp: String? = null,
        var tempRange: String? = null,
        var dayWind: String? = null,
        var dayWindLevel: String? = null
    ) : Parcelable {
        /** The day as a Calendar (CalendarUtils.parseTimestamp of time), null if unparsable. */
        val weatherCalendar: Calendar?
            get() = CalendarUtils.parseTimestamp(time)
    }

    /** One hour of the hourly list. */
    class HourlyWeather {
        var time: String? = null
        var temp: String? = null
        var weather: String? = null
        var weaImg: String? = null

        /** "HH:00" of the hour, "" if the time is unparsable. */
        fun getTimeText(): String {
            // Without a parsable time there is no hour to show, so the text is empty rather than a
            // guessed hour.
            val calendar = CalendarUtils.parseTimestamp(time) ?: return ""
            // Locale.US keeps Western digits whatever the device locale. For example, an 8 o'clock
            // entry gives "08:00" and 14:35 gives "14:00".
            return String.format(java.util.Locale.US, "%02d:00", calendar.get(Calendar.HOUR_OF_DAY))
        }

        /** Whether the hour is the current hour or later (past hours are dimmed). */
        fun afterOrIsNow(): Boolean {
            // An unparsable time counts as now or later, so the hour is shown undimmed rather than
            // dropped.
            val calendar = CalendarUtils.parseTimestamp(time) ?: return true
            val now = Calendar.getInstance()
            // Now is truncated to the top of the hour so the current hour still counts. At 14:35,
            // the 14:00 entry is not before 14:00:00.000, so it stays undimmed.
            now.set(Calendar.MINUTE, 0)
            now.set(Calendar.SECOND, 0)
            now.set(Calendar.MILLISECOND, 0)
            return !calendar.before(now)
        }
    }

    /** The life indexes of one day (time as in DailyWeather). */
    class LifeStyle {
        var time: String? = null
        var data: List<LifeIndex?>? = null
    }

    class LifeIndex {
        var name: String? = null
        var desc: String? = null
        var icon: String? = null
    }
}

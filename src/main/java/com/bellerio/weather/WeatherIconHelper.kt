/*
 * Resolves weather icons for the detail header and the calendar, keeps one city's daily and
 * current weather in memory, and stitches views into a single bitmap. applyWeatherInfo, reached
 * directly or through refreshWeather, is the only writer of lastCity, currentWeather and
 * dailyWeatherCache. getCurrentWeather, getCachedDailyWeatherFor and findDailyWeather read that
 * state only when the requested city equals lastCity. findDailyWeather otherwise falls back to the
 * WeatherInfo stored by CacheHelper. Icon lookup runs getDailyIconId, then toNightIconKey, then
 * getWeatherIconId, which builds a drawable name from a style prefix plus the code.
 */
package com.bellerio.weather

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.SparseArray
import android.view.View
import com.bellerio.R
import com.bellerio.bean.CommonCity
import com.bellerio.data.UserLocationStore
import com.bellerio.home.CacheHelper
import com.bellerio.http.entity.WeatherCityMgrEntity
import com.bellerio.http.entity.weather.WeatherDetailEntity
import com.bellerio.utils.BitmapUtils
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.ListUtils
import com.bellerio.weather.model.BaseWeatherViewModel
import com.bellerio.weather.view.daily.DailyWeatherViewContainer
import app.init.AppContextHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.max

/**
 * 1. 天气详情页-header-天气icon
 * 2. 月历表上今天对应的天气icon
 */
object WeatherIconHelper {

    /**
     * City whose data currently fills dailyWeatherCache and currentWeather; readers compare
     * against it with ==, so CommonCity equality decides every memory-cache hit.
     */
    private var lastCity: CommonCity? = null
    private var currentWeather: WeatherDetailEntity.Weather? = null

    var weatherViewModel: BaseWeatherViewModel? = null
    var selectedCity: CommonCity? = null
    var selectedCityInfo: WeatherCityMgrEntity.CityInfo? = null

    const val ICON_STYLE_DEFAULT: Int = 0
    const val ICON_STYLE_LIST_1: Int = 1
    const val ICON_STYLE_LIST_2: Int = 2
    const val ICON_STYLE_LIST_3: Int = 3
    /**
     * Shares the value 3 with ICON_STYLE_LIST_3, so any branch matching one also matches the
     * other.
     */
    const val ICON_STYLE_LIST_3_ALT: Int = 3
    const val ICON_STYLE_LIST_4: Int = 4



    /**
     * 将图标代码转换为夜间图标。
     * 部分代码加上 "night_" 前缀（如 "night_20"），其余代码保持不变。
     */
    fun toNightIconKey(dayIconKey: String?): String? {
        // Only these six codes gain the prefix, e.g. "20" becomes "night_20"; "10", any other code
        // and null are returned unchanged.
        return when (dayIconKey) {
            "20", "28", "32", "39", "41", "65" -> "night_$dayIconKey"
            else -> dayIconKey
        }
    }

    /** 格式化日期为 MM/dd */
    fun formatDate(calendar: Calendar?): String {
        // A null calendar gives an empty string; otherwise the default locale is used, e.g. March
        // 5 formats as "03/05".
        if (calendar == null) return ""
        val sdf = SimpleDateFormat("MM/dd", Locale.getDefault())
        return sdf.format(calendar.time)
    }

    /** 描述日期：昨天(-1) / 今天 / 明天(1) / 后天(2)，其余交由 CalendarUtils 格式化 */
    fun describeRelativeDay(calendar: Calendar?): String? {
        // Every reference day is computed from the clock at call time; yesterday is checked first,
        // and dates outside the four-day window go to CalendarUtils.getWeekDayName with argument
        // 1.
        val today = Calendar.getInstance()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val double = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        val isToday = CalendarUtils.isSameDay(calendar, today)
        val isTomorrow = CalendarUtils.isSameDay(calendar, tomorrow)
        val isDouble = CalendarUtils.isSameDay(calendar, double)
        val isYesterday = CalendarUtils.isSameDay(calendar, yesterday)
        return when {
            isYesterday -> "昨天"
            isToday -> "今天"
            isTomorrow -> "明天"
            isDouble -> "后天"
            else -> CalendarUtils.getWeekDayName(calendar, 1)
        }
    }

    /** 根据天气代码获取对应的天气图标资源 ID */
    @Suppress("CyclomaticComplexMethod")
    fun getWeatherIconRes(weatherCode: String?): Int = when (weatherCode) {
        "19" -> R.drawable.weather_detail_foggy
        "10" -> R.drawable.weather_detail_sleety
        "20" -> R.drawable.weather_detail_foggy
        "26" -> R.drawable.weather_detail_overcast
        "28" -> R.drawable.weather_detail_cloudy
        "39" -> R.drawable.weather_detail_rain
        "41" -> R.drawable.weather_detail_snow
        "11" -> R.drawable.weather_detail_rain
        "12" -> R.drawable.weather_detail_rain
        "13" -> R.drawable.weather_detail_snow
        "14" -> R.drawable.weather_detail_snow
        "37" -> R.drawable.weather_detail_rain
        "40" -> R.drawable.weather_detail_rain
        "42" -> R.drawable.weather_detail_snow
        "61" -> R.drawable.weather_detail_haily
        "60" -> R.drawable.weather_detail_rain
        "16" -> R.drawable.weather_detail_snow
        "64" -> R.drawable.weather_detail_rain
        else -> R.drawable.weather_detail_sun
    }

    /**
     * A null city returns null without touching the cache; otherwise the whole WeatherInfo is read
     * from CacheHelper under city.weatherKey.
     */
    fun getWeatherInfo(city: CommonCity?): WeatherDetailEntity.WeatherInfo? =
        if (city == null) {
            null
        } else {
            val cacheKey = city.weatherKey
            val weatherInfo = CacheHelper.getObject(
                cacheKey,
                WeatherDetailEntity.WeatherInfo::class.java,
            )
            weatherInfo
        }


    /** 内部缓存：按 dateInt 缓存当前城市的每日天气 */
    private val dailyWeatherCache = SparseArray<WeatherDetailEntity.DailyWeather>()

    /**
     * 按 dateInt 从内存缓存读取每日天气，出错时返回 null
     */
    private fun getCachedDailyWeather(dateInt: Int): WeatherDetailEntity.DailyWeather? = runCatching {
        // A date that was never cached yields null, and runCatching also turns any exception from
        // the lookup into null.
        dailyWeatherCache[dateInt]
    }.getOrElse { null }

    /** 仅当城市与当前缓存的城市一致时返回实时天气 */
    fun getCurrentWeather(city: CommonCity?): WeatherDetailEntity.Weather? {
        // Returns the cached current weather only for the same city as lastCity; any other city,
        // or null, gets null.
        if (city != null && city == lastCity) {
            return currentWeather
        }
        return null
    }


    @Deprecated("天气详情页-header-天气icon")
    @JvmStatic
    fun deprecatedDetailHeaderIcon(){

    }

    /**
     * 获取指定城市下指定日期的 [WeatherDetailEntity.DailyWeather]。
     * 仅当目标就是当前正在缓存的城市时读取内存缓存，否则返回 null。
     */
    fun getCachedDailyWeatherFor(city: CommonCity?, dateInt: Int): WeatherDetailEntity.DailyWeather? {
        // A dateInt of 0 is treated as no date and short-circuits to null.
        if (city == null || dateInt == 0) return null
        val cachedCity = lastCity
        return if (cachedCity != null && cachedCity == city) {
            return getCachedDailyWeather(dateInt)
        } else {
            null
        }
    }

    /**
     * 获取指定日期在给定城市下的 [WeatherDetailEntity.DailyWeather]。
     * 优先复用内存缓存，缺失时从该城市缓存的天气信息中查找。
     */
    fun findDailyWeather(city: CommonCity?, dateInt: Int): WeatherDetailEntity.DailyWeather? {
        if (city == null || dateInt == 0) return null
        // The memory cache is tried first. On a miss, such as another city or an uncached date,
        // the disk-cached list is scanned for the first non-null entry whose parsed time converts
        // to the same dateInt.
        return getCachedDailyWeatherFor(city, dateInt) ?: run {
            val cacheKey = city.weatherKey
            val info = CacheHelper.getObject(cacheKey, WeatherDetailEntity.WeatherInfo::class.java)
            info?.weather?.firstNotNullOfOrNull { weather ->
                if (weather != null && dateInt == CalendarUtils.toDateInt(CalendarUtils.parseTimestamp(weather.time))) {
                    weather
                } else {
                    null
                }
            }
        }
    }

    /** 按名称从 drawable 中查找天气图标，找不到时使用默认图标 */
    fun getWeatherIconId(code: String?, weatherIconStyle: Int): Int {
        val packageName = AppContextHolder.getContext().packageName

        // 列表样式使用 list 图标，其余样式使用普通图标
        val (defaultResId, prefix) = when (weatherIconStyle) {
            // Styles 1, 3 (including ICON_STYLE_LIST_3_ALT) and 4 use the list prefix; 0, 2 and
            // any other value use the plain one. For example, code "night_20" with style 1 becomes
            // "calendar_weather_list_icon_night_20".
            ICON_STYLE_LIST_1, ICON_STYLE_LIST_3, ICON_STYLE_LIST_4 -> {
                R.drawable.calendar_weather_list_icon_null to "calendar_weather_list_icon_"
            }
            else -> {
                R.drawable.calendar_weather_icon_null to "calendar_weather_icon_"
            }
        }

        val resourceName = prefix + code
        val iconId = AppContextHolder.getContext().resources.getIdentifier(
            resourceName,
            "drawable",
            packageName,
        )
        // getIdentifier returns 0 when no drawable has that name, and the style's null icon is
        // used instead; a null code concatenates as the text "null".
        return if (iconId > 0) iconId else defaultResId
    }

    /**
     * 根据每日天气信息获取图标资源 ID，支持夜间图标转换
     * @param dailyWeather 每日天气对象
     * @param weatherIconStyle 当前样式（影响是否转换夜间图标）
     * @return 图标资源 ID
     */
    fun getDailyIconId(dailyWeather: WeatherDetailEntity.DailyWeather?, weatherIconStyle: Int): Int {
        // Missing daily weather falls back to the style's default icon through a null code.
        dailyWeather ?: return getWeatherIconId(null, weatherIconStyle)

        // 判断当前是白天还是黑夜
        val isDaytime = CalendarUtils.isDaytime(dailyWeather.weatherCalendar)

        // 决定当前的基础 weatherKey (白天或黑夜)
        val baseKey = if (isDaytime) dailyWeather.dayImg else dailyWeather.nightImg

        // 样式为 ICON_STYLE_LIST_1 且当前为夜间时，转换为夜间图标
        val finalKey = if (weatherIconStyle == ICON_STYLE_LIST_1 && !isDaytime) {
            // Only style 1 at night gets the night_ variant: with nightImg "32", style 1 looks up
            // "night_32" while style 3 looks up "32".
            toNightIconKey(baseKey)
        } else {
            baseKey
        }

        return getWeatherIconId(finalKey, weatherIconStyle)
    }

    /**
     * 将多个视图自上而下拼接为一张 bitmap
     * @param views 待拼接的视图
     * @return bitmap
     */
    @Suppress("NestedBlockDepth")
    fun mergeViewsToBitmap(views: List<View?>?, header: Bitmap?, footer: Bitmap?, isOldVersion: Boolean): Bitmap? {
        // A null or empty list produces no bitmap.
        if (views == null || ListUtils.safeSize(views) <= 0) return null

        // viewsHeight accumulates header, footer and every non-null view height; maxWidth counts
        // only the views, not the header or footer.
        var viewsHeight = 0
        var maxWidth = 0
        var headerHeight = 0

        // 计算总高度和最大宽度
        if (header != null) {
            headerHeight = header.height
            viewsHeight += headerHeight
        }
        if (footer != null) {
            viewsHeight += footer.height
        }

        // Null views are skipped. The views must already be measured, because Bitmap.createBitmap
        // rejects a zero width or height.
        views.forEach { view ->
            if (view != null) {
                maxWidth = max(maxWidth, view.measuredWidth)
                viewsHeight += view.measuredHeight
            }
        }

        // 绘制位图
        val bitmap = Bitmap.createBitmap(maxWidth, viewsHeight, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        var currentTop = 0
        // The footer is drawn in the space reserved for it at the bottom of the total height.
        if (footer != null) {
            // The footer sits at the bottom, at the total height minus its own height. With a 100
            // px header, views of 300 and 200 px and an 80 px footer, the total is 680, the footer
            // is drawn at 600 and the views at 100 and 400. Header and footer are recycled right
            // after drawing, so callers must not reuse them.
            canvas.drawBitmap(footer, 0f, (viewsHeight - footer.height).toFloat(), null)
            BitmapUtils.recycleBitmap(footer)
        }

        if (header != null) {
            canvas.drawBitmap(header, 0f, 0f, null)
            BitmapUtils.recycleBitmap(header)
            currentTop += headerHeight
        }

        // 逐个绘制各视图
        var cellBitmap: Bitmap? = null
        views.forEach { view ->
            if (view != null) {
                val itemHeight = view.measuredHeight
                // DailyWeatherViewContainer renders itself through captureBitmap(isOldVersion);
                // any other view is rendered at maxWidth and its own measured height.
                cellBitmap = if (view is DailyWeatherViewContainer) {
                    view.captureBitmap(isOldVersion)
                } else {
                    BitmapUtils.viewToBitmap(view, maxWidth, itemHeight)
                }

                cellBitmap?.let {
                    canvas.drawBitmap(it, 0f, currentTop.toFloat(), null)
                }
                // The offset advances even when no bitmap was produced, leaving a blank band of
                // that height.
                currentTop += itemHeight
            }
        }
        BitmapUtils.recycleBitmap(cellBitmap)

        canvas.save()
        canvas.restore()
        return bitmap
    }

    fun refreshWeather() {
        // Does nothing when no current city is stored.
        val city = UserLocationStore.getCurrentCity(AppContextHolder.getContext())
            ?: return
        applyWeatherInfo(getWeatherInfo(city))
    }

    /** 根据天气信息所属城市，缓存每日天气与实时天气 */
    fun applyWeatherInfo(weatherInfo: WeatherDetailEntity.WeatherInfo?) {
        // The city is resolved from the info's cityId; if none is found, all cached state is left
        // untouched.
        val city = UserLocationStore.getCityById(
            AppContextHolder.getContext(),
            weatherInfo?.cityId,
        ) ?: return
        // lastCity changes before the info is checked, so with a null or mismatched info, the
        // cache and currentWeather keep their earlier contents under the new city.
        lastCity = city

        var weather = weatherInfo
        // Info whose cityId differs from the resolved city's is discarded instead of being cached
        // under the wrong city.
        if (weatherInfo != null && weatherInfo.cityId != city.cityId) {
            weather = null
        }

        if (weather != null) {
            // 按日期缓存 DailyWeather
            dailyWeatherCache.clear()
            // The cache is rebuilt from scratch, keyed by dateInt; null entries are skipped, and a
            // later entry for the same date overwrites an earlier one.
            weather.weather?.forEach { dw ->
                if (dw == null) return@forEach
                val dailyTime = CalendarUtils.parseTimestamp(dw.time)
                val dateInt = CalendarUtils.toDateInt(dailyTime)
                dailyWeatherCache.put(dateInt, dw)
            }
            currentWeather = weather.now
        }
    }


    @Deprecated("月历表上今天对应的天气icon")
    @JvmStatic
    fun deprecatedCalendarTodayIcon(){

    }

}

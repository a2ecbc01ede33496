/*
 * Drives one home-screen widget that shows the lunar date, the weekday, ganzhi text, a festival
 * name, the daily fortune index and the current weather together. onUpdate schedules a timed
 * alarm, stores a flag in preferences and sends itself a refresh. onReceive ignores every
 * broadcast until that flag is set. On a refresh-type action it hands the work to MixIntentService
 * when a valid user or a current city exists, and otherwise redraws directly. A redraw runs
 * refreshWidget, then updateWidget, then calculateFestival with a FestivalNameCallback, then
 * updateViewWithoutFestival, and finally updateAppWidget for each widget id.
 */
package com.bellerio.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.bellerio.R
import com.bellerio.analytics.AnalyticsEvents
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.appwidget.service.MixIntentService
import com.bellerio.bean.UserInformation
import com.bellerio.data.CityNameCache
import com.bellerio.data.UserInformationStore
import com.bellerio.data.UserLocationStore
import com.bellerio.database.EmptySingleObserver
import com.bellerio.database.entity.FestivalEntity
import com.bellerio.home.CacheHelper
import com.bellerio.home.HomeActivity
import com.bellerio.home.tab.TabManager
import com.bellerio.http.entity.tab.FortuneEntity
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.ListUtils
import com.bellerio.utils.preferences.FortunePrefs
import com.bellerio.weather.WeatherIconHelper
import com.rj.util.EventLogger
import java.util.Calendar
import java.util.UUID

/**
 * Implementation of App Widget functionality.
 */
class MixAppWidget : BaseAppWidgetProvider() {

    /**
     * Removing the last instance cancels the timed alarm and clears the flag. Later broadcasts are
     * then dropped by the guard in onReceive until onUpdate runs again.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        cancelAlarm(context, ACTION_TIMED_REFRESH, ALARM_REQUEST_CODE)
        saveHasSetAlarm(false, KEY_HAS_SET_ALARM)
    }

    /**
     * Runs when the first instance is added, so it only reports analytics events and does no
     * drawing.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        EventLogger.reportEvent("桌面小组件-黄历天气运势-添加")
        StatisticsReporter.reportEvent(
            "desktopTool_show",
            AnalyticsEvents.modeParams("mix")
        )
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // The flag is written only by onUpdate, so refresh broadcasts that arrive before the first
        // onUpdate, or after onDisabled, are ignored.
        if (!getHasSetAlarm(KEY_HAS_SET_ALARM)) {
            return
        }

        when (intent?.action) {
            ACTION_REFRESH, "com.bellerio.universal.appwidget.REFRESH", Intent.ACTION_TIME_CHANGED, ACTION_TIMED_REFRESH -> {
                val isLogin = CalendarUserCenterHelper.isLoggedIn(context)
                // Chooses whose fortune to show. A logged-in user gets their own profile when the
                // FortunePrefs setting is 0 and the related user otherwise. A logged-out user gets
                // the not-logged-in related user. updateViewWithoutFestival repeats the same
                // choice.
                val userInfo: UserInformation? = if (isLogin) {
                    if (FortunePrefs.getShowFortuneOrRelated() == 0) {
                        UserInformationStore.getUserInformation(context)
                    } else {
                        UserInformationStore.getRelatedUser(context)
                    }
                } else {
                    UserInformationStore.getNotLoginRelatedUser(context)
                }
                val isUserInfoValid = userInfo?.isValid() ?: false

                val currentLocation = UserLocationStore.getCurrentCity(context)

                // The service is started only when there is something to fetch, either a valid
                // user profile or a known city. With neither, the widget is redrawn at once from
                // whatever is cached.
                if (isUserInfoValid || currentLocation != null) {
                    try {
                        val intentService = Intent(context, MixIntentService::class.java)
                        context.startService(intentService)
                    } catch (exception: Exception) {
                        // Starting a service from the background can throw on newer Android
                        // versions. In that case the widget is still redrawn from cached data.
                        refreshWidget(context)
                    }
                } else {
                    refreshWidget(context)
                }
                // Only the timed action re-arms the alarm, so each firing schedules the next one.
                // A manual refresh or a time change leaves the existing schedule alone.
                if (intent?.action == ACTION_TIMED_REFRESH) {
                    // 重新设置定时器
                    setAlarm(context, ACTION_TIMED_REFRESH, ALARM_REQUEST_CODE)
                }
            }
            // This action only redraws and never restarts the service, so it cannot loop back into
            // another fetch.
            ACTION_INTENT_SERVICE_REFRESH -> {
                refreshWidget(context)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Arms the alarm and sets the flag before the synthetic refresh below, because onReceive
        // would otherwise drop that refresh at its guard.
        setAlarm(context, ACTION_TIMED_REFRESH, ALARM_REQUEST_CODE)
        saveHasSetAlarm(true, KEY_HAS_SET_ALARM)

        onReceive(context, Intent().apply { action = ACTION_REFRESH })
    }

    /**
     * Redraws every placed instance of this provider, so several copies on the home screen all
     * show the same data.
     */
    private fun refreshWidget(context: Context) {
        val widgetManager = AppWidgetManager.getInstance(context)
        val ids = widgetManager.getAppWidgetIds(
            ComponentName(
                context.packageName,
                MixAppWidget::class.java.name
            )
        )
        for (id in ids) {
            updateWidget(context, widgetManager, id)
        }
    }

    private fun updateWidget(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int
    ) {
        val views = RemoteViews(context.packageName, R.layout.appwidget_layout_mix)

        // 创建PendingIntent，点击小部件时触发
        val intent = Intent()
        intent.setClass(context, HomeActivity::class.java)
        intent.putExtras(
            HomeActivity.createSourceBundle(
                0, null,
                SOURCE_FROM_MIX_APPWIDGET, "desktopTool"
            )
        )
        // A random request code gives each click intent its own PendingIntent. FLAG_UPDATE_CURRENT
        // then never overwrites the extras of another widget's intent.
        val pendingIntent = PendingIntent.getActivity(
            context, UUID.randomUUID().hashCode(), intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setOnClickPendingIntent(R.id.rl_mix_widget_root, pendingIntent)

        val calendar = Calendar.getInstance()

        // Drawing continues asynchronously. FestivalNameCallback fills in the festival line and
        // then calls updateViewWithoutFestival on the same RemoteViews, which pushes the final
        // update.
        calculateFestival(calendar, FestivalNameCallback(views, this, calendar, context, appWidgetManager, appWidgetId))
    }

    /**
     * Fills every section except the festival line and ends by calling updateAppWidget, either on
     * the no-weather path or at the bottom.
     */
    private fun updateViewWithoutFestival(
        calendar: Calendar,
        views: RemoteViews,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val lunar = LunarCalendarHelper.solarToLunar(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        val lunarDateText = LunarCalendarHelper.formatLunarDateText(lunar)
        views.setTextViewText(R.id.tv_lunar_date, lunarDateText)

        var dayOfWeek = CalendarUtils.getWeekDayName(calendar, 0)
        views.setTextViewText(R.id.tv_weekday, dayOfWeek)

        val year = LunarCalendarHelper.getCycleYearIndex(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        val month = LunarCalendarHelper.getMonthIndex(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        val julianDay = LunarCalendarHelper.toJulianDayNumber(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        val yearText = LunarCalendarHelper.getYearGanzhi(year)
        val monthText = LunarCalendarHelper.getYearGanzhi(month)
        val dayText = LunarCalendarHelper.getYearGanzhi(julianDay)

        val yearAnimal = LunarCalendarHelper.getZodiacAnimal(lunar[0])
        // Calendar.MONTH is zero-based, so March arrives as 2 and is passed here as 3. The
        // LunarCalendarHelper calls above pass the zero-based month unchanged.
        val horoscope =
            UserInformationStore.getHoroscope(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE))
        val lunarExtraText = context.getString(R.string.huangli_format_lunar_extra_1_app_widget,
            horoscope,
            yearText,
            yearAnimal,
            monthText,
            dayText)

        views.setTextViewText(
            R.id.tv_lunar_extra_view, lunarExtraText
        )
        val isLogin = CalendarUserCenterHelper.isLoggedIn(context)
        val userInfo: UserInformation? = if (isLogin) {
            if (FortunePrefs.getShowFortuneOrRelated() == 0) {
                UserInformationStore.getUserInformation(context)
            } else {
                UserInformationStore.getRelatedUser(context)
            }
        } else {
            UserInformationStore.getNotLoginRelatedUser(context)
        }
        // The fortune is read only from cache, keyed by the user's fortuneKey. An invalid profile,
        // a cache miss or a missing day entry all lead to handleNoFortune.
        val fortune = userInfo?.takeIf { it.isValid() }
            ?.let {
                CacheHelper.getObject(
                    it.fortuneKey,
                    FortuneEntity::class.java
                )
            }
            ?.day
        if (fortune != null) {
            views.setViewVisibility(R.id.tv_fortune_index, View.VISIBLE)
            // When whole is null, the index view stays visible but keeps its previous text.
            fortune.whole?.let {
                views.setTextViewText(
                    R.id.tv_fortune_index,
                    it.index.toString()
                )
            }
            views.setTextViewText(R.id.tv_fortune_hint, context.getString(R.string.fortune_today))
        } else {
            handleNoFortune(views, context)
        }

        val currentCity = UserLocationStore.getCurrentCity(context)
        val weatherInfo = WeatherIconHelper.getWeatherInfo(currentCity)
        val weather = weatherInfo?.now
        // Without current weather the widget shows a city-picker prompt that opens HomeActivity.
        // It then pushes the update and returns early, skipping the city block below.
        if (weather == null) {
            // 展示城市选择默认引导
            views.setViewVisibility(R.id.iv_weather_icon, View.GONE)
            views.setViewVisibility(R.id.tv_weather, View.GONE)
            views.setViewVisibility(R.id.tv_temperature, View.GONE)
            views.setViewVisibility(R.id.tv_city, View.GONE)
            views.setViewVisibility(R.id.tv_city_no_data, View.VISIBLE)
            views.setViewVisibility(R.id.iv_weather_icon_no_data, View.VISIBLE)

            val intent = Intent()
            intent.setClass(context, HomeActivity::class.java)
            intent.putExtras(
                HomeActivity.createSourceBundle(
                    10, "chooseCity",
                    SOURCE_FROM_MIX_APPWIDGET, "desktopTool"
                )
            )

            val pendingIntent = PendingIntent.getActivity(
                context,
                UUID.randomUUID().hashCode(),
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setOnClickPendingIntent(R.id.tv_city_no_data, pendingIntent)

            appWidgetManager.updateAppWidget(appWidgetId, views)
            return
        }
        // If weather exists but currentCity is null, none of the weather views change visibility
        // in this call.
        if (currentCity != null) {
            val cityShortName =
                CityNameCache.getShortCityName(
                    context, currentCity.cityZh,
                    currentCity.cityId
                )

            views.setViewVisibility(R.id.iv_weather_icon, View.VISIBLE)
            views.setViewVisibility(R.id.tv_weather, View.VISIBLE)
            views.setViewVisibility(R.id.tv_temperature, View.VISIBLE)
            views.setViewVisibility(R.id.tv_city_no_data,  View.GONE)
            views.setViewVisibility(R.id.iv_weather_icon_no_data, View.GONE)
            views.setViewVisibility(R.id.tv_city, View.VISIBLE)
            views.setTextViewText(R.id.tv_temperature, "${weather.temp}°")
            views.setTextViewText(R.id.tv_weather, weather.weather)
            val weatherIconId = WeatherIconHelper.getWeatherIconId(weather.weatherIcon, 1)
            views.setImageViewResource(R.id.iv_weather_icon, weatherIconId)
            views.setTextViewText(R.id.tv_city, cityShortName)
        }

        appWidgetManager.updateAppWidget(appWidgetId, views)

    }

    /**
     * Holds everything needed to finish drawing one widget id once the festival lookup completes.
     * Both outcomes, success and error, end in updateViewWithoutFestival, so the widget is always
     * pushed.
     */
    class FestivalNameCallback(
        private val views: RemoteViews,
        private val widget: MixAppWidget,
        private val calendar: Calendar,
        private val context: Context,
        private val manager: AppWidgetManager,
        private val appWidgetId: Int
        ) : EmptySingleObserver<String>() {
        override fun onSuccess(t: String) {
            // Blank or empty festival text hides the line and clears it, so a stale festival name
            // from an earlier draw is never left showing.
            val currentShowFestivalString = widget.getFestivalNamesString(t).takeIf { !(it.isEmpty() || it.isBlank()) }
            if (currentShowFestivalString != null) {
                views.setViewVisibility(R.id.tv_festival, View.VISIBLE)
                views.setTextViewText(R.id.tv_festival, currentShowFestivalString)
            } else {
                views.setViewVisibility(R.id.tv_festival, View.GONE)
                views.setTextViewText(R.id.tv_festival, "")
            }
            widget.updateViewWithoutFestival(calendar, views, context, manager, appWidgetId)
        }

        /**
         * When the lookup fails, the festival line is hidden but its old text is not cleared, and
         * the rest of the widget is still drawn.
         */
        override fun onError(e: Throwable) {
            views.setViewVisibility(R.id.tv_festival, View.GONE)
            widget.updateViewWithoutFestival(calendar, views, context, manager, appWidgetId)
        }
    }
    /**
     * Returns at most one festival name, from the first entry that yields usable text, and returns
     * an empty string when none does.
     */
    private fun getFestivalNamesString(results: List<FestivalEntity?>): String {
        val stringBuilder = StringBuilder()
        if (ListUtils.safeSize(results) > 0) {
            for (i in 0 until results.size) {
                val result: FestivalEntity? = results[i]
                if (result != null) {
                    // Prefers the full name unless it is longer than five characters. For example,
                    // a three-character name is used as is, a six-character name falls back to
                    // shortName, and an empty name also uses shortName.
                    val text = result.takeIf { !TextUtils.isEmpty(it.name) }?.let {
                        if((it.name?.length ?: 0) > 5) {
                            it.shortName
                        } else {
                            it.name
                        }
                    } ?: result.shortName
                    // Entries whose text contains 明天是 are skipped. A null text is skipped as well,
                    // because null == false evaluates to false.
                    if(text?.contains("明天是") == false) {
                        stringBuilder.append(text)
                        break
                    }
                }
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Hides the index and turns the hint into a link. The link opens HomeActivity when the fortune
     * tab is enabled and otherwise opens an ACTION_VIEW deep link.
     */
    private fun handleNoFortune(views: RemoteViews, context: Context) {
        views.setViewVisibility(R.id.tv_fortune_index, View.GONE)
        views.setTextViewText(
            R.id.tv_fortune_hint,
            context.getString(R.string.click_to_open_your_fortune)
        )
        views.setOnClickPendingIntent(
            R.id.tv_fortune_hint,
            PendingIntent.getActivity(context, UUID.randomUUID().hashCode(),
                Intent().apply {
                    if (TabManager.isFortuneTabEnabled()) {
                        setClass(context, HomeActivity::class.java)
                        val sourceBundle =
                            HomeActivity.createSourceBundle(
                                5,
                                "", SOURCE_FROM_MIX_APPWIDGET, "desktopTool")
                        putExtras(sourceBundle)
                    } else {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(
                            "com.bellerio://fortune/android"
                        )
                    }
                },
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }


    companion object {

        const val ACTION_REFRESH: String =
            "com.bellerio.mix.appwidget.REFRESH"
        const val ACTION_TIMED_REFRESH: String =
            "com.bellerio.mix.appwidget.timed.REFRESH"
        const val ACTION_INTENT_SERVICE_REFRESH: String =
            "com.bellerio.mix.appwidget.intentservice.REFRESH"

        const val KEY_HAS_SET_ALARM = "sp_key_mix_has_set_alarm"
        /**
         * This is the request code shared by setAlarm and cancelAlarm, so onDisabled cancels the
         * same alarm that onUpdate and the timed refresh arm.
         */
        const val ALARM_REQUEST_CODE = 4
        const val SOURCE_FROM_MIX_APPWIDGET = "source_from_mix_appwidget"

    }


}

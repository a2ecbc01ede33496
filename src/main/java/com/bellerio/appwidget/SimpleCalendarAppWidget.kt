/*
 * Shows today's Gregorian date, lunar date, weekday and any festival name on every instance of
 * this home-screen widget, and routes taps to HomeActivity. onUpdate schedules a timed-refresh
 * alarm, saves a flag recording that, then sends itself a refresh action through onReceive.
 * onReceive ignores every broadcast until that flag is saved, redraws on the refresh,
 * timed-refresh and time-change actions, and re-arms the alarm after a timed refresh. Each redraw
 * builds fresh RemoteViews and pushes them from the festival lookup's success or error callback.
 * onDisabled cancels the alarm and clears the flag.
 */
package com.bellerio.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.bellerio.R
import com.bellerio.analytics.AnalyticsEvents
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.database.EmptySingleObserver
import com.bellerio.home.HomeActivity
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.utils.CalendarUtils
import com.rj.util.EventLogger
import java.util.Calendar
import java.util.UUID

/**
 * 桌面小部件 简单日历
 */
class SimpleCalendarAppWidget : BaseAppWidgetProvider() {

    /**
     * refresh all widget
     */
    private fun refreshWidget(context: Context) {
        val widgetMgr = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context.packageName, SimpleCalendarAppWidget::class.java.name)
        // Only ids bound to this provider are returned; an empty array means the loop draws
        // nothing.
        val appWidgetIds = widgetMgr.getAppWidgetIds(componentName)
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, widgetMgr, appWidgetId)
        }
    }

    /**
     * Always the last step of a redraw, so the festival visibility set by the caller goes out in
     * the same push. Calendar.MONTH is zero-based, so the header adds one: March gives 2, shown as
     * 3. solarToLunar receives the raw zero-based month.
     */
    private fun updateViewWithoutFestival(views: RemoteViews, context: Context, calendar: Calendar, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // update year & month
        views.setTextViewText(R.id.tv_year_and_month, context.getString(R.string.some_year_some_month, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1))
        // update day
        views.setTextViewText(R.id.tv_day, calendar.get(Calendar.DAY_OF_MONTH).toString())
        // lunar date & week day
        val lunarArray = LunarCalendarHelper.solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        val lunarText = LunarCalendarHelper.formatLunarDateText(lunarArray)
        // The lunar text and the weekday name share one line, joined by a single space.
        views.setTextViewText(R.id.tv_lunar_and_week_day, "$lunarText ${CalendarUtils.getWeekDayName(calendar, 1)}")

        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.appwidget_layout_simple_calendar)

        // click
        val intent = Intent()
        intent.setClass(context, HomeActivity::class.java)
        intent.putExtras(HomeActivity.createSourceBundle(
                0, null, sourceFromKey, "desktopTool"
        ))
        // The request code comes from a random UUID, so each redraw gets its own request code
        // rather than matching the previous pending intent. FLAG_IMMUTABLE keeps the source extras
        // fixed once handed to the launcher.
        val pendingIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        views.setOnClickPendingIntent(R.id.rl_simple_calendar_widget_root, pendingIntent)

        // A single Calendar instance feeds both the festival lookup and the displayed date, so the
        // two always describe the same moment.
        val calendar = Calendar.getInstance()

        // festival name
        calculateFestival(calendar, object : EmptySingleObserver<String>() {
            override fun onSuccess(name: String) {
                val festivalNamesString = getFestivalNamesString(name, true)

                // Whitespace-only names count as no festival, so the row is hidden instead of
                // showing blanks.
                if (festivalNamesString.isNullOrEmpty() || festivalNamesString.isBlank()) {
                    views.setViewVisibility(R.id.tv_festival, View.GONE)
                    views.setTextViewText(R.id.tv_festival, "")
                } else {
                    views.setViewVisibility(R.id.tv_festival, View.VISIBLE)
                    views.setTextViewText(R.id.tv_festival, festivalNamesString)
                }

                updateViewWithoutFestival(views, context, calendar, appWidgetManager, appWidgetId)
            }

            override fun onError(e: Throwable) {
                // A failed lookup still draws the date; only the festival row is hidden.
                views.setViewVisibility(R.id.tv_festival, View.GONE)
                updateViewWithoutFestival(views, context, calendar, appWidgetManager, appWidgetId)
            }
        })
    }

    companion object {

        const val actionRefresh = "com.bellerio.simplecalendar.appwidget.REFRESH"
        const val actionTimedRefresh = "com.bellerio.simplecalendar.appwidget.timed.REFRESH"

        const val sourceFromKey = "source_from_simple_calendar_appwidget"
        const val alarmSetKey = "sp_key_simple_calendar_has_set_alarm"

        /**
         * Interval passed to both setAlarm and cancelAlarm, so cancelling uses the same action and
         * interval as scheduling.
         */
        const val alarmIntervalMinutes = 5
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        cancelAlarm(context, actionTimedRefresh, alarmIntervalMinutes)
        saveHasSetAlarm(false, alarmSetKey)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        EventLogger.reportEvent("桌面小组件-日历简约版-添加")
        StatisticsReporter.report(
                "desktopTool_show",
                AnalyticsEvents.modeParams("calenderSimple")
        )
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The base class runs first, so its lifecycle dispatch happens even when the flag check
        // below returns early.
        super.onReceive(context, intent)

        if (!getHasSetAlarm(alarmSetKey)) {
            return
        }

        if (intent == null) {
            return
        }
        when (intent.action) {
            actionRefresh, actionTimedRefresh, "com.bellerio.universal.appwidget.REFRESH", Intent.ACTION_TIME_CHANGED -> {
                refreshWidget(context)

                // Only the timed action schedules the next alarm; manual, shared and time-change
                // refreshes leave scheduling alone.
                if (actionTimedRefresh == intent.action) {
                    setAlarm(context, actionTimedRefresh, alarmIntervalMinutes)
                }
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        setAlarm(context, actionTimedRefresh, alarmIntervalMinutes)
        // The flag must be saved before the refresh below, otherwise onReceive would return
        // without drawing.
        saveHasSetAlarm(true, alarmSetKey)

        // The synthetic refresh runs the same path as a broadcast, which redraws every instance,
        // not only the given appWidgetIds.
        onReceive(context, Intent().apply { action = actionRefresh })
    }
}

package com.bellerio.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.bellerio.R
import com.bellerio.data.UserInformationStore
import com.bellerio.database.EmptySingleObserver
import com.bellerio.home.HomeActivity
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.notification.ResidentNotifier
import com.bellerio.utils.CalendarUtils
import java.util.Calendar
import java.util.UUID

/**
 * 黄历 widget: today's lunar date, ganzhi, festival and yi/ji; a tap opens the huangli tab.
 */
class HuangLiAppWidget : BaseAppWidgetProvider() {

    /**
     * Runs when the last instance is removed. Clearing the flag makes onReceive ignore every
     * refresh broadcast from then on.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        cancelAlarm(context, ACTION_TIMED_REFRESH, ALARM_REQUEST_CODE)
        saveHasSetAlarm(false, KEY_HAS_SET_ALARM)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // super.onReceive has already dispatched the framework callbacks. Until onUpdate saves the
        // flag, all refresh actions are dropped, including time changes.
        if (!getHasSetAlarm(KEY_HAS_SET_ALARM)) {
            return
        }
        when (intent?.action) {
            ACTION_REFRESH, "com.bellerio.universal.appwidget.REFRESH", Intent.ACTION_TIME_CHANGED, ACTION_TIMED_REFRESH -> {
                refreshWidget(context)
                // Only the timed action re-arms the alarm, so each firing schedules the next.
                // Manual and time-change refreshes leave the schedule alone.
                if (intent.action == ACTION_TIMED_REFRESH) {
                    setAlarm(context, ACTION_TIMED_REFRESH, ALARM_REQUEST_CODE)
                }
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The flag must be saved before the onReceive call below, or its guard would drop this
        // first refresh.
        setAlarm(context, ACTION_TIMED_REFRESH, ALARM_REQUEST_CODE)
        saveHasSetAlarm(true, KEY_HAS_SET_ALARM)
        onReceive(context, Intent().apply { action = ACTION_REFRESH })
    }

    private fun refreshWidget(context: Context) {
        val widgetManager = AppWidgetManager.getInstance(context)
        // Redraws every placed instance of this provider, not just the ids passed to onUpdate.
        val ids = widgetManager.getAppWidgetIds(ComponentName(context.packageName, HuangLiAppWidget::class.java.name))
        for (id in ids) {
            updateWidget(context, widgetManager, id)
        }
    }

    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.appwidget_layout_huang_li)

        val intent = Intent().setClass(context, HomeActivity::class.java)
        intent.putExtras(HomeActivity.createSourceBundle(8, null, SOURCE_FROM_HUANGLI_APPWIDGET, "desktopTool"))
        // A random request code keeps this PendingIntent from matching an earlier one. The
        // platform requires a mutability flag on Android 12 and later, so FLAG_IMMUTABLE must
        // stay.
        val pendingIntent = PendingIntent.getActivity(
            context, UUID.randomUUID().hashCode(), intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The whole text area opens the same screen.
        for (id in intArrayOf(R.id.tv_lunar_date, R.id.tv_lunar_extra_view, R.id.tv_festival, R.id.tv_yi, R.id.tv_ji)) {
            views.setOnClickPendingIntent(id, pendingIntent)
        }

        val calendar = Calendar.getInstance()
        // The widget is only pushed from these callbacks. A failed festival lookup still draws the
        // date and yi/ji, with the festival hidden.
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
        // Calendar.MONTH is zero-based and goes to solarToLunar unchanged, while getHoroscope gets
        // m + 1. For 15 March, m is 2 and the horoscope gets 3.
        val y = calendar.get(Calendar.YEAR)
        val m = calendar.get(Calendar.MONTH)
        val d = calendar.get(Calendar.DAY_OF_MONTH)
        val lunar = LunarCalendarHelper.solarToLunar(y, m, d)
        views.setTextViewText(
            R.id.tv_lunar_date,
            "${LunarCalendarHelper.formatLunarDateText(lunar)} ${CalendarUtils.getWeekDayName(calendar, 0)}"
        )
        // The argument order must match the placeholders of the format string.
        views.setTextViewText(
            R.id.tv_lunar_extra_view,
            context.getString(
                R.string.huangli_format_lunar_extra_1_app_widget,
                UserInformationStore.getHoroscope(m + 1, d),
                LunarCalendarHelper.getYearGanzhi(LunarCalendarHelper.getCycleYearIndex(y, m, d)),
                LunarCalendarHelper.getZodiacAnimal(lunar[0]),
                LunarCalendarHelper.getYearGanzhi(LunarCalendarHelper.getMonthIndex(y, m, d)),
                LunarCalendarHelper.getYearGanzhi(LunarCalendarHelper.toJulianDayNumber(y, m, d))
            )
        )
        // Index 0 is the yi text and index 1 the ji text.
        val yiJi = ResidentNotifier.getTodayYiJi(context)
        views.setTextViewText(R.id.tv_yi, yiJi[0])
        views.setTextViewText(R.id.tv_ji, yiJi[1])
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    companion object {
        const val ACTION_REFRESH = "com.bellerio.huangli.appwidget.REFRESH"
        const val ACTION_TIMED_REFRESH = "com.bellerio.huangli.appwidget.timed.REFRESH"
        const val KEY_HAS_SET_ALARM = "sp_key_huangli_has_set_alarm"
        /**
         * Keeps this widget's alarm apart from the weather widget's alarm, which uses 5.
         */
        const val ALARM_REQUEST_CODE = 3
        const val SOURCE_FROM_HUANGLI_APPWIDGET = "source_from_huangli_appwidget"
    }
}

/*
 * Runs the full-calendar home screen widget. onUpdate arms a timed alarm, stores a flag in shared
 * preferences and then triggers a refresh. onReceive only acts once that flag is set: each refresh
 * action rebuilds every placed instance. Each rebuild sets a root click that opens HomeActivity
 * and a grid whose cells come from FullCalendarRemoteViewsService. onDisabled cancels the alarm
 * and clears the flag.
 */
package com.bellerio.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import com.bellerio.R
import com.bellerio.analytics.AnalyticsEvents
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.appwidget.service.remoteviewsservice.FullCalendarRemoteViewsService
import com.bellerio.home.HomeActivity
import com.rj.util.EventLogger
import java.util.UUID

class FullCalendarAppWidget : BaseAppWidgetProvider() {

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Clearing the flag makes onReceive ignore every refresh broadcast until onUpdate sets it
        // again.
        cancelAlarm(context, actionTimedRefresh, alarmRequestCode)
        saveHasSetAlarm(false, spHasSetAlarmKey)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        EventLogger.onEvent("\u684c\u9762\u5c0f\u7ec4\u4ef6-\u65e5\u5386\u5b8c\u6574\u7248-\u6dfb\u52a0")
        StatisticsReporter.reportEvent("desktopTool_show", AnalyticsEvents.modeParams("calenderWhole"))
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)

        // super.onReceive has already run above, so the framework's enable, update and disable
        // dispatch still happens when this returns early.
        if (!getHasSetAlarm(spHasSetAlarmKey)) {
            return
        }

        val action = intent?.action ?: return

        when (action) {
            actionRefresh, "com.bellerio.universal.appwidget.REFRESH", Intent.ACTION_TIME_CHANGED, actionTimedRefresh -> {
                updateAllWidgets(context)
                // Only the timed action calls setAlarm again, so each timed firing re-arms the
                // alarm with the same request code.
                if (actionTimedRefresh == action) {
                    setAlarm(context, actionTimedRefresh, alarmRequestCode)
                }
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        setAlarm(context, actionTimedRefresh, alarmRequestCode)
        // The flag must be saved before the onReceive call below, or the gate at the top of
        // onReceive would drop this refresh.
        saveHasSetAlarm(true, spHasSetAlarmKey)
        // This refreshes every instance of the provider, not only the ids passed in.
        onReceive(context, Intent().apply { action = actionRefresh })
    }

    private fun updateAllWidgets(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.getAppWidgetIds(ComponentName(context, FullCalendarAppWidget::class.java.name))
            .onEach { updateWidget(context, appWidgetManager, it) }
    }

    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val remoteViews = RemoteViews(context.packageName, R.layout.appwidget_layout_full_calendar)
        val launchIntent = Intent().apply {
            setClass(context, HomeActivity::class.java)
            putExtras(HomeActivity.createSourceBundle(0, null, sourceFromExtra, "desktopTool"))
        }
        // A random request code gives each update its own PendingIntent.
        val launchAppPendingIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        remoteViews.setOnClickPendingIntent(R.id.rl_full_calendar_widget_root, launchAppPendingIntent)

        val intent = Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME)) //Deliver the data
        }
        // The grid item template launches the home screen
        val pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        remoteViews.setPendingIntentTemplate(R.id.gv, pendingIntent)

        val serviceIntent = Intent(context, FullCalendarRemoteViewsService::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Writing the intent into its own data URI makes each widget id's service intent
            // distinct under Intent.filterEquals, which ignores extras. Without it, instances
            // could share one adapter.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        remoteViews.setRemoteAdapter(R.id.gv, serviceIntent)
        // Asks the grid's adapter to reload its data for this instance.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.gv)

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    companion object {
        const val actionRefresh = "com.bellerio.fullcalendar.appwidget.REFRESH"
        const val actionTimedRefresh = "com.bellerio.fullcalendar.appwidget.timed.REFRESH"
        const val sourceFromExtra = "source_from_full_calendar_appwidget"
        const val spHasSetAlarmKey = "sp_key_full_calendar_has_set_alarm"
        /**
         * Shared by setAlarm and cancelAlarm so the cancel matches the alarm that was set.
         */
        const val alarmRequestCode = 2
    }
}

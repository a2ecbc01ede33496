package com.bellerio.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import com.bellerio.R
import com.bellerio.appwidget.service.FortuneIntentService
import com.bellerio.bean.UserInformation
import com.bellerio.data.UserInformationStore
import com.bellerio.home.CacheHelper
import com.bellerio.home.HomeActivity
import com.bellerio.home.tab.TabManager
import com.bellerio.http.entity.tab.FortuneEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.preferences.FortunePrefs
import java.util.UUID

/**
 * 运势 widget: today's fortune index, verdict and summary of the chosen profile (fetched by
 * FortuneIntentService); without one it invites the user to open the fortune page.
 */
class FortuneAppWidget : BaseAppWidgetProvider() {

    /**
     * With the last widget removed, the timed refresh stops and the flag clears, so later refresh
     * broadcasts are ignored.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        cancelAlarm(context, ACTION_TIMED_REFRESH, ALARM_REQUEST_CODE)
        saveHasSetAlarm(false, KEY_HAS_SET_ALARM)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // The flag is set by onUpdate and cleared by onDisabled. With no placed widget, refresh
        // broadcasts do nothing.
        if (!getHasSetAlarm(KEY_HAS_SET_ALARM)) {
            return
        }
        when (intent?.action) {
            // This widget's refresh, the shared universal refresh, a clock change and the timed
            // alarm all lead to a refetch.
            ACTION_REFRESH, "com.bellerio.universal.appwidget.REFRESH", Intent.ACTION_TIME_CHANGED, ACTION_TIMED_REFRESH -> {
                // Only a valid profile is fetched for; otherwise the widget is drawn straight away
                // with the invitation.
                if (getUserInformation(context)?.isValid() == true) {
                    try {
                        // startService throws when the app may not start services from the
                        // background (Android 8 on). The widget is then drawn from cache.
                        context.startService(Intent(context, FortuneIntentService::class.java))
                    } catch (exception: Exception) {
                        refreshWidget(context)
                    }
                } else {
                    refreshWidget(context)
                }
                if (intent.action == ACTION_TIMED_REFRESH) {
                    // Re-armed after each timed refresh.
                    setAlarm(context, ACTION_TIMED_REFRESH, ALARM_REQUEST_CODE)
                }
            }
            // Draws from cache without fetching and without re-arming the alarm.
            ACTION_INTENT_SERVICE_REFRESH -> refreshWidget(context)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The alarm and flag are set before the refresh call, because onReceive ignores everything
        // while the flag is unset.
        setAlarm(context, ACTION_TIMED_REFRESH, ALARM_REQUEST_CODE)
        saveHasSetAlarm(true, KEY_HAS_SET_ALARM)
        onReceive(context, Intent().apply { action = ACTION_REFRESH })
    }

    /** The same profile that FortuneIntentService fetches for. */
    private fun getUserInformation(context: Context): UserInformation? =
        if (CalendarUserCenterHelper.isLoggedIn(context)) {
            // 0 reads the logged-in user's own information, any other value the related user.
            // Logged out, the stored not-logged-in related user is read.
            if (FortunePrefs.getShowFortuneOrRelated() == 0) {
                UserInformationStore.getUserInformation(context)
            } else {
                UserInformationStore.getRelatedUser(context)
            }
        } else {
            UserInformationStore.getNotLoginRelatedUser(context)
        }

    private fun refreshWidget(context: Context) {
        val widgetManager = AppWidgetManager.getInstance(context)
        val ids = widgetManager.getAppWidgetIds(ComponentName(context.packageName, FortuneAppWidget::class.java.name))
        for (id in ids) {
            updateWidget(context, widgetManager, id)
        }
    }

    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.appwidget_layout_fortune)
        // A random request code gives each update its own PendingIntent rather than overwriting
        // another's extras under FLAG_UPDATE_CURRENT.
        val openFortune = PendingIntent.getActivity(
            context, UUID.randomUUID().hashCode(),
            Intent().apply {
                // With the fortune tab on, HomeActivity opens with the source bundle; otherwise
                // the fortune deep link opens the page.
                if (TabManager.isFortuneTabEnabled()) {
                    setClass(context, HomeActivity::class.java)
                    putExtras(HomeActivity.createSourceBundle(5, "", SOURCE_FROM_FORTUNE_APPWIDGET, "desktopTool"))
                } else {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse("com.bellerio://fortune/android?sourceFrom=$SOURCE_FROM_FORTUNE_APPWIDGET")
                }
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Every area opens the same page, including the mask shown when there is no fortune.
        for (id in intArrayOf(R.id.rl_content, R.id.rl_mask, R.id.tv_index, R.id.tv_jixiong, R.id.tv_abstract)) {
            views.setOnClickPendingIntent(id, openFortune)
        }

        // Only the cached fortune is read. A missing profile, cache entry or day leaves whole null
        // and shows the invitation.
        val whole = getUserInformation(context)?.takeIf { it.isValid() }
            ?.let { CacheHelper.getObject(it.fortuneKey, FortuneEntity::class.java) }
            ?.day?.whole
        val fortuneShown = if (whole != null) View.VISIBLE else View.GONE
        views.setViewVisibility(R.id.rl_content, fortuneShown)
        views.setViewVisibility(R.id.tv_index, fortuneShown)
        views.setViewVisibility(R.id.tv_jixiong, fortuneShown)
        // tv_abstract stays visible in both states, holding either the analysis or the invitation
        // text.
        views.setViewVisibility(R.id.rl_mask, if (whole != null) View.GONE else View.VISIBLE)
        if (whole != null) {
            views.setTextViewText(R.id.tv_index, whole.index.toString())
            views.setTextViewText(R.id.tv_jixiong, whole.evaluation)
            views.setTextViewText(R.id.tv_abstract, whole.analysis)
        } else {
            views.setTextViewText(R.id.tv_abstract, context.getString(R.string.click_to_open_your_fortune))
        }
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    companion object {
        const val ACTION_REFRESH = "com.bellerio.fortune.appwidget.REFRESH"
        const val ACTION_TIMED_REFRESH = "com.bellerio.fortune.appwidget.timed.REFRESH"
        const val ACTION_INTENT_SERVICE_REFRESH = "com.bellerio.fortune.appwidget.intentservice.REFRESH"
        const val KEY_HAS_SET_ALARM = "sp_key_fortune_has_set_alarm"
        const val ALARM_REQUEST_CODE = 6
        const val SOURCE_FROM_FORTUNE_APPWIDGET = "source_from_fortune_appwidget"
    }
}

/*
 * Handles the broadcasts fired by notification taps and dismissals, routing each by its action
 * string. It reports statistics events, then opens the home screen, an in-app deep link or an
 * external link. After starting a deep link it collapses the status bar panel through a reflective
 * call. A null context or intent, an empty action, or an unknown action leads to nothing.
 */
package com.bellerio.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bellerio.analytics.AnalyticsEvents;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.home.HomeActivity;
import com.bellerio.home.tab.TabManager;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.LinkRouter;
import com.rj.util.statistic.StatisticHelper;

import java.lang.reflect.Method;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Calls collapsePanels by reflection on the "statusbar" system service. Any failure, including
     * a null service or a missing method, is only printed.
     */
    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse = statusBarService.getClass().getMethod("collapsePanels");
            collapse.invoke(statusBarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes 0 as the second argument when HomeActivity is already running, and 1 otherwise. Both
     * launches tag the source as "notificationBar".
     */
    private void openHome(Context context) {
        if (AppUtils.isActivityRunning(context, HomeActivity.class)) {
            HomeActivity.launchWithStartState(context, 0, 0, "notificationBar");
        } else {
            HomeActivity.launchWithStartState(context, 0, 1, "notificationBar");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        switch (intent.getAction()) {
            // Content intent of the resident notification built in NotificationHelper.
            case "action_open_app_calendar2345":
                StatisticHelper.reportEvent("常驻通知栏-点击");
                StatisticsReporter.report("notificationBar_click", AnalyticsEvents.areaParams("todayDoArea"));
                openHome(context);
                break;
            // Fired by the delete intent of notifications from showNotification; it is only
            // counted.
            case "action_notification_delete_calendar2345":
                StatisticHelper.reportEvent("通知栏消息-删除");
                break;
            case "action_notification_click_calendar2345":
                StatisticHelper.reportEvent("通知栏消息-点击");
                // The optional "code" extra is reported as a further event name.
                String code = intent.getStringExtra("code");
                if (!TextUtils.isEmpty(code)) {
                    StatisticHelper.reportEvent(code);
                }
                String clickUrl = intent.getStringExtra("click");
                boolean success = LinkRouter.openInExternalBrowser(context, clickUrl, null);
                // When the click URL cannot be opened in an external browser, the home screen
                // opens instead.
                if (!success) {
                    // 跳转到主界面
                    openHome(context);
                }
                break;
            case "action_weather_calendar2345":
                StatisticsReporter.report("notificationBar_click", AnalyticsEvents.areaParams("weatherArea"));
                CalendarUtils.startActivity(
                        context, "com.bellerio://weather/android?eventSource=notificationBar");
                collapseStatusBar(context);
                break;
            case "action_15days_weather_calendar2345":
                StatisticHelper.reportEvent("常驻通知栏-15日天气-点击");
                StatisticsReporter.report("notificationBar_click", AnalyticsEvents.areaParams("weatherButton"));
                // The extra defaults to -1 when absent, so only an explicit 1 opens the
                // fifteen-day page; any other value opens the weather page.
                if (intent.getIntExtra("fifteenDaysWeather", -1) == 1) {
                    CalendarUtils.startActivity(
                            context, "com.bellerio://fifteen_days_weather/android");
                } else {
                    CalendarUtils.startActivity(
                            context, "com.bellerio://weather/android");
                }
                collapseStatusBar(context);
                break;
            case "action_today_yiji_calendar2345":
                StatisticHelper.reportEvent("常驻通知栏-今日宜忌-点击");
                StatisticsReporter.report("notificationBar_click", AnalyticsEvents.areaParams("todayDoButton"));
                // TabManager.isHuangLiTabEnabled() picks between the huang deep link and the main
                // deep link.
                if (TabManager.isHuangLiTabEnabled()) {
                    CalendarUtils.startActivity(
                            context, "com.bellerio://huang/android?eventSource=notificationBar");
                } else {
                    CalendarUtils.startActivity(
                            context, "com.bellerio://main/android?eventSource=notificationBar");
                }
                collapseStatusBar(context);
                break;
            case "action_jiri_calendar2345":
                StatisticHelper.reportEvent("常驻通知栏-择吉日-点击");
                StatisticsReporter.report("notificationBar_click", AnalyticsEvents.areaParams("chooseDateButton"));
                CalendarUtils.startActivity(
                        context, "com.bellerio://lucky/android");
                collapseStatusBar(context);
                break;
            case "action_today_fortune_calendar2345":
                StatisticHelper.reportEvent("常驻通知栏-今日运势-点击");
                StatisticsReporter.report("notificationBar_click", AnalyticsEvents.areaParams("fortuneButton"));
                CalendarUtils.startActivity(
                        context, "com.bellerio://fortune/android?eventSource=notificationBar");
                collapseStatusBar(context);
                break;
            case "action_local_push_click_calendar2345":
                StatisticHelper.reportEvent("通知栏消息-点击");
                // The event name, URL and source come straight from the extras. Unlike the other
                // click case, nothing else opens if the link fails.
                StatisticHelper.reportEvent(
                        intent.getStringExtra("key_local_push_event"));
                LinkRouter.openInExternalBrowser(
                        context,
                        intent.getStringExtra("key_local_push_url"),
                        intent.getStringExtra("key_local_push_source_from"));
                collapseStatusBar(context);
                break;
            default:
                break;
        }
    }
}

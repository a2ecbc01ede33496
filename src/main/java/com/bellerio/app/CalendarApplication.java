/*
 * Boots the app process: attachBaseContext installs MultiDex, initializes MMKV and fills AppInfo,
 * and onCreate then resets the static flags and sets up WebView data directories, statistics and
 * privacy-gated device setup. In the main process only, onCreate runs initOnStart, which starts
 * the third-party SDKs and then does database copies, imports and first-launch bookkeeping on
 * background threads; it also registers the notification and alert receivers and, after a version
 * update, sends a refresh broadcast to each home-screen widget. AppWidgetReceiver is registered in
 * every process and sends a package-wide widget refresh at 12-hour marks and when the device is
 * unlocked.
 */
package com.bellerio.app;

import app.init.AppContextHolder;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Process;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.baidu.location.LocationClient;
import com.bellerio.advertise.AdvertiseManager;
import com.bellerio.alerts.AlertReceiver;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.appwidget.FullCalendarAppWidget;
import com.bellerio.appwidget.HuangLiAppWidget;
import com.bellerio.appwidget.MixAppWidget;
import com.bellerio.appwidget.SimpleCalendarAppWidget;
import com.bellerio.appwidget.WeatherAppWidget;
import com.bellerio.compat.ActivityManagerHook;
import com.bellerio.data.AdCalendarCache;
import com.bellerio.data.CalendarSyncManager;
import com.bellerio.data.UserInformationStore;
import com.bellerio.database.CityDatabase;
import com.bellerio.database.DatabaseManager;
import com.bellerio.database.DreamDatabaseHelper;
import com.bellerio.database.JiXiongDatabaseLoader;
import com.bellerio.event.EventDealService;
import com.bellerio.event.EventStore;
import com.bellerio.festival.FestivalDetailHelper;
import com.bellerio.festival.FestivalHelper;
import com.bellerio.home.HomeSwitchManager;
import com.bellerio.home.adcorner.AdCornerCache;
import com.bellerio.huang.HuangliDataLoader;
import com.bellerio.mobpush.MobPushManager;
import com.bellerio.notification.NotificationHelper;
import com.bellerio.notification.NotificationReceiver;
import com.bellerio.permission.PermissionHelper;
import com.bellerio.push.localpush.LocalPushObserver;
import com.bellerio.update.AppUpdateHelper;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.preferences.NewUserPrefs;
import com.bellerio.utils.preferences.SwitchPreferences;
import com.mob.MobSDK;
import com.rj.util.AppInfo;
import com.rj.util.DeviceInfo;
import com.rj.util.MmkvUtils;
import com.rj.util.ResidentNotificationSwitch;
import com.rj.util.runtime.ProcessUtils;
import com.rj.util.runtime.ThreadUtils;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;

public class CalendarApplication extends AppContextHolder {

    /**
     * Set true in onCreate; afterwards changed only through setAppActive and read through
     * getAppActive.
     */
    private static boolean sAppActive;

    /**
     * Reset to false in each onCreate; only setWidgetEnabled changes it afterwards.
     */
    private static boolean sWidgetEnabled;

    /**
     * Reset to true in each onCreate; only setFeatureEnabled changes it afterwards.
     */
    private static boolean sFeatureEnabled;

    public static boolean getAppActive() {
        return sAppActive;
    }

    /**
     * Runs on a background thread from initOnStart. hasUpdate comes from
     * AppUtils.needsVersionUpdate and limits the alarm reset and festival reloads to starts after
     * a version change; the database copies and the instance update run on every call.
     */
    private static void initModules(boolean hasUpdate, Application app) {
        UserInformationStore.syncBirthdayEvent(app);
        DatabaseManager.initializeData(app);
        AdCornerCache.reloadCache();
        AdCalendarCache.reloadAdCache();
        // The huangli and hour imports need a writable database, so when it cannot be opened they
        // and the refresh broadcast are skipped, while the city, dream and JiXiong copies below
        // still run.
        SQLiteDatabase db = DatabaseManager.openWritableDatabase(app);
        if (db != null) {
            HuangliDataLoader.importHuangliData(app, db);
            HuangliDataLoader.importHourData(app, db);
            // Sent only after both imports have written to the database, so receivers that reload
            // on this action read the imported rows.
            Intent intent = new Intent("action_refresh_huangli_calendar2345");
            app.sendBroadcast(intent);
        }
        CityDatabase.copyBundledDatabase(app);
        DreamDatabaseHelper.initDatabase(app);
        JiXiongDatabaseLoader.copyJiXiongDatabaseIfMissing(app);
        if (hasUpdate) {
            EventStore.resetAlarms(app);
            FestivalHelper.loadSelectionConfig(app);
            FestivalHelper.reloadFromDatabase(app);
            FestivalDetailHelper.resetDetailVersion();
        }
        EventDealService.startUpdateInstances(app);
    }

    private static void initMmkv(Application app) {
        MMKV.initialize(app);
    }

    /**
     * Any exception from the policy submission or the push start-up is swallowed, so
     * NetworkManager.init, which runs after this call in initThirdPartySdks, is still reached.
     */
    private static void submitPrivacyPolicy() {
        try {
            MobSDK.submitPolicyGrantResult(true);
            MobPushManager.INSTANCE.initPush();
        } catch (Exception ignore) {
        }
    }

    /**
     * 在后台线程初始化定位、广告、用户中心等第三方组件
     *
     * @param app Application实例
     */
    public static void initThirdPartySdks(Application app) {
        // All SDK set-up runs in one background task, in this order; the location privacy flag is
        // set before the advertising and user-center SDKs start.
        ThreadUtils.runInBackground(() -> {
            LocationClient.setAgreePrivacy(true);
            AdvertiseManager.INSTANCE.init(app);
            CalendarUserCenterHelper.initUserCenter(getAppContext());
            submitPrivacyPolicy();
            NetworkManager.init(app);
        });
    }

    public static boolean getWidgetEnabled() {
        return sWidgetEnabled;
    }

    public static boolean getFeatureEnabled() {
        return sFeatureEnabled;
    }

    /**
     * Main-process start-up path, called from onCreate. It does nothing for a null app or while
     * the privacy agreement is not accepted, so no SDK, database or update work starts before
     * consent.
     */
    public static void initOnStart(Application app) {
        if (app == null) return;
        if (!SwitchPreferences.INSTANCE.isPrivacyAgreed()) return;
        initThirdPartySdks(app);
        AppUpdateHelper.initialize(getAppContext());
        HomeSwitchManager.INSTANCE.loadStartupSwitch(false);
        // Lowered to background priority so the database copies and imports below compete less
        // with the UI thread during launch.
        ThreadUtils.runInBackground(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            initModules(AppUtils.needsVersionUpdate(app), app);
            boolean isFirstStart = AppUtils.isFirstLaunch(app);
            NewUserPrefs.INSTANCE.setSessionFlag(isFirstStart);
            if (isFirstStart) {
                NewUserPrefs.INSTANCE.recordFirstStartDate();
            }
            CalendarSyncManager.preloadAsync(getAppContext());
            // Saving the version comes last, after the update and first-launch checks in this task
            // have read the stored state.
            AppUtils.saveAppVersion(app);
        });
    }

    /**
     * TIME_TICK and SCREEN_OFF are only delivered to receivers registered at runtime, not to ones
     * declared in the manifest, which is why this receiver is registered in code. Any failure
     * during registration is swallowed.
     */
    private void registerWidgetReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            AppWidgetReceiver receiver = new AppWidgetReceiver();
            registerReceiver(receiver, filter);
        } catch (Throwable ignored) {
        }
    }

    public static void setAppActive(boolean appActive) {
        sAppActive = appActive;
    }

    /**
     * Registers two receivers in separate try blocks, so a failure registering the notification
     * receiver does not prevent the alert receiver from being registered. It is called from a
     * background task in onCreate.
     */
    private void registerNotificationReceivers() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_open_app_calendar2345");
            filter.addAction("action_notification_click_calendar2345");
            filter.addAction("action_notification_delete_calendar2345");
            filter.addAction("action_weather_calendar2345");
            filter.addAction("action_15days_weather_calendar2345");
            filter.addAction("action_today_yiji_calendar2345");
            filter.addAction("action_jiri_calendar2345");
            filter.addAction("action_today_fortune_calendar2345");
            filter.addAction("action_local_push_click_calendar2345");
            NotificationReceiver receiver = new NotificationReceiver();
            registerReceiver(receiver, filter);
        } catch (Throwable ignored) {
        }

        try {
            IntentFilter filter2 = new IntentFilter();
            filter2.addAction("com.tomato.laohuangli.EVENT_REMINDER_APP");
            filter2.addAction("com.tomato.laohuangli.EVENT_RESIDENT_APP");
            filter2.addAction("android.intent.action.DATE_CHANGED");
            filter2.addAction(Intent.ACTION_LOCALE_CHANGED);
            filter2.addAction(Intent.ACTION_TIME_CHANGED);
            filter2.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            // Besides the two custom actions, this receiver gets date, locale, time and time-zone
            // changes.
            AlertReceiver receiver2 = new AlertReceiver();
            registerReceiver(receiver2, filter2);
        } catch (Throwable ignored) {
        }

    }

    public static void setFeatureEnabled(boolean featureEnabled) {
        sFeatureEnabled = featureEnabled;
    }

    public static void setWidgetEnabled(boolean widgetEnabled) {
        sWidgetEnabled = widgetEnabled;
    }

    /**
     * MultiDex.install comes right after super and before the MMKV and AppInfo calls, so classes
     * kept in secondary dex files can be loaded by them on platforms without native multidex.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        // super.attachBaseContext (AppContextHolder) has already published this instance, so
        // getAppContext() returns it for initMmkv and every later step.
        // MMKV must be initialized before any MmkvUtils read or write, including the receivers
        // registered in onCreate.
        initMmkv(this);
        AppInfo.setAll("com.tomato.laohuangli", 140, "7.0", AppUtils.getMarketName(), false, false, 2, String.valueOf(Build.VERSION.SDK_INT));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static flags are reset on each process start, whatever values an earlier process set
        // through the setters.
        sAppActive = true;
        sFeatureEnabled = true;
        sWidgetEnabled = false;
        //WebView多进程优化
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        StatisticsReporter.init();
        // Package times, statistics start, permission set-up and device-info collection only run
        // after privacy consent; StatisticsReporter.init above runs either way.
        if (SwitchPreferences.INSTANCE.isPrivacyAgreed()) {
            AppInfo.loadPackageTimes();
            StatisticsReporter.start();
            PermissionHelper.INSTANCE.initEPermission(AppContextHolder.getAppInstance());
            DeviceInfo.INSTANCE.collectDeviceInfo();
        }
        // Other processes of the app skip SDK start-up, lifecycle tracking, the notification
        // receivers and the widget refresh broadcasts.
        if (ProcessUtils.isMainProcess()) {
            initOnStart(this);
            registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());
            // Receiver registration, local push, the notification channel and the activity-manager
            // hook run off the main thread at background priority.
            ThreadUtils.runInBackground(() -> {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                registerNotificationReceivers();
                LocalPushObserver.Companion.triggerLocalPush();
                if (!ResidentNotificationSwitch.Companion.isEnabled()) {
                    NotificationHelper.createNotificationChannel2();
                }
                ActivityManagerHook.installHook();
            });
            // After a version update, each widget provider gets an explicit broadcast with its
            // timed-refresh action, so placed widgets redraw with the new version.
            if (AppUtils.needsVersionUpdate(this)) {
                Intent prefetchIntent = new Intent(this, SimpleCalendarAppWidget.class);
                prefetchIntent.setAction("com.bellerio.simplecalendar.appwidget.timed.REFRESH");
                sendBroadcast(prefetchIntent);

                Intent prefetchIntent4 = new Intent(this, FullCalendarAppWidget.class);
                prefetchIntent4.setAction("com.bellerio.fullcalendar.appwidget.timed.REFRESH");
                sendBroadcast(prefetchIntent4);

                Intent prefetchIntent2 = new Intent(this, HuangLiAppWidget.class);
                prefetchIntent2.setAction("com.bellerio.huangli.appwidget.timed.REFRESH");
                sendBroadcast(prefetchIntent2);

                Intent prefetchIntent3 = new Intent(this, FullCalendarAppWidget.class);
                prefetchIntent3.setAction("com.bellerio.fortune.appwidget.timed.REFRESH");
                sendBroadcast(prefetchIntent3);

                Intent prefetchIntent5 = new Intent(this, WeatherAppWidget.class);
                prefetchIntent5.setAction("com.bellerio.weather.appwidget.timed.REFRESH");
                sendBroadcast(prefetchIntent5);

                Intent prefetchIntent6 = new Intent(this, MixAppWidget.class);
                prefetchIntent6.setAction("com.bellerio.mix.appwidget.timed.REFRESH");
                sendBroadcast(prefetchIntent6);
            }
            onPostCreate();
        }
        // Outside the main-process branch, so every process of the app registers its own widget
        // receiver.
        registerWidgetReceiver();
    }

    private void onPostCreate() {
    }

    /**
     * Sends the universal widget refresh at each 12-hour mark, and when the user unlocks after
     * more than ten minutes. Its state is kept in MMKV under PREFS_NAME, so it survives process
     * restarts.
     */
    public static class AppWidgetReceiver extends BroadcastReceiver {

        /**
         * 调度[com.bellerio.universal.appwidget.REFRESH]广播
         */
        public static final String ACTION_UNIVERSAL_REFRESH = "com.bellerio.universal.appwidget.REFRESH";
        private static final String PREFS_NAME = "sp_appwidget_receiver_name";

        /**
         * [boolean]标记是否应该存储息屏的时间戳
         */
        private static final String KEY_SHOULD_SAVE_SCREEN_OFF_TIME = "sp_key_should_save_screen_off_time_in_millis";

        /**
         * [long] 息屏的时间戳
         */
        private static final String KEY_LAST_SCREEN_OFF_TIME = "sp_key_last_screen_off_time_in_millis";

        /**
         * One Calendar is reused for every tick; its time is reset from the clock before each
         * read.
         */
        private Calendar calendar = Calendar.getInstance();

        /**
         * The broadcast is limited to this app's package, so only its own receivers for
         * ACTION_UNIVERSAL_REFRESH get it.
         */
        private void sendRefreshBroadcast(Context context) {
            Intent intent = new Intent();
            intent.setPackage("com.tomato.laohuangli");
            intent.setAction(ACTION_UNIVERSAL_REFRESH);
            context.sendBroadcast(intent);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_SCREEN_OFF:
                    // The screen-off time is stored only while the flag is set, and the flag is
                    // cleared at once. Later screen-offs therefore keep the first stored time
                    // until an unlock triggers a refresh and sets the flag again.
                    boolean shouldSaveTime = MmkvUtils.getValue(PREFS_NAME, KEY_SHOULD_SAVE_SCREEN_OFF_TIME, false);
                    if (shouldSaveTime) {
                        MmkvUtils.setValue(PREFS_NAME, KEY_LAST_SCREEN_OFF_TIME, System.currentTimeMillis());
                        MmkvUtils.setValue(PREFS_NAME, KEY_SHOULD_SAVE_SCREEN_OFF_TIME, false);
                    }
                    break;
                case Intent.ACTION_TIME_TICK:
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    int hour = calendar.get(Calendar.HOUR);
                    int min = calendar.get(Calendar.MINUTE);
                    if (hour == 0 && min == 0) {//12小时制的0点（即0点与12点）整刷新组件
                        sendRefreshBroadcast(context);
                    }
                    break;
                case Intent.ACTION_USER_PRESENT:
                    long lastSaveTime = MmkvUtils.getValue(PREFS_NAME, KEY_LAST_SCREEN_OFF_TIME, 0L);
                    // 600000 ms is ten minutes. On first use the stored time defaults to 0, so the
                    // first unlock always refreshes. Example: screen off at T, unlock at T+5 min
                    // gives no refresh and leaves the flag clear, so a screen-off at T+8 min is
                    // not stored; an unlock at T+11 min measures 11 minutes from T and refreshes.
                    if (System.currentTimeMillis() - lastSaveTime > 600000L) {
                        sendRefreshBroadcast(context);
                        //标记本次记录完毕，等待下一次记录
                        MmkvUtils.setValue(PREFS_NAME, KEY_SHOULD_SAVE_SCREEN_OFF_TIME, true);
                    }
                    break;
            }
        }
    }
}

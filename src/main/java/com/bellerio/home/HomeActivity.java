/*
 * Hosts the bottom tab bar and shows one tab fragment at a time in a single container, caching
 * each fragment in fragmentCache under its integer indicator. Static launch helpers pack extras
 * into a Bundle. onCreate and onNewIntent hand the intent to handleIntent, which records the
 * source and indicator, lets the push link handler claim scheme intents, and otherwise posts work
 * that either applies the extras or routes a data URI, then strips them. Tab changes come back
 * through onTabSelected, which calls showTab. The static indicator and event-source fields are
 * shared by every instance and exposed through static getters. Startup work is staged through
 * handler2 and delayed posts, while EventBus subscribers update badges, the tab bar and
 * interstitial display.
 */
package com.bellerio.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bellerio.event2.Counter;
import com.bellerio.event2.EmptyMarker;
import com.bellerio.event2.FlagBox;
import com.bellerio.event2.Ribbon;
import com.bellerio.event2.TaskReportHolder;
import com.bellerio.event2.TimeBox;
import com.bellerio.deeplink.DeepLinkRouter;
import com.bellerio.mobpush.PushLinkHandler;
import com.bellerio.R;
import com.bellerio.activity.ChooseCityActivity;
import com.bellerio.activity.TabShellActivity;
import com.bellerio.advertise.interstitial.HomeInterstitialController;
import com.bellerio.advertise.splash.SplashAdProvider;
import com.bellerio.alerts.AlertService;
import com.bellerio.analytics.AnalyticsEvents;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.app.ActivityStack;
import com.bellerio.app.CalendarApplication;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.UserInformation;
import com.bellerio.data.CalendarSyncManager;
import com.bellerio.data.FortuneDataManager;
import com.bellerio.data.FortuneGuideManager;
import com.bellerio.data.UserInformationStore;
import com.bellerio.data.XqlmDataManager;
import com.bellerio.festival.FestivalHelper;
import com.bellerio.festival.FestivalTabFragment;
import com.bellerio.fragment.AllEventsTabFragment;
import com.bellerio.home.tab.TabManager;
import com.bellerio.home.tab.TabType;
import com.bellerio.home.calendar.view.CalendarTabFragment;
import com.bellerio.home.calendar.view.pull.PullOffset;
import com.bellerio.home.fortune.view.FortuneTabFragment;
import com.bellerio.home.huangli.view.HuangLiTabFragment;
import com.bellerio.home.adcorner.UserInfoLoader;
import com.bellerio.home.mine.presenter.MinePresenter;
import com.bellerio.home.mine.view.MineTabFragment;
import com.bellerio.home.ui.fragment.ActivitiesTabFragment;
import com.bellerio.home.ui.fragment.BaseTabFragment;
import com.bellerio.home.ui.fragment.CustomTabFragment;
import com.bellerio.home.ui.widget.HomeTabLayout;
import com.bellerio.home.weather.view.DispatchTouchListener;
import com.bellerio.home.weather.view.WeatherTabFragment;
import com.bellerio.http.entity.LuckDayInquiryEntity;
import com.bellerio.http.entity.ad.AdBase;
import com.bellerio.http.entity.messagecenter.MessageEntity;
import com.bellerio.lamp.LampSyncHelper;
import com.bellerio.luckyday.ILuckyDayView;
import com.bellerio.luckyday.LuckyDayController;
import com.bellerio.messagecenter.MessageCenter;
import com.bellerio.notification.NotiPermGuideManager;
import com.bellerio.notification.NotificationHelper;
import com.bellerio.permission.ICalendarPermissionCallback;
import com.bellerio.permission.PermissionHelper;
import com.bellerio.share.ShareHelper;
import com.bellerio.task.presenter.TaskCenterPresenter;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.preferences.CalendarPrefs;
import com.bellerio.utils.preferences.CommonSwitchStore;
import com.bellerio.utils.preferences.NewUserPrefs;
import com.bellerio.utils.preferences.SwitchPreferences;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.LinkRouter;
import com.bellerio.weather.WeatherIconHelper;
import com.galdetix.permissionsdk.bean.PermissionRequest;
import com.galdetix.permissionsdk.callback.IPermissionCheckCallback;
import com.rj.util.DeviceInfo;
import com.rj.util.runtime.ThreadUtils;
import com.rj.util.statistic.StatisticHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home activity: hosts the bottom tab bar and the tab fragments.
 */
public class HomeActivity extends CalendarBaseActivity implements HomeTabLayout.OnTabListener, BaseTabFragment.OnBackToFirstListener, ILuckyDayView {

    /**
     * Extra key for the boolean flag that launchWithPermission puts next to the indicator.
     */
    public static final String KEY_PERMISSION = "permission";

    /**
     * Keys written by buildLaunchBundle. removeIntentExtras strips every one of them except
     * KEY_POS once the intent has been handled, so a re-delivered intent does not replay an old
     * tab, date or source.
     */
    public static final String KEY_FROM = "from";
    public static final String KEY_DATE = "date";
    public static final String KEY_INDICATOR = "indicator";
    public static final String KEY_SCROLL_TO = "scrollTo";
    public static final String KEY_POS = "pos";
    public static final String KEY_SUB_TAB = "subTab";
    public static final String KEY_NOVICE = "novice";
    public static final String KEY_SOURCE_FROM = "sourceFrom";

    /**
     * What codes are sent with sendMessage or sendMessageDelayed and handled in
     * handleMessageInternal. They are kept apart from the small integer codes that go to handler2.
     */
    private static final int MSG_UPDATE_CACHE = 102020;
    public static final String KEY_START_STATE = "start_state";
    private static final int MSG_NOTIFY_FORTUNE = 102050;
    /**
     * Defaults to "launcher". handleIntent replaces it only with a non-empty "eventSource" extra,
     * a user tab tap sets it to "tabClick", and setEventSource can set anything, including null.
     */
    private static String sEventSource = "launcher";

    /**
     * Indicator pair shared by all instances, where -1 means unset. hasIndicatorChanged compares
     * the two values. syncLastIndicator copies current into last. resetLastIndicator puts last
     * back to -1, so the next check is true unless current is also -1.
     */
    private static int sCurrentIndicator = -1;
    private static int sLastIndicator = -1;
    /**
     * Set in onCreate from CalendarPrefs.isFirstInstall and left public for other readers.
     */
    public static boolean sFlagOnStart = false;
    private HomeTabLayout tabLayout;
    private FrameLayout rootLayout;
    /**
     * Maps a tab indicator to its fragment. It is created lazily by showTab, so
     * getCurrentFragment, findCalendarFragment and onTabReSelect return or use null until showTab
     * has run once.
     */
    private HashMap<Integer, BaseTabFragment> fragmentCache;

    private HomeInterstitialController interstitialAd;

    private NotiPermGuideManager notiPermGuideManager;

    /**
     * Holds the unread total from the last SwitchAndUnreadNum event on badge devices and is
     * decremented by ReadMessageNums events. When it drops to zero or below, the launcher badge is
     * set to 0.
     */
    private int unreadCount;
    private String sourceFrom;

    /**
     * Receives the numbered startup codes from scheduleStartupTasks and scheduleDeferredWork.
     * postInterstitialShow also posts to it, so that work runs on this handler's thread after any
     * queued message.
     */
    private Handler handler2 = new HomeHandler(this);
    /**
     * Stops showNotiPermGuide from creating a second guide while one is open. Each of the three
     * guide outcomes clears it.
     */
    private boolean notiGuideShowing = false;

    private boolean novice = false;
    /**
     * Registered in onCreate and unregistered in onDestroy. Only the one refresh action rebuilds
     * the tab bar. Null intents and any other action are ignored.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (TextUtils.equals(intent.getAction(), "action_refresh_main_tab_calendar2345")) {
                if (tabLayout != null) {
                    tabLayout.refresh();
                }
            }
        }
    };

    /**
     * Every touch event the activity dispatches is copied to each non-null listener before normal
     * dispatch. The capacity of 10 is only an initial size, not a limit.
     */
    private ArrayList<DispatchTouchListener> touchListeners = new ArrayList<>(10);


    public static void resetLastIndicator() {
        sLastIndicator = -1;
    }

    public static void setEventSource(String eventSource) {
        sEventSource = eventSource;
    }

    /**
     * After this call, hasIndicatorChanged returns false until sCurrentIndicator is assigned a
     * different value.
     */
    public static void syncLastIndicator() {
        sLastIndicator = sCurrentIndicator;
    }

    /**
     * Uses pos -1, start state 0 and a null sourceFrom. Empty date, scrollTo, from and subTab
     * values are left out of the bundle.
     */
    public static void launchWithParams(Context context, int indicator, String date,
                                        String scrollTo, String from, boolean novice, String subTab,
                                        String eventSource) {
        Bundle bundle = buildLaunchBundleSimple(indicator, date, scrollTo, -1, from, novice, subTab, null, eventSource);
        CalendarUtils.startActivity(context, HomeActivity.class, bundle);
    }

    /**
     * The only launcher here that passes a non-zero start state. Every other field is null, false
     * or -1.
     */
    public static void launchWithStartState(Context context, int indicator, int startState, String eventSource) {
        Bundle bundle = buildLaunchBundle(indicator, null, null, -1, null, false, null, null, startState, eventSource);
        CalendarUtils.startActivity(context, HomeActivity.class, bundle);
    }

    public static void launchWithSource(Context context, int indicator, String eventSource) {
        Bundle bundle = buildLaunchBundleSimple(indicator, null, null, -1, null, false, null, null, eventSource);
        CalendarUtils.startActivity(context, HomeActivity.class, bundle);
    }


    /**
     * Always uses indicator 0, which findTabFragment and createTabFragment map to
     * CalendarTabFragment.
     */
    public static void launchWithScroll(Context context, String scrollTo, String eventSource) {
        Bundle bundle = buildLaunchBundleSimple(0, null, scrollTo, -1, null, false, null, null, eventSource);
        CalendarUtils.startActivity(context, HomeActivity.class, bundle);
    }

    /**
     * The pattern yyyy-M-d does not zero-pad, so month 3 day 5 ends in "-3-5". A null date leaves
     * KEY_DATE out, and an empty scrollTo becomes "top".
     */
    public static void launchWithDate(Context context, int indicator, String subTab,
                                      Calendar date, String scrollTo, String eventSource) {
        String calendarDate = null;
        if (date != null) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
            calendarDate = f.format(date.getTime());
        }
        Bundle bundle = buildLaunchBundleSimple(indicator, calendarDate,
                TextUtils.isEmpty(scrollTo) ? "top" : scrollTo, -1, null, false, subTab, null, eventSource);
        if (!TextUtils.isEmpty(eventSource)) {
            bundle.putString("eventSource", eventSource);
        }
        CalendarUtils.startActivity(context, HomeActivity.class, bundle);
    }

    /**
     * Passes pos and sourceFrom through unchanged. The boxed novice value is unboxed when handed
     * to buildLaunchBundleSimple.
     */
    public static void launchWithState(Context context, int indicator, String scrollTo, int pos, Boolean novice, String sourceFrom, String eventSource) {
        Bundle bundle = buildLaunchBundleSimple(indicator, null, scrollTo, pos, null, novice, null, sourceFrom, eventSource);
        CalendarUtils.startActivity(context, HomeActivity.class, bundle);
    }


    public static String getEventSource() {
        return sEventSource;
    }

    public static int getCurrentIndicator() {
        return sCurrentIndicator;
    }

    /**
     * True whenever a tab was chosen after the last sync or reset. For example, current 10 and
     * last -1 gives true.
     */
    public static boolean hasIndicatorChanged() {
        return sCurrentIndicator != sLastIndicator;
    }

    /**
     * Collects device info, then queues code 8 at once and codes 1, 5, 4 and 3 at 100, 200, 300
     * and 500 ms. Codes 2 and 9 are queued for 1000 ms, and 2 is enqueued first, so HomeHandler
     * sees them in that order. It is reached only through requestPermissionsThenInit, after the
     * permission step finishes.
     */
    private void scheduleStartupTasks() {
        DeviceInfo.INSTANCE.collectDeviceInfo();
        // Handler related to initialization
        handler2.sendEmptyMessage(8);
        handler2.sendEmptyMessageDelayed(1, 100L);
        handler2.sendEmptyMessageDelayed(5, 200L);
        handler2.sendEmptyMessageDelayed(4, 300L);
        handler2.sendEmptyMessageDelayed(3, 500L);
        handler2.sendEmptyMessageDelayed(2, 1000L);
        handler2.sendEmptyMessageDelayed(9, 1000L);
    }

    /**
     * The first-display time is stamped with the current time the first time this runs, while it
     * is still 0, even if a later check returns early. The notification is sent only when resident
     * notifications are allowed, the guide is due and there is no valid stored user profile.
     */
    private void maybeShowFortuneNotification() {
        if (FortuneGuideManager.getDisplayTime(this) == 0L) {
            FortuneGuideManager.setDisplayTime(this, System.currentTimeMillis());
        }
        if (!NotificationHelper.canShowResidentNotification()) {
            return;
        }
        if (!FortuneGuideManager.shouldShowGuide(this)) {
            return;
        }
        if (hasValidUser()) {
            return;
        }
        sendMessage(MSG_NOTIFY_FORTUNE);
    }

    private boolean hasValidUser() {
        UserInformation userInformation = UserInformationStore.getUserInformation(this);
        // A stored profile that exists but reports isValid false counts as no user.
        return userInformation != null && userInformation.isValid();
    }

    /**
     * Runs from the posted runnable in handleIntent. selectIndicator runs first, so the
     * getCurrentFragment lookup reads the indicator just set on the tab layout. Parsing, widget
     * analytics and the weather redirect all happen only when a current fragment exists.
     */
    private void applyIntentExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        int indicator = intent.getIntExtra(KEY_INDICATOR, -1);

        if (indicator != -1) {
            selectIndicator(indicator);
        }

        BaseTabFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.parseIntent(intent);

            // Each known widget source sends two reports: a fixed StatisticHelper label and
            // desktopTool_click with a mode parameter. An unknown or empty source reports nothing.
            String sourceFrom = intent.getStringExtra(KEY_SOURCE_FROM);
            if (!TextUtils.isEmpty(sourceFrom)) {
                if ("source_from_simple_calendar_appwidget".equals(sourceFrom)) {
                    StatisticHelper.reportEvent("\u684c\u9762\u5c0f\u7ec4\u4ef6-\u65e5\u5386\u7b80\u7ea6\u7248-\u70b9\u51fb");
                    StatisticsReporter.report("desktopTool_click", AnalyticsEvents.modeParams("calenderSimple"));
                } else if ("source_from_full_calendar_appwidget".equals(sourceFrom)) {
                    StatisticHelper.reportEvent("\u684c\u9762\u5c0f\u7ec4\u4ef6-\u65e5\u5386\u5b8c\u6574\u7248-\u70b9\u51fb");
                    StatisticsReporter.report("desktopTool_click", AnalyticsEvents.modeParams("calenderWhole"));
                } else if ("source_from_huangli_appwidget".equals(sourceFrom)) {
                    StatisticHelper.reportEvent("\u684c\u9762\u5c0f\u7ec4\u4ef6-\u9ec4\u5386-\u70b9\u51fb");
                    StatisticsReporter.report("desktopTool_click", AnalyticsEvents.modeParams("almanac"));
                } else if ("source_from_weather_appwidget".equals(sourceFrom)) {
                    StatisticHelper.reportEvent("\u684c\u9762\u5c0f\u7ec4\u4ef6-\u5929\u6c14-\u70b9\u51fb");
                    StatisticsReporter.report("desktopTool_click", AnalyticsEvents.modeParams("weather"));
                } else if ("source_from_fortune_appwidget".equals(sourceFrom)) {
                    StatisticHelper.reportEvent("\u684c\u9762\u5c0f\u7ec4\u4ef6-\u8fd0\u52bf-\u70b9\u51fb");
                    StatisticsReporter.report("desktopTool_click", AnalyticsEvents.modeParams("fortune"));
                } else if ("source_from_mix_appwidget".equals(sourceFrom)) {
                    StatisticHelper.reportEvent("\u684c\u9762\u5c0f\u7ec4\u4ef6-\u9ec4\u5386\u5929\u6c14\u8fd0\u52bf-\u70b9\u51fb");
                    StatisticsReporter.report("desktopTool_click", AnalyticsEvents.modeParams("mix"));
                }
            }

            String subTab = intent.getStringExtra(KEY_SUB_TAB);

            // Indicator 10 is the weather tab. If the current fragment is still not
            // WeatherTabFragment after selection, the weather tab opens in TabShellActivity and
            // the city chooser follows 1500 ms later.
            if (indicator == 10 && TextUtils.equals(subTab, "chooseCity")) {
                if (!(fragment instanceof WeatherTabFragment)) {
                    TabShellActivity.Companion.openWeatherTab(this, "desktopTool");
                    ThreadUtils.runOnMainThreadDelayed(() -> ChooseCityActivity.open(this), 1500L);
                }
            }
        }
    }

    /**
     * The synchronous part refreshes any cached calendar tab and stores sourceFrom and novice,
     * where novice is false when absent. The static event source and indicator change only when
     * the extras are non-empty or not -1.
     */
    private void handleIntent(final Intent intent) {
        if (intent == null) {
            return;
        }
        CalendarTabFragment calendarFragment = findCalendarFragment();
        if (calendarFragment != null) {
            calendarFragment.refreshCalendarTab();
        }

        sourceFrom = intent.getStringExtra(KEY_SOURCE_FROM);
        novice = intent.getBooleanExtra(KEY_NOVICE, false);
        String eventSource = intent.getStringExtra("eventSource");
        if (!TextUtils.isEmpty(eventSource)) {
            sEventSource = eventSource;
        }

        int indicator = intent.getIntExtra(KEY_INDICATOR, -1);
        if (indicator != -1) {
            sCurrentIndicator = indicator;
        }

        // When the push handler claims the intent, processing stops here and the extras are not
        // removed.
        if (PushLinkHandler.INSTANCE.handleSchemeIntent(this, intent)) {
            return;
        }

        // Handle the intent later, then clear it so it is not handled again
        if (intent.getData() == null) {
            // Both branches defer their work with postImmediately and clear the intent afterwards.
            // A data URI takes the deep-link path, and the extras are not applied in that case.
            postImmediately(new Runnable() {
                @Override
                public void run() {
                    applyIntentExtras(intent);
                    removeIntentExtras(intent);
                }
            });
        } else {
            postImmediately(new Runnable() {
                @Override
                public void run() {
                    handleDataUri(intent);
                    removeIntentExtras(intent);
                }
            });
        }
    }

    /**
     * Nulls the data URI and removes eight launch keys. KEY_POS, KEY_PERMISSION and "eventSource"
     * stay on the intent.
     */
    private void removeIntentExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.setData(null);
        intent.removeExtra(KEY_DATE);
        intent.removeExtra(KEY_FROM);
        intent.removeExtra(KEY_INDICATOR);
        intent.removeExtra(KEY_NOVICE);
        intent.removeExtra(KEY_SCROLL_TO);
        intent.removeExtra(KEY_SUB_TAB);
        intent.removeExtra(KEY_SOURCE_FROM);
        intent.removeExtra(KEY_START_STATE);
    }

    /**
     * Routes the deep link carried by the intent.
     */
    private void handleDataUri(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data != null) {
            // The splash ad's background timestamp is reset to 0 whenever a deep link is routed.
            SplashAdProvider.setSwitchToBackgroundTime(0L);
            DeepLinkRouter.route(this, data);
        }
    }

    /**
     * On API 30 and above, or once the request has been made before, nothing is asked and the flag
     * is simply set. Otherwise the request runs, and both the error and the result callbacks set
     * the flag and call scheduleStartupTasks, so startup proceeds whatever the user chooses.
     */
    private void requestPermissionsThenInit() {
        if (SwitchPreferences.INSTANCE.isPermissionRequested() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SwitchPreferences.INSTANCE.setPermissionRequested();
            // Start the initialization of home data
            scheduleStartupTasks();
            return;
        }

        PermissionHelper.INSTANCE.checkAndRequestPermission(this,
                new ICalendarPermissionCallback() {
                    @Override
                    public void onError() {
                        SwitchPreferences.INSTANCE.setPermissionRequested();
                        // Start the initialization of home data even if the request failed
                        scheduleStartupTasks();
                    }

                    @Override
                    public void onRequestPermissionResult(PermissionRequest[] allPermissions, PermissionRequest[] notGrantedPermissions, boolean needPreRequest) {
                        SwitchPreferences.INSTANCE.setPermissionRequested();
                        // Start the initialization of home data
                        scheduleStartupTasks();
                    }
                });
    }

    private void requestLocationPermission() {
        PermissionHelper.INSTANCE.checkLocationPermission(this,
                new IPermissionCheckCallback() {
                    @Override
                    public void onCheckResult(String[] grantedPermissions, String[] notGrantedPermissions) {
                        // Opens the city chooser when the granted list is non-null and empty, or
                        // when the not-granted list has any entry. If both lists are null, nothing
                        // happens.
                        if ((grantedPermissions != null && grantedPermissions.length == 0)
                                || (notGrantedPermissions != null && notGrantedPermissions.length > 0)) {
                            //Jump to city selection interface if location permission is not obtained
                            ChooseCityActivity.open(HomeActivity.this);
                        }
                    }
                });
    }

    private void initViews() {
        rootLayout = findViewById(R.id.fl_root);
        tabLayout = findViewById(R.id.home_activity_tab_layout);
        tabLayout.setTabListener(this);

        // The tab bar refresh waits 225 ms when the app-active flag is set and 125 ms otherwise.
        // onResume clears that flag.
        int delayMillis = CalendarApplication.getAppActive() ? 225 : 125;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.refresh();
                if (MessageCenter.INSTANCE.isSpecialBadgeDevice()) {
                    MessageCenter.INSTANCE.fetchSwitchAndUnread();
                }
            }
        }, delayMillis);

        Runnable runnable = () -> {
            Intent intent = getIntent();
            // The stored post-launch jump runs only when the launching intent has no data URI, so
            // a deep link wins. Type 1 opens the URL as a page, type 2 starts an activity by URL,
            // and type 3 selects a stored tab if TabManager still enables it. Any other type does
            // nothing.
            if (intent == null || intent.getData() == null) {
                Integer postLaunchType = SwitchPreferences.INSTANCE.getJumpAfterLaunchUrlType();
                String postLaunchUrl = SwitchPreferences.INSTANCE.getJumpAfterLaunchUrl();
                if (postLaunchType == 1) {
                    if (!TextUtils.isEmpty(postLaunchUrl)) {
                        LinkRouter.openPage(this, postLaunchUrl, "");
                    }
                } else if (postLaunchType == 2) {
                    if (!TextUtils.isEmpty(postLaunchUrl)) {
                        CalendarUtils.startActivity(this, postLaunchUrl);
                    }
                } else if (postLaunchType == 3) {
                    Integer postLaunchIndicator = SwitchPreferences.INSTANCE.getJumpAfterLaunchIndicator();
                    if (TabManager.isTabTypeEnabled(postLaunchIndicator)) {
                        selectIndicator(postLaunchIndicator);
                    }
                }
            }

        };
        // Runs 200 ms after the tab refresh, at 425 or 325 ms, so the bar is built before a tab is
        // selected from it.
        postDelayed(runnable, 200 + delayMillis);
    }

    /**
     * Re-shows the tab with the default tab type as the fragment to hide.
     */
    private void refreshTabAt(int indicator) {
        showTab(indicator, TabManager.getDefaultTabType());
    }

    /**
     * The second argument names the fragment to hide. Each fragment is looked up in the cache
     * first, then among fragments the fragment manager already holds, for example after
     * recreation, and any found is cached. Only the shown fragment is ever created. For example,
     * going from 0 to 10 hides the cached calendar fragment and, if no weather fragment exists
     * yet, adds and caches a new one.
     */
    private void showTab(int indicator, int defaultTab) {
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }

        BaseTabFragment fragment = null;
        BaseTabFragment defaultFragment = null;
        if (TabType.isSupportedType(defaultTab)) {
            defaultFragment = fragmentCache.get(defaultTab);
        }
        if (defaultFragment == null && TabType.isSupportedType(defaultTab)) {
            defaultFragment = findTabFragment(defaultTab);
            if (defaultFragment != null) {
                fragmentCache.put(defaultTab, defaultFragment);
            }
        }
        if (TabType.isSupportedType(indicator)) {
            fragment = fragmentCache.get(indicator);
        }
        if (fragment == null && TabType.isSupportedType(indicator)) {
            fragment = findTabFragment(indicator);
            if (fragment != null) {
                fragmentCache.put(indicator, fragment);
            }
        }
        if (fragment == null) {
            fragment = createTabFragment(indicator);
            if (fragment != null) {
                fragmentCache.put(indicator, fragment);
                addFragment(R.id.home_activity_fragment_container, 0, fragment);
            }
        }
        showHideFragment(fragment, defaultFragment);
    }

    /**
     * When the widget flag is set, it is cleared and the activity finishes. The return value tells
     * onCreate and onNewIntent to stop before doing any other work.
     */
    private boolean finishIfAppExiting() {
        boolean widgetEnabled = CalendarApplication.getWidgetEnabled();
        if (widgetEnabled) {
            CalendarApplication.setWidgetEnabled(false);
            finish();
        }
        return widgetEnabled;
    }

    /**
     * Uses the same indicator-to-class mapping as createTabFragment. Any other indicator yields
     * null.
     */
    @Nullable
    private BaseTabFragment findTabFragment(int indicator) {
        switch (indicator) {
            case 0:
                return findFragment(CalendarTabFragment.class);
            case 4:
                return findFragment(ActivitiesTabFragment.class);
            case 7:
                return findFragment(MineTabFragment.class);
            case 5:
                return findFragment(FortuneTabFragment.class);
            case 10:
                return findFragment(WeatherTabFragment.class);
            case 8:
                return findFragment(HuangLiTabFragment.class);
            case 11:
                return findFragment(AllEventsTabFragment.class);
            case 12:
                return findFragment(FestivalTabFragment.class);
            case 13:
                return findFragment(CustomTabFragment.class);
            default:
                return null;
        }
    }


    /**
     * Indicators 0, 4, 7 and 13 get an empty argument bundle, 12 gets only_official set to true,
     * and 5, 8 and 11 get no arguments. Indicator 10 comes from WeatherTabFragment.newInstance.
     * Any other indicator returns null, and showTab then adds nothing.
     */
    private BaseTabFragment createTabFragment(int indicator) {
        BaseTabFragment fragment = null;
        switch (indicator) {
            case 0:
                fragment = new CalendarTabFragment();
                fragment.setArguments(new Bundle());
                break;
            case 4:
                fragment = new ActivitiesTabFragment();
                fragment.setArguments(new Bundle());
                break;
            case 7:
                fragment = new MineTabFragment();
                fragment.setArguments(new Bundle());
                break;
            case 5:
                fragment = new FortuneTabFragment();
                break;
            case 10:
                fragment = WeatherTabFragment.newInstance();
                break;
            case 8:
                fragment = new HuangLiTabFragment();
                break;
            case 11:
                fragment = new AllEventsTabFragment();
                break;
            case 12:
                FestivalTabFragment festivalTabFragment = new FestivalTabFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("only_official", true);
                festivalTabFragment.setArguments(bundle);
                fragment = festivalTabFragment;
                break;
            case 13:
                CustomTabFragment customTabFragment = new CustomTabFragment();
                customTabFragment.setArguments(new Bundle());
                fragment = customTabFragment;
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * Builds the same extras as the launchers with start state 0, but returns them without
     * starting anything.
     */
    public static Bundle createSourceBundle(int indicator, String subTab, String sourceFrom, String eventSource) {
        return buildLaunchBundle(indicator, null, null, -1, null, false, subTab, sourceFrom, 0, eventSource);
    }

    /**
     * Builds its own bundle holding only the indicator and the permission flag, so no start state,
     * source or eventSource is included.
     */
    public static void launchWithPermission(Context context, int indicator, boolean permission) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INDICATOR, indicator);
        bundle.putBoolean(KEY_PERMISSION, permission);
        CalendarUtils.startActivity(context, HomeActivity.class, bundle);
    }

    /**
     * Indicator, pos, novice and startState are always written. Date, scrollTo, from, subTab and
     * eventSource are written only when non-empty. sourceFrom is always written, even when null.
     */
    private static Bundle buildLaunchBundle(int indicator, String date,
                                            String scrollTo, int pos, String from,
                                            boolean novice, String subTab, String sourceFrom,
                                            int startState, String eventSource) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INDICATOR, indicator);
        if (!TextUtils.isEmpty(date)) {
            bundle.putString(KEY_DATE, date);
        }
        if (!TextUtils.isEmpty(scrollTo)) {
            bundle.putString(KEY_SCROLL_TO, scrollTo);
        }
        bundle.putInt(KEY_POS, pos);
        if (!TextUtils.isEmpty(from)) {
            bundle.putString(KEY_FROM, from);
        }
        bundle.putBoolean(KEY_NOVICE, novice);
        if (!TextUtils.isEmpty(subTab)) {
            bundle.putString(KEY_SUB_TAB, subTab);
        }
        bundle.putInt(KEY_START_STATE, startState);
        bundle.putString(KEY_SOURCE_FROM, sourceFrom);
        if (!TextUtils.isEmpty(eventSource)) {
            bundle.putString("eventSource", eventSource);
        }
        return bundle;
    }

    private static Bundle buildLaunchBundleSimple(int indicator, String date,
                                                  String scrollTo, int pos, String from,
                                                  boolean novice, String subTab, String sourceFrom, String eventSource) {
        return buildLaunchBundle(indicator, date, scrollTo, pos, from, novice, subTab, sourceFrom, 0, eventSource);
    }

    /**
     * Returns the first cached CalendarTabFragment found, or null when nothing is cached yet.
     */
    private CalendarTabFragment findCalendarFragment() {
        if (fragmentCache == null) {
            return null;
        }
        for (Map.Entry<Integer, BaseTabFragment> entrySet : fragmentCache.entrySet()) {
            if (entrySet != null && entrySet.getValue() instanceof CalendarTabFragment) {
                return (CalendarTabFragment) entrySet.getValue();
            }
        }
        return null;
    }

    /**
     * Runs on every resume. Code 7, code 1 carrying isHotStart=true, and code 4 are re-sent only
     * when isDataValid rejects their last fetch time. Logged-in users also reload the task center
     * on a background thread after 200 ms.
     */
    private void scheduleDeferredWork() {
        if (!SwitchPreferences.INSTANCE.isDataValid(
                HomeSwitchManager.INSTANCE.getLastStartupSwitchTime())) {
            handler2.sendEmptyMessageDelayed(7, 200L);
        }

        if (!SwitchPreferences.INSTANCE.isDataValid(HomeSwitchManager.INSTANCE.getLastCommonSwitchTime())) {
            Message msg2 = Message.obtain(handler2);
            msg2.what = 1;

            Bundle bundle = new Bundle();
            bundle.putBoolean("isHotStart", true);
            msg2.setData(bundle);

            handler2.sendMessageDelayed(msg2, 300L);
        }

        if (CalendarUserCenterHelper.isLoggedIn(this)) {

            ThreadUtils.runInBackgroundDelayed(new Runnable() {
                @Override
                public void run() {
                    TaskCenterPresenter.Companion.loadTaskCenter(true);
                }
            }, 200L);
        }
        if (!SwitchPreferences.INSTANCE.isDataValid(MinePresenter.Companion.getLastFetchTime())) {
            handler2.sendEmptyMessageDelayed(4, 400L);
        }
    }

    /**
     * Sends one fixed event when the stored profile has a non-empty profession. Nothing is sent
     * otherwise.
     */
    private void logBusinessCardProfession() {
        UserInformation userInformation = UserInformationStore.getUserInformation(this);
        if (userInformation != null && !TextUtils.isEmpty(userInformation.getProfession())) {
            StatisticHelper.reportEvent("\u6211\u7684\u540d\u7247-\u5df2\u586b\u5199\u804c\u4e1a");
        }
    }

    /**
     * Sends one of two fixed events depending on whether resident notifications can be shown.
     */
    private void logNotificationState(Context context) {
        if (context == null) {
            return;
        }
        if (NotificationHelper.canShowResidentNotification()) {
            StatisticHelper.reportEvent("\u5f00\u542f\u901a\u77e5\u7528\u6237\u6570");
        } else {
            StatisticHelper.reportEvent("\u5173\u95ed\u901a\u77e5\u7528\u6237\u6570");
        }
    }

    private void registerRefreshReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_refresh_main_tab_calendar2345");
            // The try block also covers registration. Any exception is printed and swallowed.
            registerReceiver(refreshReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException. That
     * happens when onCreate returned early, and the exception is caught here so onDestroy does not
     * crash.
     */
    private void unregisterRefreshReceiver() {
        try {
            unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zeroes the three fetch times that scheduleDeferredWork compares through isDataValid.
     */
    private void clearCachedData() {
        HomeSwitchManager.INSTANCE.setLastStartupSwitchTime(0L);
        HomeSwitchManager.INSTANCE.setLastCommonSwitchTime(0L);
        MinePresenter.Companion.setLastFetchTime(0L);
    }

    /**
     * Acts only when a user is logged in. It reports a fixed event, records the login user and
     * fetches user info with true passed as the second argument.
     */
    private void onLoginSucceeded() {
        if (CalendarUserCenterHelper.isLoggedIn(this)) {
            StatisticHelper.reportEvent("\u767b\u5f55\u6210\u529f\u7528\u6237\u6570");
            CalendarUserCenterHelper.recordLoginUser(this);
            XqlmDataManager.fetchUserInfo(this, true, null);
        }
    }

    /**
     * The interstitial controller is created on first use. A dialog is dismissed when the TimeBox
     * timestamp is at least the configured hot-start interval; for example, an interval of 30000
     * with a timestamp of 45000 dismisses it. The guide is skipped while one is showing or an ad
     * is loading. Its finish, forbidden and cancel outcomes all clear the flag and go on to the
     * interstitial.
     */
    final void showNotiPermGuide(final boolean isHotInterstitial, final TimeBox timeBox) {
        if (interstitialAd == null) {
            interstitialAd = new HomeInterstitialController();
        }
        if (timeBox != null && timeBox.getTimestamp() >= CommonSwitchStore.INSTANCE.getAdInterstitialHotStartShowIntervalMillis()) {
            interstitialAd.dismissDialog();
        }
        if (notiGuideShowing) {
            return;
        }
        if (interstitialAd != null && interstitialAd.isLoading()) {
            return;
        }
        notiGuideShowing = true;
        notiPermGuideManager = NotiPermGuideManager.Companion.create(this, 1, true, new NotiPermGuideManager.SimpleNotiPermGuideListener() {
            @Override
            public void onNotiPermGuideFinished() {
                super.onNotiPermGuideFinished();
                notiGuideShowing = false;
                handleInterstitialResult(isHotInterstitial, timeBox);
            }

            @Override
            public void onDialogForbidden() {
                super.onDialogForbidden();
                notiGuideShowing = false;
                handleInterstitialResult(isHotInterstitial, timeBox);
            }

            @Override
            public void onCancelClicked() {
                super.onCancelClicked();
                notiGuideShowing = false;
                handleInterstitialResult(isHotInterstitial, timeBox);
            }
        });
    }

    /**
     * A hot start with a TimeBox shows the ad only if due for that timestamp. A hot start without
     * a TimeBox shows nothing. A non-hot call always asks to show.
     */
    private void handleInterstitialResult(boolean isHotInterstitial, TimeBox timeBox) {
        if (interstitialAd == null) {
            return;
        }
        if (isHotInterstitial && timeBox != null) {
            interstitialAd.showIfDue(this, timeBox.getTimestamp());
        } else if (!isHotInterstitial) {
            interstitialAd.show(this);
        }
    }

    @Override
    public void onPageReady() {
        if (interstitialAd != null) {
            interstitialAd.reset();
        }
    }

    /**
     * Indicators 5 and 8 are the fortune and almanac fragments. onTabSelected passes this result
     * to enableTranslucentStatusBar.
     */
    private boolean isFullscreenTab(int indicator) {
        return indicator == 5 || indicator == 8;
    }

    @Override
    public void onFetchSuccess(LuckDayInquiryEntity result) {
    }

    @Override
    public void onFetchFailed() {
    }

    @Override
    protected void handleMessageInternal(Message msg) {
        if (msg == null) {
            return;
        }
        // Codes other than the two constants are ignored.
        switch (msg.what) {
            case MSG_UPDATE_CACHE:
                CalendarSyncManager.fetchAll(this);
                break;
            case MSG_NOTIFY_FORTUNE:
                FortuneGuideManager.showNotification(this,
                        getString(R.string.notification_open_fortune_title),
                        getString(R.string.notification_open_fortune_detail));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDelayedUpdate() {
        // Refreshes the weather icon, fortune data and resident notification, starts the alert
        // service, and reports the notification state.
        WeatherIconHelper.INSTANCE.refreshWeather();
        FortuneDataManager.loadUserFortuneData(this);
        NotificationHelper.refreshResidentNotification(this);
        AlertService.startAlertService(this);
        logNotificationState(this);
    }

    /**
     * Does nothing before initViews has assigned tabLayout.
     */
    public void selectIndicator(int indicator) {
        if (tabLayout != null) {
            tabLayout.setCurrentIndication(indicator);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners only observe. Their handling does not stop the event, and the result always
        // comes from the normal dispatch.
        for (DispatchTouchListener touchListener : touchListeners) {
            if (touchListener != null) {
                touchListener.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        // Disables the exit animation, matching the zero transition set in onCreate.
        overridePendingTransition(0, 0);
    }

    public void addTouchListener(DispatchTouchListener touchListener) {
        touchListeners.add(touchListener);
    }

    public void removeTouchListener(DispatchTouchListener touchListener) {
        touchListeners.remove(touchListener);
    }


    /**
     * Only queues work when a controller exists. The null check repeats inside the posted lambda
     * because onDestroy may null the controller before it runs.
     */
    public void postInterstitialShow() {
        if (interstitialAd != null) {
            handler2.post(() -> {
                if (interstitialAd != null) {
                    interstitialAd.showDialogIfReady();
                }
            });
        }
    }

    public int getTabIndicator() {
        if (tabLayout != null) {
            return tabLayout.getCurrentIndicator();
        }
        // Returns -1 until the tab layout has been bound.
        return -1;
    }

    public boolean isNovice() {
        return novice;
    }

    /**
     * Returns true for every other fragment, including when there is no current fragment.
     */
    public boolean isFeatureTab() {
        BaseTabFragment curFragment = getCurrentFragment();
        return !(curFragment instanceof HuangLiTabFragment || curFragment instanceof MineTabFragment);
    }

    public BaseTabFragment getCurrentFragment() {
        if (tabLayout == null) {
            return null;
        }
        int currentIndicator = tabLayout.getCurrentIndicator();
        // Resolves through the tab layout's current indicator, so a tab the layout selects but the
        // cache lacks yields null.
        return fragmentCache != null ? fragmentCache.get(currentIndicator) : null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Launched with a data uri: home theme; otherwise the white theme
        if (getIntent() != null && getIntent().getData() != null) {
            setTheme(R.style.AppThemeForHome);
        } else {
            setTheme(R.style.AppThemeForHomeWhite);
        }
        super.onCreate(savedInstanceState);
        // An early return skips EventBus registration and receiver registration, though onDestroy
        // still undoes both.
        if (finishIfAppExiting()) {
            return;
        }
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_calendar_home);
        enableTranslucentStatusBar();
        overridePendingTransition(0, 0);
        NewUserPrefs.INSTANCE.recordFirstEntryHome();
        LuckyDayController.INSTANCE.attach(this);
        initViews();
        scheduleDelayedUpdate();

        maybeShowFortuneNotification();

        FestivalHelper.loadSelectionConfig(this);
        sendMessageDelayed(MSG_UPDATE_CACHE, 200L);

        onLoginSucceeded();
        // The default tab type is stored first, so a KEY_INDICATOR extra read in handleIntent can
        // override it.
        sCurrentIndicator = TabManager.getCurrentTabType();
        sFlagOnStart = CalendarPrefs.INSTANCE.isFirstInstall();
        handleIntent(getIntent());
        registerRefreshReceiver();
        logBusinessCardProfession();
        // Clear cached mine-tab data
        CacheHelper.removeCache("cache_key_minetab_user_merit_info");
        CacheHelper.removeCache("cache_key_minetab_card_user_property");
        // Runs last, so the startup handler codes are queued only after the rest of onCreate has
        // finished.
        requestPermissionsThenInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is reset and dropped, so a later postInterstitialShow or tab selection
        // skips it.
        if (interstitialAd != null) {
            interstitialAd.reset();
            interstitialAd = null;
        }
        TabManager.clearTabCache();
        unregisterRefreshReceiver();
        EventBus.getDefault().unregister(this);
        NewUserPrefs.INSTANCE.setSessionFlag(false);
        clearCachedData();
        sourceFrom = null;
    }

    /**
     * Preloads the cached exit-confirm ad image into Glide and swallows any load exception. The
     * share activation report is posted to the decor view and skipped if the activity is finishing
     * by then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdHasFetched(EmptyMarker tipBox) {
        AdBase ad = CommonSwitchStore.getCachedExitConfirmCustomAd();
        if (ad != null) {
            try {
                Glide.with(this).load(ad.getImgUrl()).preload();
            } catch (Exception ignored) {

            }
        }
        getWindow().getDecorView().post(() -> {
            if (isFinishing()) {
                return;
            }
            ShareHelper.reportShareActivation(new HomeShareCallback(this));
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFetchRelatedFortune(Counter counter) {
        // Passes the event's count straight to the related-user query.
        FortuneDataManager.queryRelatedUsers(this, counter.getCount());
    }

    /**
     * Every login change refreshes the tab bar and re-queries related users with -1. Lamp status
     * syncs only when the event flag is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(FlagBox brick) {
        if (tabLayout != null) {
            tabLayout.refresh();
        }
        FortuneDataManager.queryRelatedUsers(this, -1);
        if (brick.getFlag()) {
            LampSyncHelper.syncLampStatus(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeritAwardSuccess(TaskReportHolder holder) {
        handleTaskReward(holder.getResponse());
    }

    /**
     * Same widget-flag early exit as onCreate. The new intent then goes to handleIntent but is not
     * stored with setIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (finishIfAppExiting()) {
            return;
        }
        handleIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveReadNums(MessageEntity.ReadMessageNums readMessageNums) {
        if (isFinishing()) {
            return;
        }
        // Subtracts the read count; for example, 5 unread with 3 read leaves 2. On badge devices a
        // result of zero or below sets the launcher badge to 0.
        unreadCount -= readMessageNums.getNum();
        if (tabLayout != null) {
            tabLayout.updateMessageBadge(true, unreadCount);
        }
        if (MessageCenter.INSTANCE.isSpecialBadgeDevice()) {
            if (unreadCount <= 0) {
                MessageCenter.INSTANCE.updateBadge(this, 0);
            } else {
                MessageCenter.INSTANCE.updateBadge(this, unreadCount);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSwitchAndUnreadNum(MessageEntity.SwitchAndUnreadNum switchAndUnreadNum) {
        if (isFinishing()) {
            return;
        }
        if (tabLayout != null && switchAndUnreadNum != null) {
            // The tab badge shows only when mine-tab review mode is off and the message-center
            // switch equals 1.
            tabLayout.updateMessageBadge(
                    !CommonSwitchStore.INSTANCE.isMineTabReviewEnabled() && switchAndUnreadNum.getMessageCenterSwitch() == 1,
                    switchAndUnreadNum.getUnreadMessageNumber());
            // On badge devices, unreadCount is replaced only in the visible case. Otherwise the
            // launcher badge is cleared and unreadCount keeps its old value.
            if (MessageCenter.INSTANCE.isSpecialBadgeDevice()) {
                if (!CommonSwitchStore.INSTANCE.isMineTabReviewEnabled() && switchAndUnreadNum.getMessageCenterSwitch() == 1) {
                    unreadCount = switchAndUnreadNum.getUnreadMessageNumber();
                    MessageCenter.INSTANCE.updateBadge(this, unreadCount);
                } else {
                    MessageCenter.INSTANCE.updateBadge(this, 0);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFortuneInfo(Ribbon ribbon) {
        // Each event builds a new loader bound to this activity.
        UserInfoLoader infoLoader = new UserInfoLoader(this);
        infoLoader.loadUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CalendarApplication.setAppActive(false);
        // Closes any activities stacked above home whenever it returns to the foreground.
        ActivityStack.getInstance().finishActivitiesAboveHome();
        if (notiPermGuideManager != null) {
            notiPermGuideManager.onResume();
        }
        scheduleDeferredWork();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabAlphaChanged(PullOffset event) {
        // The pull offset is used directly as the alpha. An offset of 0 or less removes the bar
        // from layout with GONE, and any positive value shows it.
        tabLayout.setAlpha(event.getOffset());
        if (event.getOffset() <= 0.0F) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabReSelect(int indicator, boolean userSelect) {
        // Re-runs showTab with the default tab type as the hide target, then tells the cached
        // fragment whether the user tapped it.
        refreshTabAt(indicator);
        BaseTabFragment fragment = fragmentCache != null ? fragmentCache.get(indicator) : null;
        if (fragment != null) {
            fragment.onPrefetchChanged(userSelect);
        }
    }

    @Override
    public void onTabSelected(int indicator, int lastIndicator, boolean userSelect) {
        // Only user taps change the event source and static indicator. Programmatic selections,
        // such as selectIndicator from intent extras, leave them as handleIntent set them.
        if (userSelect) {
            sEventSource = "tabClick";
            sCurrentIndicator = indicator;
        }
        enableTranslucentStatusBar(isFullscreenTab(indicator));
        // The previous indicator is the fragment that showTab hides.
        showTab(indicator, lastIndicator);
        if (interstitialAd != null) {
            interstitialAd.showDialogIfReady();
        }
    }

    @Override
    public void onTabUnSelect(int indicator, boolean userSelect) {

    }

    @Override
    public void onBackToFirstFragment() {
        // Sets both static indicators to the default tab type, so hasIndicatorChanged becomes
        // false.
        sCurrentIndicator = TabManager.getCurrentTabType();
        selectIndicator(TabManager.getCurrentTabType());
        sLastIndicator = sCurrentIndicator;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showHotInterstitial(TimeBox timeBox) {
        // Each TimeBox event takes the hot-start path, so the notification guide runs before the
        // ad.
        showNotiPermGuide(true, timeBox);
    }

}

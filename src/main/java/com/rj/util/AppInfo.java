package com.rj.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import app.init.AppContextHolder;

/**
 * The app's identity, set once at start by setAll, plus the install and first-start times read by
 * loadPackageTimes.
 */
public class AppInfo {

    private static String appId = "";
    private static int versionCode;
    private static String versionName = "";
    private static String channel = "";
    private static boolean debug;
    private static boolean firstLaunch;
    private static int buildNumber;
    private static String sdkInt = "";
    private static String token = "";
    private static long startTime;
    private static long firstInstallTime;
    private static long lastUpdateTime;

    /**
     * Must run before loadPackageTimes, because that method keys the first-start time on
     * versionCode.
     */
    public static void setAll(String appId, int versionCode, String versionName, String channel, boolean debug,
                              boolean firstLaunch, int buildNumber, String sdkInt) {
        AppInfo.appId = appId;
        AppInfo.versionCode = versionCode;
        AppInfo.versionName = versionName;
        AppInfo.channel = channel;
        AppInfo.debug = debug;
        AppInfo.firstLaunch = firstLaunch;
        AppInfo.buildNumber = buildNumber;
        AppInfo.sdkInt = sdkInt;
    }

    /**
     * Reads the install and update times from the package manager; the first start of this version
     * is stored the first time this runs for it.
     */
    public static void loadPackageTimes() {
        try {
            Context context = AppContextHolder.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = info.firstInstallTime;
            lastUpdateTime = info.lastUpdateTime;
            SharedPreferences sp = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
            // One key per version code. For example, versionCode 120 uses
            // "version_first_start_120", so an update records a new first-start time.
            String key = "version_first_start_" + versionCode;
            startTime = sp.getLong(key, 0L);
            // 0 means no time stored yet. The first run for a version writes the current time, and
            // later runs read that time back.
            if (startTime == 0L) {
                startTime = System.currentTimeMillis();
                sp.edit().putLong(key, startTime).apply();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Until setAll runs, the getters return "" or 0 and false.
     */
    public static String getAppId() {
        return appId;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    /**
     * The market channel given to setAll.
     */
    public static String getPackageName2() {
        return channel;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isFirstLaunch() {
        return firstLaunch;
    }

    public static int getBuildNumber() {
        return buildNumber;
    }

    /**
     * The system version string given to setAll.
     */
    public static String getChannel() {
        return sdkInt;
    }

    public static void setToken(String token) {
        AppInfo.token = token;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static long getFirstInstallTime() {
        return firstInstallTime;
    }

    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }
}

package com.jaltetor.commonlib.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application handed to the upgrade library by UpgradeManager.init.
 */
public class CommonUtil {
    private static Application sApplication;
    private static boolean sDebug;

    /**
     * Must run before the getters. Until then they return null and getInstalledApkPath throws
     * NullPointerException.
     */
    public static void init(Application application, boolean debug) {
        sApplication = application;
        sDebug = debug;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        // The same object as getApplication, typed as Context.
        return sApplication;
    }

    public static boolean getDebug() {
        return sDebug;
    }

    /** Path of the installed APK of this app. */
    public static String getInstalledApkPath() {
        return sApplication.getApplicationInfo().sourceDir;
    }
}

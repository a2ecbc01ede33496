/*
 * Static mirror of the android.util.Log levels d, e, i, v, w and wtf, each with a tag-and-message
 * form and a form that also takes a Throwable. Every method asks AppInfo.isDebug() at call time
 * and, if it answers true, passes its arguments unchanged to the matching Log call. There is no
 * shared state and no required call order.
 */
package com.rj.util;

import android.util.Log;

/**
 * Forwards to android.util.Log only when AppInfo.isDebug() is true; in other builds every call is
 * a no-op, so nothing logged here reaches logcat in release.
 */
public class LogUtils {

    /**
     * The caller builds the message before this check runs, so string concatenation in the
     * argument still costs time when logging is off.
     */
    public static void d(String tag, String msg) {
        if (AppInfo.isDebug()) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (AppInfo.isDebug()) {
            Log.d(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (AppInfo.isDebug()) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (AppInfo.isDebug()) {
            Log.e(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (AppInfo.isDebug()) {
            Log.i(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (AppInfo.isDebug()) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (AppInfo.isDebug()) {
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (AppInfo.isDebug()) {
            Log.v(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (AppInfo.isDebug()) {
            Log.w(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (AppInfo.isDebug()) {
            Log.w(tag, msg);
        }
    }

    /**
     * wtf is gated like the other levels, so its platform handling is skipped too when
     * AppInfo.isDebug() is false.
     */
    public static void wtf(String tag, String msg, Throwable tr) {
        if (AppInfo.isDebug()) {
            Log.wtf(tag, msg, tr);
        }
    }

    /**
     * Same gate as the three-argument wtf, without the throwable.
     */
    public static void wtf(String tag, String msg) {
        if (AppInfo.isDebug()) {
            Log.wtf(tag, msg);
        }
    }
}

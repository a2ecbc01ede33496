package com.jaltetor.commonlib.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "Upgrade";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (CommonUtil.getDebug()) {
            // String.valueOf turns a null msg into "null", because Log rejects a null message.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (CommonUtil.getDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    /**
     * Errors are logged even when debug is off.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

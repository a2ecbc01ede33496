package com.alratec.group.tool;

import android.util.Log;

/**
 * The SDK's log.
 */
public class AdLogger {
    /**
     * Goes straight to android.util.Log with the caller's tag; nothing is filtered here.
     */
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}

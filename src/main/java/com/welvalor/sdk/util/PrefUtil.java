package com.welvalor.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The feedback SDK's own SharedPreferences file.
 */
public class PrefUtil {

    private static SharedPreferences prefs(Context context) {
        // The application context avoids holding a passed activity; MODE_PRIVATE keeps the file to
        // this app.
        return context.getApplicationContext().getSharedPreferences("feedback_sdk_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return context == null ? defValue : prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        if (context != null) {
            // apply writes in the background, but a read right after already sees the new value.
            prefs(context).edit().putString(key, value).apply();
        }
    }
}

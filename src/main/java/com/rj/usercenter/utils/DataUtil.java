package com.rj.usercenter.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rj.usercenter.core.UserCenterConfig;

/**
 * Key-value storage of the user center, in its own SharedPreferences file.
 */
public class DataUtil {

    /**
     * The application context keeps an Activity from being held by the preferences.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(
                UserCenterConfig.USER_CENTER_SHARE_PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * A null context returns the default without touching storage.
     */
    public static String getString(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        return prefs(context).getString(key, defValue);
    }

    /**
     * A null context drops the write silently.
     */
    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        // apply updates memory at once and writes to disk in the background, so the next read in
        // this process already sees the value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        if (context == null) {
            return defValue;
        }
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Removing a key that is not there changes nothing.
     */
    public static void remove(Context context, String key) {
        if (context == null) {
            return;
        }
        prefs(context).edit().remove(key).apply();
    }
}

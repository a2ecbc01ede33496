package com.bellerio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's plain settings file (the package's default shared preferences). A null context reads
 * as the default value and writes nothing.
 */
public class PrefsUtils {

    private static SharedPreferences prefs(Context context) {
        if (context == null) {
            return null;
        }
        // Either context names the same file. The fallback only covers a null application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // This is the same file that PreferenceManager.getDefaultSharedPreferences uses, so values
        // written through either one are shared.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences sp = prefs(context);
        return sp == null ? defaultValue : sp.getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences sp = prefs(context);
        return sp == null ? defaultValue : sp.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences sp = prefs(context);
        return sp == null ? defaultValue : sp.getLong(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences sp = prefs(context);
        return sp == null ? defaultValue : sp.getBoolean(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = prefs(context);
        if (sp != null) {
            // apply writes to disk in the background. Reads in this process see the new value at
            // once.
            sp.edit().putString(key, value).apply();
        }
    }

    /** A number kept as text, for values read back with getString (such as cache versions). */
    public static void putString(Context context, String key, int value) {
        putString(context, key, String.valueOf(value));
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = prefs(context);
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences sp = prefs(context);
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = prefs(context);
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Same as putInt.
     */
    public static void setInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    /**
     * Same as putLong.
     */
    public static void setLong(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = prefs(context);
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }
}

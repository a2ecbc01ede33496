// Stand-in for the 2345 statistics SDK (com.statistic2345): device identifiers. The uid and uuid are
// made once and kept in this app's preferences; hardware ids that need phone permissions give the
// caller's default.
package com.statistic2345;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class WlbInfoUtils {
    private static final String PREFS = "wlb_info";

    private static String stored(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = sp.getString(key, "");
        if (TextUtils.isEmpty(value)) {
            value = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(key, value).apply();
        }
        return value;
    }

    public static String getWlbUid(Context context, String defaultValue) {
        return context == null ? defaultValue : stored(context, "uid");
    }

    public static String getWlbUUid(Context context, String defaultValue) {
        return context == null ? defaultValue : stored(context, "uuid");
    }

    public static String getIMEI(Context context, String defaultValue) {
        return defaultValue;
    }

    public static String getIMSI(Context context, String defaultValue) {
        return defaultValue;
    }

    public static String getICCID(Context context, String defaultValue) {
        return defaultValue;
    }

    public static String getMAC(Context context, String defaultValue) {
        return defaultValue;
    }

    public static String getAndroidID(Context context, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? defaultValue : id;
    }

    /**
     * The channel of the first install is the main channel seen by the first call, kept from then on.
     */
    public static String getFirstInstallChannel(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String channel = sp.getString("first_channel", null);
        if (channel == null) {
            channel = WlbConfigure.mainChannel;
            sp.edit().putString("first_channel", channel).apply();
        }
        return channel;
    }
}

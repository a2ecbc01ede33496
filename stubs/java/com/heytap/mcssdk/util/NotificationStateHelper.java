// Stand-in for the Heytap push SDK (com.heytap.mcssdk): remembers in the app's preferences whether the
// default notification channel was created.
package com.heytap.mcssdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationStateHelper {
    private static final String PREFS = "heytap_mcssdk";
    private static final String KEY_CHANNEL_CREATED = "default_channel_created";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isChannelCreated(Context context) {
        return prefs(context).getBoolean(KEY_CHANNEL_CREATED, false);
    }

    public static void setChannelCreated(Context context, boolean created) {
        prefs(context).edit().putBoolean(KEY_CHANNEL_CREATED, created).apply();
    }
}

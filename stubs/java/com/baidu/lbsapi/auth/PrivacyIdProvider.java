// Stand-in for the Baidu LBS auth SDK (com.baidu.lbsapi.auth): the device id (CUID) used in privacy mode:
// the custom id when one is set, else a random id kept in the app's preferences.
package com.baidu.lbsapi.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class PrivacyIdProvider {
    private static String customId;

    public static void setCustomId(String id) {
        customId = id;
    }

    public static String getCuid(Context context) {
        if (!TextUtils.isEmpty(customId)) {
            return customId;
        }
        SharedPreferences prefs = context.getSharedPreferences("lbsapi_privacy_id", Context.MODE_PRIVATE);
        String id = prefs.getString("cuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("cuid", id).apply();
        }
        return id;
    }
}

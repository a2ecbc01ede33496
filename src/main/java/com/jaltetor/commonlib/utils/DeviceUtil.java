package com.jaltetor.commonlib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * Device ids for the update request. IMEI, IMSI and MAC are not readable by apps on current
 * Android, so they come back empty.
 */
public class DeviceUtil {

    public static String getIMEI(Context context) {
        return "";
    }

    public static String getIMSI(Context context) {
        return "";
    }

    public static String getMac(Context context) {
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // A null context or a missing ANDROID_ID gives an empty string, like the other ids.
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

package com.welvalor.sdk.feedback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.welvalor.sdk.FeedbackSettings;
import com.welvalor.sdk.util.PrefUtil;

import java.util.UUID;

/**
 * Device fields that go with each feedback request. Empty strings where a value is unknown.
 */
public class DeviceInfo {

    /**
     * This fixed string is reported as the SDK version; it is not read from the build.
     */
    private static final String SDK_VERSION = "1.0";

    /**
     * Android id, else an id made once and kept in the SDK's preferences.
     */
    public static String getMobileId(Context context) {
        if (context == null) {
            return "";
        }
        String id = null;
        // Any failure reading ANDROID_ID falls through to the stored id.
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        // The fallback id is kept under "feedback_mobile_id". It is made on first need and then
        // reused, so it stays the same across launches while the SDK's preferences last.
        if (TextUtils.isEmpty(id)) {
            id = PrefUtil.getString(context, "feedback_mobile_id", null);
            if (TextUtils.isEmpty(id)) {
                // A random UUID without dashes, 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                PrefUtil.putString(context, "feedback_mobile_id", id);
            }
        }
        return id;
    }

    public static String getPlatform() {
        return "android";
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Any failure, a null context included, gives "".
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getSys() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * No telephony service, a null context or any other failure gives "".
     */
    public static String getOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Null on a null context or any failure, which both network getters report as "none".
     */
    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * "wifi", "mobile", "none" or the connection's own type name.
     */
    public static String getNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Other transports report their type name in lower case, so "ETHERNET" becomes "ethernet".
        return info.getTypeName() == null ? "" : info.getTypeName().toLowerCase();
    }

    /**
     * The mobile sub-type name (LTE, NR...), else the same as getNetwork.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only a mobile connection with a sub-type name reports that name; wifi, no connection and
        // other transports fall back to getNetwork.
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE
                && !TextUtils.isEmpty(info.getSubtypeName())) {
            return info.getSubtypeName();
        }
        return getNetwork(context);
    }

    /**
     * "latitude,longitude" set through FeedbackBuilder.withLocation, else "".
     */
    public static String getGps(Context context) {
        FeedbackSettings settings = FeedbackSettings.getInstance();
        // Both parts must be set, so a half pair is never sent. For example "31.2" and "121.5"
        // give "31.2,121.5".
        if (TextUtils.isEmpty(settings.getLatitude()) || TextUtils.isEmpty(settings.getLongitude())) {
            return "";
        }
        return settings.getLatitude() + "," + settings.getLongitude();
    }

    public static String getGpsArea(Context context) {
        String name = FeedbackSettings.getInstance().getLocationName();
        return name == null ? "" : name;
    }
}

package com.alratec.group;

import android.content.Context;

import com.alratec.group.sdkadapter.BaseAd;

/**
 * The Octopus group (mediation) SDK's entry: init with the app id, and the host's settings.
 */
public class OctopusGroup {
    public static final String SDK_VERSION = "1.0";

    private static String appId;
    private static boolean downloadDirect;
    /**
     * Personalized ads stay on until the host turns them off.
     */
    private static boolean supportPersonalized = true;
    private static CustomController customController;

    /** The host's privacy answers; without one, location and phone state are not used. */
    public abstract static class CustomController {
        public boolean isCanUseLocation() {
            return false;
        }

        public boolean isCanUsePhoneState() {
            return false;
        }
    }

    public static void init(Context context, String id) {
        // The id is stored even when the context is null.
        appId = id;
        if (context != null) {
            // Only the application context is kept, so the static field holds no Activity. A null
            // context leaves the earlier one in place.
            BaseAd.appContext = context.getApplicationContext();
        }
    }

    public static String getAppId() {
        return appId;
    }

    public static void setDownloadDirect(boolean direct) {
        downloadDirect = direct;
    }

    public static void setSupportPersonalized(boolean support) {
        supportPersonalized = support;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static CustomController getCustomController() {
        return customController;
    }
}

// Stand-in for MobPush (com.mob.pushsdk internals): notification settings; the stand-in has the
// defaults (app icon, no grouping, no custom style scale).
package com.mob.pushsdk.config;

public class SdkConfig {

    /** A resource id below 1 means the app icon. */
    public static int getNotificationIcon() {
        return 0;
    }

    public static boolean isNotificationGroupEnabled() {
        return false;
    }

    /** 0 or less means the style's own scale. */
    public static float getCustomStyleScale(int styleType) {
        return 0F;
    }
}

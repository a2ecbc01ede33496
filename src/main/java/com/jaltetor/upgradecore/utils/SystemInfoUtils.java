package com.jaltetor.upgradecore.utils;

import android.text.TextUtils;

/** HarmonyOS detection for the update request: hOs is "1" on HarmonyOS, else "0". */
public class SystemInfoUtils {

    private static String systemProperty(String key) {
        try {
            // Reached by reflection because the class is hidden from apps. Any failure yields an
            // empty string.
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getHos() {
        try {
            // This class is absent on other devices, so a failed lookup yields "0".
            Class<?> c = Class.forName("com.huawei.system.BuildEx");
            Object brand = c.getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(brand)) ? "1" : "0";
        } catch (Throwable e) {
            return "0";
        }
    }

    public static String getHosVersion() {
        String v = systemProperty("hw_sc.build.platform.version");
        return TextUtils.isEmpty(v) ? "" : v;
    }
}

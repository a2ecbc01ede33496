/*
 * Reads facts about this app or another installed package from PackageManager, returning a fixed
 * fallback instead of throwing. It also has small helpers for parsing numbers, building strings
 * from char codes and reading system properties by reflection. Lookups for the calling app use
 * context.getPackageName(), while the ...ForPackage methods and the two checks take the package
 * name from the caller. The methods share no state.
 */
package com.heytap.mcssdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class AppInfoUtil {
    private static final int oreoApiLevel = 26;

    public AppInfoUtil() {
    }

    public static String getAppLabel(Context context) {
        // Stays "app" if the lookup fails. For example, labelRes is 0 when the label is a literal
        // string, and getString(0) then throws.
        String label = "app";
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            int labelRes = appInfo.labelRes;
            label = context.getResources().getString(labelRes);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return label;
    }

    public static String getAppPackageName(Context context) {
        // Returns the package name as PackageManager reports it, or "0" if the lookup throws.
        String version = "0";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;

            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.packageName;
        } catch (Exception e) {
            Logger.logException(e);
            version = "0";
        }
        return version;
    }

    public static int getAppVersionCode(Context context) {
        // Reads the deprecated int versionCode, so on newer releases only the low 32 bits of a
        // long version code come back; 0 means the lookup failed.
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            versionCode = 0;
        }
        return versionCode;
    }

    public static String getAppVersionName(Context context) {
        String version = "0";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            version = "0";
        }
        return version;
    }

    public static int getVersionCodeForPackage(Context context, String packageName) {
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            Logger.debug("getVersionCode--Exception:" + e.getMessage());
            return 0;
        }
        return versionCode;
    }

    public static String getVersionNameForPackage(Context context, String packageName) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            Logger.debug("getVersionName--Exception:" + e.getMessage());
            // Returns null on failure, unlike getAppVersionName's "0", so callers must check for
            // null.
            return null;
        }
        return versionName;
    }

    public static boolean isExistPackage(Context context, String packageName) {
        boolean exists = true;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flag 1 is PackageManager.GET_ACTIVITIES. Only NameNotFoundException maps to false;
            // any other exception reaches the caller.
            packageManager.getPackageInfo(packageName, 1);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("isExistPackage NameNotFoundException:" + e.getMessage());
            exists = false;
        }
        return exists;
    }

    public static boolean isSupportPush(Context context, String packageName, String key) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;

        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("isSupportPush NameNotFoundException:" + e.getMessage());
        }
        // True only when the package exists, has meta-data and that key holds boolean true. A
        // missing package, an absent key or a non-boolean value all give false.
        return applicationInfo != null && applicationInfo.metaData != null
                && applicationInfo.metaData.getBoolean(key, false);
    }

    public static int parseIntSafely(String str) {
        // Returns -1 for null, empty, non-numeric or out-of-range text, e.g. "12a" or
        // "3000000000". Because "-1" also parses to -1, the result alone can't tell the two cases
        // apart.
        if (!TextUtils.isEmpty(str)) {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                Logger.error("parseInt--NumberFormatException" + e.getMessage());
                return -1;
            }
        } else {
            return -1;
        }
    }

    public static String intsToString(int[] val) {
        StringBuilder builder = new StringBuilder();
        int[] codes = val;
        int count = val.length;

        for (int i = 0; i < count; ++i) {
            // Each int becomes one UTF-16 unit by keeping its low 16 bits, so {72, 105} yields
            // "Hi". A null array throws, and an empty one gives an empty string.
            char ch = (char) codes[i];
            builder.append(ch);
        }

        return builder.toString();
    }

    // Reads a system property through the hidden android.os.SystemProperties class
    public static String getSystemProperty(String key, String defaultValue) {
        String finalValue = defaultValue;
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getMethod("get", new Class[]{String.class, String.class});
            // The receiver is ignored because get is static. An IllegalArgumentException is
            // rethrown, while any other failure, such as the class being absent, leaves
            // defaultValue in place.
            finalValue = (String) getMethod.invoke(systemProperties, new Object[]{key, defaultValue});
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {

        }
        return finalValue;
    }
}

package com.rj.usercenter.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PackageUtils {

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /**
     * Any lookup failure gives null, which the callers turn into 0 or "".
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 0 for a null context or a package that cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = context == null ? null : getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * "" when the context, the package or its version name is missing.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = context == null ? null : getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}

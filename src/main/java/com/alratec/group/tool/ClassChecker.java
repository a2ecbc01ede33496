package com.alratec.group.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether a network's SDK is in the app (probed by class name, so a missing SDK is never linked),
 * and small helpers about the app.
 */
public class ClassChecker {
    /**
     * Catching Throwable makes NoClassDefFoundError or ExceptionInInitializerError count as absent
     * too. A class that is found also gets initialised.
     */
    public static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean hasClass(String className) {
        return exists(className);
    }

    public static boolean isClassExist(String className) {
        return exists(className);
    }

    public static boolean isClassPresent(String className) {
        return exists(className);
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        // An app with no label gives empty text.
        return label != null ? label.toString() : "";
    }

    public static int dip2px(Context context, float dp) {
        // Rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

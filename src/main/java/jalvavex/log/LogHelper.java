/*
 * Builds system-property names from the app's package so that preset values can be read per key.
 * initTagPrefix must run first. getTag then reads the property "log.tag." + prefix + "." + key
 * through getprop.
 */
package jalvavex.log;

import android.content.Context;
import android.text.TextUtils;

import jalvavex.util.DeviceUtils;
import jalvavex.util.PackageUtils;

public class LogHelper {
    public static final String TAG_PREFIX = "log.tag.";
    public static String tagPrefix;

    /**
     * 初始化TAGPREFIX
     */
    public static void initTagPrefix(Context context) {
        String packageName = PackageUtils.getPackageName(context);
        if (!TextUtils.isEmpty(packageName)) {
            // Dots become underscores. For example, package com.example.app gives com_example_app,
            // and key all then maps to log.tag.com_example_app.all.
            tagPrefix = packageName.replace(".", "_");
        }
    }

    public static String buildTag(String key) {
        // Empty until initTagPrefix has found a package name.
        if (TextUtils.isEmpty(tagPrefix)) {
            return "";
        }
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return tagPrefix + "." + key;
    }

    public static String getTag(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return DeviceUtils.getSystemProperty(TAG_PREFIX + buildTag(key), "");
    }
}

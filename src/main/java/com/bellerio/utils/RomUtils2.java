/*
 * Detects device makers and system variants. Some checks compare Build brand, manufacturer or
 * model strings, and others read system properties. Each check returns false instead of throwing
 * when a lookup fails.
 */
package com.bellerio.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;

public class RomUtils2 {

    public static boolean is360Brand() {
        // The brand, model and manufacturer checks that use equals are case-sensitive. The huawei
        // manufacturer check and the oppo brand check ignore case.
        return "360".equals(Build.BRAND);
    }

    public static boolean isFlyme() {
        try {
            // Read ro.build.display.id through the hidden SystemProperties.get().
            final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            final Method method = systemProperties.getMethod("get", String.class, String.class);
            // The empty string is the default value, so a missing property gives empty text and
            // the method returns false.
            final String romName = (String) method.invoke(systemProperties, "ro.build.display.id", "");
            if (!TextUtils.isEmpty(romName) &&
                    (romName.contains("flyme") || romName.toLowerCase().contains("flyme"))){
                return true;
            }
        } catch (Exception e) {
            // Ignore.
        }
        return false;
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isKonkaD6() {
        return "KONKA".equals(Build.BRAND) && "KONKA D6+".equals(Build.MODEL);
    }

    public static boolean isMiui() {
        FileInputStream is = null;
        try {
            File buildProp = new File(
                    Environment.getRootDirectory(),  "build.prop");
            // If build.prop is missing under the system root directory, the method returns false
            // before any stream is opened.
            if(!buildProp.exists()) {
                return false;
            }
            Properties properties = new Properties();
            is = new FileInputStream(buildProp);
            properties.load(is);
            // Any of the three keys being present is enough. Their values are never read.
            return ((properties.getProperty("ro.miui.ui.version.code", null) != null)
                    || (properties.getProperty("ro.miui.ui.version.name", null) != null)
                    || (properties.getProperty("ro.miui.internal.storage", null) != null));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block runs on every path, including the early return, when the stream is
            // still null.
            AppUtils.closeQuietly(is);
        }
        return false;
    }

    public static boolean isKoobeeM6() {
        return "koobee".equals(Build.BRAND) && "koobee M6".equals(Build.MODEL);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.BRAND);
    }
}

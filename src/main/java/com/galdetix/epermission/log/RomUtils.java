/*
 * Identifies the device's ROM vendor from system properties read with the getprop shell command,
 * falling back to Build fields. The first call to isManufacturer fills two static caches, the
 * vendor name and a display string. Every later vendor test is a substring check against the
 * cached vendor. getManufacturer and getDisplayName trigger that first call with an empty string.
 * The UI version property has its own cache, used by is360UiRom.
 */
package com.galdetix.epermission.log;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * rom类型
 *
 */
public class RomUtils {
    private static final String TAG = "RomUtil";
    
    public static final String MANUFACTURER_XIAOMI = "XIAOMI";
    public static final String MANUFACTURER_MEIZU = "MEIZU";
    public static final String MANUFACTURER_HUAWEI = "HUAWEI";
    public static final String MANUFACTURER_VIVO = "VIVO";
    public static final String MANUFACTURER_OPPO = "OPPO";
    public static final String MANUFACTURER_QIKU = "QIKU";
    public static final String MANUFACTURER_SMARTISAN = "SMARTISAN";
    public static final String MANUFACTURER_SAMSUNG = "SAMSUNG";
    public static final String MANUFACTURER_ONEPLUS = "ONEPLUS";
    public static final String MANUFACTURER_SONY = "SONY";
    public static final String MANUFACTURER_LETV = "LETV";
    public static final String MANUFACTURER_ZTE = "ZTE";
    public static final String MANUFACTURER_LENOVO = "LENOVO";
    public static final String MANUFACTURER_YULONG = "YULONG";
    public static final String MANUFACTURER_LG = "LG";
    /**
     * 金立
     */
    public static final String MANUFACTURER_GIONEE = "GIONEE";



    private static final String PROP_MIUI_VERSION = "ro.miui.ui.version.name";
    private static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    private static final String PROP_SMARTISAN_VERSION = "ro.smartisan.version";
    private static final String PROP_OPPO_VERSION = "ro.build.version.opporom";
    private static final String PROP_VIVO_VERSION = "ro.vivo.os.version";
    private static final String PROP_DISPLAY_ID = "ro.build.display.id";
    private static final String PROP_LETV_VERSION = "ro.letv.release.version";
    private static final String PROP_LENOVO_VERSION = "ro.lenovo.lvp.version";
    private static final String PROP_GIONEE_ROM_VERSION = "ro.gn.gnromvernumber";

    private static final String PROP_GIONEE_VERSION = "ro.gn.sv.version";
    private static final String PROP_UI_VERSION = "ro.build.uiversion";


    public static boolean isLenovo() {
        return isManufacturer(MANUFACTURER_LENOVO);
    }

    public static boolean isZte() {
        return isManufacturer(MANUFACTURER_ZTE);
    }

    public static boolean isSony() {
        return isManufacturer(MANUFACTURER_SONY);
    }

    public static boolean isVivo() {
        return isManufacturer(MANUFACTURER_VIVO);
    }

    public static boolean isSmartisan() {
        return isManufacturer(MANUFACTURER_SMARTISAN);
    }

    public static boolean isQiku() {
        // Matches either the QIKU constant or the substring 360 in the cached vendor.
        return isManufacturer(MANUFACTURER_QIKU) || isManufacturer("360");
    }

    public static boolean isSamsung() {
        return isManufacturer(MANUFACTURER_SAMSUNG);
    }

    public static boolean isOppo() {
        return isManufacturer(MANUFACTURER_OPPO);
    }

    public static boolean isOneplus() {
        return isManufacturer(MANUFACTURER_ONEPLUS);
    }

    public static boolean isLetv() {
        return isManufacturer(MANUFACTURER_LETV);
    }

    public static boolean isXiaomi() {
        return isManufacturer(MANUFACTURER_XIAOMI);
    }

    public static boolean isYulong() {
        return isManufacturer(MANUFACTURER_YULONG);
    }

    public static boolean isLg(){
        return isManufacturer(MANUFACTURER_LG);
    }

    public static boolean isMeizu() {
        return isManufacturer(MANUFACTURER_MEIZU);
    }

    public static boolean isHuawei() {
        return isManufacturer(MANUFACTURER_HUAWEI);
    }

    public static boolean isGionee() {
        return isManufacturer(MANUFACTURER_GIONEE);
    }

    public static boolean is360UiRom() {
        // True only when the ro.build.uiversion property contains 360UI.
        if (containsUiVersion("360UI")) {
            return true;
        }
        return false;
    }


    /**
     * Upper-case vendor name. It is null until isManufacturer first runs, and once set it is never
     * recomputed.
     */
    private static String cachedManufacturer;

    public static String getManufacturer() {
        if (cachedManufacturer == null) {
            // An empty string is contained in any string, so this call only fills the caches.
            isManufacturer("");
        }
        return cachedManufacturer;
    }

    /**
     * Holds the ROM version line that identified the vendor, Build.DISPLAY for Meizu, or unknown
     * for the fallback case.
     */
    private static String cachedDisplay;
    /**
     * Raw ro.build.uiversion value. While it is null or empty, the property is fetched again on
     * each call.
     */
    private static String cachedUiVersion;

    public static String getDisplayName() {
        if (cachedDisplay == null) {
            isManufacturer("");
        }
        return cachedDisplay;
    }

    /**
     * Matching uses contains, not equality, so a partial name matches too. For example, a cached
     * XIAOMI makes isManufacturer("MI") true, and a null argument throws NullPointerException.
     */
    public static boolean isManufacturer(String manufacturer) {
        if (cachedManufacturer != null) {
            return cachedManufacturer.contains(manufacturer);
        }
        // getprop method
        if (!TextUtils.isEmpty(cachedDisplay = getSystemProperty(PROP_MIUI_VERSION))) {
            cachedManufacturer = MANUFACTURER_XIAOMI;
        } else if (!TextUtils.isEmpty(cachedDisplay = getSystemProperty(PROP_EMUI_VERSION))) {
            cachedManufacturer = MANUFACTURER_HUAWEI;
        } else if (!TextUtils.isEmpty(cachedDisplay = getSystemProperty(PROP_OPPO_VERSION))) {
            cachedManufacturer = MANUFACTURER_OPPO;
        } else if (!TextUtils.isEmpty(cachedDisplay = getSystemProperty(PROP_VIVO_VERSION))) {
            cachedManufacturer = MANUFACTURER_VIVO;
        } else if (!TextUtils.isEmpty(cachedDisplay = getSystemProperty(PROP_SMARTISAN_VERSION))) {
            cachedManufacturer = MANUFACTURER_SMARTISAN;
        } else if ((cachedDisplay = Build.DISPLAY).toUpperCase().contains(MANUFACTURER_MEIZU)) {
            cachedManufacturer = MANUFACTURER_MEIZU;
        } else {
            // No ROM-specific marker was found, so the vendor is Build.MANUFACTURER upper-cased
            // and tests such as isSamsung match the name the device reports.
            cachedDisplay = "unknown";
            cachedManufacturer = Build.MANUFACTURER.toUpperCase();
        }
        return cachedManufacturer.contains(manufacturer);
    }

    private static boolean containsUiVersion(String ui) {
        // Re-read only while the cache is empty.
        if (TextUtils.isEmpty(cachedUiVersion)) {
            cachedUiVersion = getSystemProperty(PROP_UI_VERSION);
        }
        if (!TextUtils.isEmpty(cachedUiVersion) && cachedUiVersion.contains(ui)) {
            return true;
        }
        return false;
    }


    /**
     * 读取系统属性
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs getprop for the property and returns only the first line of its output. A
            // property with no value gives an empty line or null, and callers treat both alike
            // through TextUtils.isEmpty.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
        } catch (Exception ex) {
            // Any failure to start the process or read its output yields null.
            line = null;
            ex.printStackTrace();
        } finally {
            // The reader is closed on every path, and an error while closing is only printed.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

}

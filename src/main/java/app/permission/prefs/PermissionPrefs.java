/*
 * Keeps the permission library's flags and counters in one private SharedPreferences file, and
 * once copies seven known keys into it from older preference files. Every public get, put and
 * remove call goes through openPrefs with the fixed library file name. openPrefs yields null until
 * EPermission has an application, so until then reads return type-specific zeros and writes are
 * dropped. copyLegacyData drives the migration: a flag in the library file guards it, it picks one
 * legacy file by the running package name and then always reads the package's own "_sp" file. Each
 * key is copied through readPref and writePref, which dispatch on the runtime type of the value.
 */
package app.permission.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.galdetix.epermission.EPermission;
import com.galdetix.epermission.log.Logger;

/**
 * desc PermissionPrfs工具类
 */

public class PermissionPrefs {

    /**
     * Application ids compared against the running package in copyLegacyData to choose which
     * legacy file to migrate from.
     */
    private static final String marketAppPackage = "com.market2345";
    private static final String popnewsAppPackage = "com.popnews2345";
    private static final String planetLightAppPackage = "com.planet.light2345";
    private static final String browserAppPackage = "com.browser2345";
    private static final String daohangAppPackage = "com.daohang2345";
    private static final String browserLlqhzAppPackage = "com.browser_llqhz";

    /**
     * Names of legacy preference files that may hold the older copies of the migrated keys.
     */
    private static final String planetLightSpName = "planetLight";
    private static final String popnewsSpName = "popnews";
    private static final String planetSdkSpName = "planetSdk";

    /**
     * Target file for every public getter and putter and for all migrated keys.
     */
    private static final String permissionLibrarySpName = "com_light2345_permissionlibrary";

    private PermissionPrefs() {
    }

    /**
     * Derives the per-app legacy file name, e.g. package "com.example.app" gives
     * "com.example.app_sp"; null before the application is set, which openPrefs then treats as
     * unavailable.
     */
    private static String getPackagePrefsName() {
        if (EPermission.getApplication() != null) {
            return EPermission.getApplication().getPackageName() + "_sp";
        }
        return null;
    }

    /**
     * False when either name is empty or the file cannot be opened, so migrateLegacyPrefs copies
     * nothing from an absent source.
     */
    private static boolean hasPrefKey(String name, String key) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            return false;
        }

        SharedPreferences preferences = openPrefs(name);
        return preferences != null && preferences.contains(key);
    }

    /**
     * Each key is copied only when present, so keys already in the library file survive when the
     * old file lacks them. A stored value whose type differs from the default's type makes the
     * typed getter throw ClassCastException, and the catch below then skips all later keys in this
     * file.
     */
    private static void migrateLegacyPrefs(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        try {
            //将原有sharedpreferences文件里面key为is_first_show数据迁移到com_light2345_permissionlibrary文件中，若原文件不存在is_first_show数据，则不迁移
            if (hasPrefKey(name, "is_first_show")) {
                // The default only selects the typed getter (getBoolean here); it is never used,
                // because the key was just confirmed present.
                Object value = readPref(name, "is_first_show", false);
                writePref(permissionLibrarySpName, "is_first_show", value);
                Logger.debug(name + " contains spkey IS_FIRST_SHOW value=" + value
                        + " put to new file com_light2345_permissionsdk");
            }
            //将原有sharedpreferences文件里面key为show_privacy_agreement_key数据迁移到com_light2345_permissionlibrary文件中，若原文件不存在show_privacy_agreement_key数据，则不迁移
            if (hasPrefKey(name, "show_privacy_agreement_key")) {
                Object value = readPref(name, "show_privacy_agreement_key", false);
                writePref(permissionLibrarySpName, "show_privacy_agreement_key", value);
                Logger.debug(name + " contains spkey SHOW_PRIVACY_AGREEMENT_KEY value=" + value
                        + " put to new file com_light2345_permissionsdk");
            }
            //将原有sharedpreferences文件里面key为show_permission_guide_key数据迁移到com_light2345_permissionlibrary文件中，若原文件不存在show_permission_guide_key数据，则不迁移
            if (hasPrefKey(name, "show_permission_guide_key")) {
                Object value = readPref(name, "show_permission_guide_key", false);
                writePref(permissionLibrarySpName, "show_permission_guide_key", value);
                Logger.debug(name + " contains spkey SHOW_PERMISSION_GUIDE_KEY value=" + value
                        + " put to new file com_light2345_permissionsdk");
            }
            //将原有sharedpreferences文件里面key为show_result_after_request_key数据迁移到com_light2345_permissionlibrary文件中，若原文件不存在show_result_after_request_key数据，则不迁移
            if (hasPrefKey(name, "show_result_after_request_key")) {
                // This key and request_permission_count_key are read as ints, unlike the other
                // five, which are read as booleans.
                Object value = readPref(name, "show_result_after_request_key", 0);
                writePref(permissionLibrarySpName, "show_result_after_request_key", value);
                Logger.debug(name + " contains spkey SHOW_RESULT_AFTER_REQUEST_KEY value=" + value
                        + " put to new file com_light2345_permissionsdk");
            }
            //将原有sharedpreferences文件里面key为request_permission_count_key数据迁移到com_light2345_permissionlibrary文件中，若原文件不存在request_permission_count_key数据，则不迁移
            if (hasPrefKey(name, "request_permission_count_key")) {
                Object value = readPref(name, "request_permission_count_key", 0);
                writePref(permissionLibrarySpName, "request_permission_count_key", value);
                Logger.debug(name + " contains spkey REQUEST_PERMISSION_COUNT_KEY value=" + value
                        + " put to new file com_light2345_permissionsdk");
            }
            //将原有sharedpreferences文件里面key为permission_dialog_first_show_key数据迁移到com_light2345_permissionlibrary文件中，若原文件不存在permission_dialog_first_show_key数据，则不迁移
            if (hasPrefKey(name, "permission_dialog_first_show_key")) {
                Object value = readPref(name, "permission_dialog_first_show_key", false);
                writePref(permissionLibrarySpName, "permission_dialog_first_show_key", value);
                Logger.debug(name + " contains spkey PERMISSION_DIALOG_FIRST_SHOW_KEY value=" + value
                        + " put to new file com_light2345_permissionsdk");
            }
            //将原有sharedpreferences文件里面key为permission_dialog_from_setting_first_show_key数据迁移到com_light2345_permissionlibrary文件中，若原文件不存在permission_dialog_from_setting_first_show_key数据，则不迁移
            if (hasPrefKey(name, "permission_dialog_from_setting_first_show_key")) {
                Object value = readPref(name, "permission_dialog_from_setting_first_show_key", false);
                writePref(permissionLibrarySpName, "permission_dialog_from_setting_first_show_key", value);
                Logger.debug(name + " contains spkey PERMISSION_DIALOG_FROM_SETTING_FIRST_SHOW_KEY value=" + value
                        + " put to new file com_light2345_permissionsdk");
            }
        } catch (Throwable throwable) {
            // Failures are only printed, so a bad legacy file never stops the caller.
            throwable.printStackTrace();
        }
    }

    /**
     * The default's runtime type picks the getter: Boolean 'false' calls getBoolean, Integer '0'
     * calls getInt. A default of any other type, an empty name or key, or an unavailable file
     * gives null, which writePref then ignores.
     */
    private static Object readPref(String name, String key, Object defaultValue) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            return null;
        }

        SharedPreferences preferences = openPrefs(name);
        if (preferences != null) {
            if ((defaultValue instanceof String)) {
                return preferences.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return preferences.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return preferences.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return preferences.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                return preferences.getLong(key, (Long) defaultValue);
            }
        }
        return null;
    }

    /**
     * An empty key or unavailable file returns false rather than defaultValue; defaultValue
     * applies only when the file opens but lacks the key.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        SharedPreferences preferences = openPrefs(permissionLibrarySpName);
        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        }
        return false;
    }

    /**
     * Same fallback rule as getBoolean, with 0.0f in place of false.
     */
    public static float getFloat(String key, float defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return 0.0f;
        }

        SharedPreferences preferences = openPrefs(permissionLibrarySpName);
        if (preferences != null) {
            return preferences.getFloat(key, defaultValue);
        }
        return 0.0f;
    }

    /**
     * Null when openPrefs is null, so callers must check before putting values.
     */
    private static SharedPreferences.Editor openEditor(String name) {
        SharedPreferences preferences = openPrefs(name);
        if (preferences != null) {
            return preferences.edit();
        }
        return null;
    }

    /**
     * Same fallback rule as getBoolean, with 0 in place of false.
     */
    public static int getInt(String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }

        SharedPreferences preferences = openPrefs(permissionLibrarySpName);
        if (preferences != null) {
            return preferences.getInt(key, defaultValue);
        }
        return 0;
    }

    /**
     * Same fallback rule as getBoolean, with 0L in place of false.
     */
    public static long getLong(String key, long defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }

        SharedPreferences preferences = openPrefs(permissionLibrarySpName);
        if (preferences != null) {
            return preferences.getLong(key, defaultValue);
        }
        return 0L;
    }

    /**
     * Central gate for all reads and writes: without an application or with an empty name nothing
     * is opened.
     */
    private static SharedPreferences openPrefs(String name) {
        if (EPermission.getApplication() == null || TextUtils.isEmpty(name)) {
            return null;
        }
        // MODE_PRIVATE keeps the file readable only by this app's uid.
        return EPermission.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" rather than defaultValue for an empty key or unavailable file, but a present file
     * lacking the key returns defaultValue, which may be null.
     */
    public static String getString(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        SharedPreferences preferences = openPrefs(permissionLibrarySpName);
        if (preferences != null) {
            return preferences.getString(key, defaultValue);
        }
        return "";
    }

    /**
     * A null editor is ignored, so callers can pass openEditor's result directly.
     */
    private static void commitEditor(SharedPreferences.Editor editor) {
        if (editor == null) {
            return;
        }

        // apply updates memory at once and writes to disk asynchronously; commit, which exists on
        // every API level, writes synchronously, so older devices block here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * Skips null values, so a failed readPref never writes anything. Types outside the five
     * handled here are stored as their toString text.
     */
    private static void writePref(String name, String key, Object value) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key) || value == null) {
            return;
        }

        SharedPreferences.Editor editor = openEditor(name);
        if (editor != null) {
            if ((value instanceof String)) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else {
                editor.putString(key, value.toString());
            }

            commitEditor(editor);
        }
    }

    /**
     * Safe to call on every start: after the first run the flag makes later calls return at once.
     * With no application set, getBoolean returns false, so the method returns before
     * dereferencing the application.
     */
    public static void copyLegacyData() {
        String packageName = "";
        try {
            boolean needReload = getBoolean("sp_need_reload_data", true);
            if (!needReload) {
                return;
            }

            // The flag is cleared before any copying, so the migration runs at most once per data
            // install, even if it throws partway.
            putBoolean("sp_need_reload_data", false);

            packageName = EPermission.getApplication().getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                // Only the first matching package selects a legacy file; a package matching no
                // case skips straight to the per-app file below.
                switch (packageName) {
                    case PermissionPrefs.marketAppPackage:
                        Logger.debug("application id = " + packageName + " copy data from SP_NAME_XINGQIUSDK and SP_NAME_DEFAULE_NAME");
                        migrateLegacyPrefs(planetSdkSpName);
                        break;
                    case PermissionPrefs.popnewsAppPackage:
                        Logger.debug("application id = " + packageName + " copy data from SP_NAME_QUKANKAN");
                        migrateLegacyPrefs(popnewsSpName);
                        break;
                    case PermissionPrefs.planetLightAppPackage:
                        Logger.debug("application id = " + packageName + " copy data from SP_NAME_WANZHUANXINGQIU");
                        migrateLegacyPrefs(planetLightSpName);
                        break;
                    // These three ids share the planetSdk source file.
                    case PermissionPrefs.browserAppPackage:
                    case PermissionPrefs.browserLlqhzAppPackage:
                    case PermissionPrefs.daohangAppPackage:
                        Logger.debug("application id = " + packageName + " copy data from SP_NAME_XINGQIUSDK");
                        migrateLegacyPrefs(planetSdkSpName);
                        break;
                }
            }

            //无论包名为何，最后都从SP_NAME_DEFAULE_NAME中复制数据
            Logger.debug("application id = " + packageName + " copy data from SP_NAME_DEFAULE_NAME");
            // Runs second, so for a key present in both sources the per-app file's value
            // overwrites the one copied above.
            migrateLegacyPrefs(getPackagePrefsName());
        }catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Writes are dropped silently for an empty key or unavailable file, and each call applies its
     * own editor.
     */
    public static void putBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences.Editor editor = openEditor(permissionLibrarySpName);
        if (editor != null) {
            editor.putBoolean(key, value);
            commitEditor(editor);
        }
    }

    /**
     * Same silent-drop rule as putBoolean.
     */
    public static void putFloat(String key, float value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences.Editor editor = openEditor(permissionLibrarySpName);
        if (editor != null) {
            editor.putFloat(key, value);
            commitEditor(editor);
        }
    }

    /**
     * Same silent-drop rule as putBoolean.
     */
    public static void putLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences.Editor editor = openEditor(permissionLibrarySpName);
        if (editor != null) {
            editor.putLong(key, value);
            commitEditor(editor);
        }
    }

    /**
     * Same silent-drop rule as putBoolean.
     */
    public static void putInt(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences.Editor editor = openEditor(permissionLibrarySpName);
        if (editor != null) {
            editor.putInt(key, value);
            commitEditor(editor);
        }
    }

    /**
     * A null value is also dropped, so this method never stores null; use removeKey to clear a
     * key.
     */
    public static void putString(String key, String value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }

        SharedPreferences.Editor editor = openEditor(permissionLibrarySpName);
        if (editor != null) {
            editor.putString(key, value);
            commitEditor(editor);
        }
    }

    /**
     * Deletes the key from the library file only; legacy files keep their copies, but the
     * migration flag stops them from being copied back.
     */
    public static void removeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences.Editor editor = openEditor(permissionLibrarySpName);
        if (editor != null) {
            editor.remove(key);
            commitEditor(editor);
        }
    }
}

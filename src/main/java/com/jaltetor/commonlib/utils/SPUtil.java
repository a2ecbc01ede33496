/*
 * Wraps Android SharedPreferences in static getters and setters that take a store name and a key,
 * plus overloads that first turn a string resource id into the key. Each call finds its store
 * through a shared per-name cache, and overloads without a store name use the default store name.
 * That name can be fixed once with setDefaultName, and should be fixed before other calls, or
 * earlier data lands in the store named after the package. Each write uses its own editor and is
 * flushed right away. String maps are saved as JSON text and parsed back when read.
 */
package com.jaltetor.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * SharePreference工具类，提供保存基本值的接口。
 */
public class SPUtil {

    /**
     * Keyed by store name so repeated calls reuse one SharedPreferences instance instead of
     * calling getSharedPreferences each time; a concurrent map lets several threads look up stores
     * at once.
     */
    private static ConcurrentHashMap<String, SharedPreferences> preferencesCache = new ConcurrentHashMap<>();

    /**
     * Null until setDefaultName succeeds, which then keeps it for the rest of the process; while
     * null, getDefaultName builds a name from the package.
     */
    private static String defaultName;

    /**
     * Returns null when CommonUtil has no application yet or the name is empty, and every caller
     * turns that null into a fixed fallback value or a skipped write rather than an error.
     */
    private static SharedPreferences getPreferences(String spName) {
        if (CommonUtil.getApplication() == null || TextUtils.isEmpty(spName)) {
            return null;
        }
        if (!preferencesCache.containsKey(spName)) {
            SharedPreferences preferences = CommonUtil.getApplication().getSharedPreferences(spName, Context.MODE_PRIVATE);
            preferencesCache.put(spName, preferences);
        }
        return preferencesCache.get(spName);
    }

    /**
     * Example: with package "com.example.app" and no name set, the store is
     * "com.example.appupgrade_sp", joined with no separator.
     */
    private static String getDefaultName() {
        if (TextUtils.isEmpty(defaultName)) {
            return CommonUtil.getApplication().getPackageName() + "upgrade_sp";
        }
        return defaultName;
    }

    /**
     * Any failure, such as an id with no string resource, is printed and gives the empty string,
     * which the empty-key checks downstream turn into a fallback value or a skipped write.
     */
    private static String getResourceString(int resouceId) {
        try {
            return CommonUtil.getApplication().getString(resouceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Null editors, from an unavailable store, are ignored; apply updates memory at once and
     * writes to disk in the background, while commit writes synchronously.
     */
    private static void commitEditor(SharedPreferences.Editor editor) {
        if (editor == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 14) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * A fresh editor is made per call, so each public write is applied on its own and several
     * writes are not batched together.
     */
    private static SharedPreferences.Editor getEditor(String spName) {
        SharedPreferences sharedPreferences = getPreferences(spName);
        if (sharedPreferences == null) {
            return null;
        }
        return sharedPreferences.edit();
    }

    public static void clear() {
        clear(getDefaultName());
    }

    /**
     * Removes every key in the named store; an empty name or an unavailable store leaves
     * everything unchanged.
     */
    public static void clear(String spName) {
        if (TextUtils.isEmpty(spName)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(spName);
        if (editor == null) {
            return;
        }
        editor.clear();
        commitEditor(editor);
    }

    public static boolean contains(String key) {
        return contains(getDefaultName(), key);
    }

    /**
     * False for an empty name or key, or when the store cannot be reached, so false does not
     * always mean the key is absent on disk.
     */
    public static boolean contains(String spName, String key) {
        if (TextUtils.isEmpty(spName) || TextUtils.isEmpty(key)) {
            return false;
        }
        SharedPreferences sharedPreferences = getPreferences(spName);
        if (sharedPreferences == null) {
            return false;
        }
        return sharedPreferences.contains(key);
    }

    /**
     * A missing key yields the default "{}" and so an empty map, and text that is not a JSON
     * object also gives an empty map. Values go through optString, so {"a":"1","b":2} comes back
     * as a="1", b="2".
     */
    public static HashMap<String, String> getMapValue(String key) {
        String mapStr = getValue(key, "{}");
        HashMap<String, String> map = new HashMap<>();
        JSONObject object = null;
        try {
            object = new JSONObject(mapStr);
        } catch (Exception e) {
            return map;
        }
        Iterator<String> it = object.keys();
        while (it.hasNext()) {
            String itKey = it.next();
            map.put(itKey, object.optString(itKey));
        }
        return map;

    }

    /**
     * The resource-id overloads resolve the key with getResourceString and then follow the same
     * path as the string-key overloads.
     */
    public static float getValue(int resKey, float defValue) {
        return getValue(getResourceString(resKey), defValue);
    }

    public static float getValue(String key, float defValue) {
        return getValue(getDefaultName(), key, defValue);
    }

    public static float getValue(String spName, int resKey, float defValue) {
        return getValue(spName, getResourceString(resKey), defValue);
    }

    /**
     * An empty name or key, or an unreachable store, returns 0 rather than defValue; defValue is
     * used only when the store exists but lacks the key. SharedPreferences throws
     * ClassCastException if the key holds another type.
     */
    public static float getValue(String spName, String key, float defValue) {
        if (TextUtils.isEmpty(spName) || TextUtils.isEmpty(key)) {
            return 0;
        }
        SharedPreferences sharedPreferences = getPreferences(spName);
        if (sharedPreferences == null) {
            return 0;
        }
        return sharedPreferences.getFloat(key, defValue);
    }

    public static int getValue(int resKey, int defValue) {
        return getValue(getResourceString(resKey), defValue);
    }

    public static int getValue(String key, int defValue) {
        return getValue(getDefaultName(), key, defValue);
    }

    public static int getValue(String spName, int resKey, int defValue) {
        return getValue(spName, getResourceString(resKey), defValue);
    }

    /**
     * Same fallback rules as the float reader: 0 on bad input or no store, defValue only for a
     * missing key.
     */
    public static int getValue(String spName, String key, int defValue) {
        if (TextUtils.isEmpty(spName) || TextUtils.isEmpty(key)) {
            return 0;
        }
        SharedPreferences sharedPreferences = getPreferences(spName);
        if (sharedPreferences == null) {
            return 0;
        }
        return sharedPreferences.getInt(key, defValue);
    }

    public static long getValue(int resKey, long defValue) {
        return getValue(getResourceString(resKey), defValue);
    }

    public static long getValue(String spName, int resKey, long defValue) {
        return getValue(spName, getResourceString(resKey), defValue);
    }

    public static long getValue(String key, long defValue) {
        return getValue(getDefaultName(), key, defValue);
    }

    /**
     * Same rules again: 0, not defValue, when the name or key is empty or the store is
     * unavailable.
     */
    public static long getValue(String spName, String key, long defValue) {
        if (TextUtils.isEmpty(spName) || TextUtils.isEmpty(key)) {
            return 0;
        }
        SharedPreferences sharedPreferences = getPreferences(spName);
        if (sharedPreferences == null) {
            return 0;
        }
        return sharedPreferences.getLong(key, defValue);
    }

    public static String getValue(int resKey, String defValue) {
        return getValue(getResourceString(resKey), defValue);
    }

    /**
     * Reads from the default store with an empty-string default.
     */
    public static String getValue(String key) {
        return getValue(key, "");
    }

    public static String getValue(String spName, int resKey, String defValue) {
        return getValue(spName, getResourceString(resKey), defValue);
    }

    public static String getValue(String key, String defValue) {
        return getValue(getDefaultName(), key, defValue);
    }

    /**
     * The fallbacks differ here: an empty name or key returns "" whatever defValue is, but an
     * unreachable store returns defValue. Example: with no application yet, getValue(name, "k",
     * "x") gives "x", while getValue("", "k", "x") gives "".
     */
    public static String getValue(String spName, String key, String defValue) {
        if (TextUtils.isEmpty(spName) || TextUtils.isEmpty(key)) {
            return "";
        }
        SharedPreferences sharedPreferences = getPreferences(spName);
        if (sharedPreferences == null) {
            return defValue;
        }
        return sharedPreferences.getString(key, defValue);
    }

    public static boolean getValue(int resKey, boolean defValue) {
        return getValue(getResourceString(resKey), defValue);
    }

    public static boolean getValue(String spName, int resKey, boolean defValue) {
        return getValue(spName, getResourceString(resKey), defValue);
    }

    /**
     * Both fallback cases return false and ignore defValue, so a caller asking for true as the
     * default gets false when the store is unavailable.
     */
    public static boolean getValue(String spName, String key, boolean defValue) {
        if (TextUtils.isEmpty(spName) || TextUtils.isEmpty(key)) {
            return false;
        }
        SharedPreferences sharedPreferences = getPreferences(spName);
        if (sharedPreferences == null) {
            return false;
        }
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static boolean getValue(String key, boolean defValue) {
        return getValue(getDefaultName(), key, defValue);
    }

    public static void remove(String key) {
        remove(getDefaultName(), key);
    }

    /**
     * Deletes a single key; empty input or an unavailable store makes this do nothing.
     */
    public static void remove(String spName, String key) {
        if (TextUtils.isEmpty(spName) || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(spName);
        if (editor == null) {
            return;
        }
        editor.remove(key);
        commitEditor(editor);
    }

    /**
     * Empty names are ignored and the first non-empty name wins. A later call throws
     * IllegalStateException when CommonUtil reports debug mode; otherwise it only prints the trace
     * and keeps the first name.
     */
    public static void setDefaultName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (TextUtils.isEmpty(defaultName)) {
            defaultName = name;
        } else {
            IllegalStateException exception = new IllegalStateException("<setDefaultName> can only called once, otherwise <sDefaultName> will be overwritten");
            if (CommonUtil.getDebug()) {
                throw exception;
            } else {
                exception.printStackTrace();
            }
        }
    }

    public static void setValue(int resKey, float value) {
        setValue(getResourceString(resKey), value);
    }

    public static void setValue(int resKey, int value) {
        setValue(getResourceString(resKey), value);
    }

    public static void setValue(int resKey, long value) {
        setValue(getResourceString(resKey), value);
    }

    public static void setValue(int resKey, String value) {
        setValue(getResourceString(resKey), value);
    }

    public static void setValue(int resKey, boolean value) {
        setValue(getResourceString(resKey), value);
    }

    public static void setValue(String key, float value) {
        setValue(getDefaultName(), key, value);
    }

    public static void setValue(String key, int value) {
        setValue(getDefaultName(), key, value);
    }

    public static void setValue(String spName, int resKey, float value) {
        setValue(spName, getResourceString(resKey), value);
    }

    public static void setValue(String spName, int resKey, int value) {
        setValue(spName, getResourceString(resKey), value);
    }

    public static void setValue(String spName, int resKey, long value) {
        setValue(spName, getResourceString(resKey), value);
    }

    public static void setValue(String spName, int resKey, String value) {
        setValue(spName, getResourceString(resKey), value);
    }

    public static void setValue(String spName, int resKey, boolean value) {
        setValue(spName, getResourceString(resKey), value);
    }

    public static void setValue(String key, long value) {
        setValue(getDefaultName(), key, value);
    }

    public static void setValue(String key, String value) {
        setValue(getDefaultName(), key, value);
    }

    /**
     * Only the key is checked here; an empty store name still reaches getPreferences, which
     * returns null, so nothing is written.
     */
    public static void setValue(String spName, String key, float value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(spName);
        if (editor == null) {
            return;
        }
        editor.putFloat(key, value);
        commitEditor(editor);
    }

    public static void setValue(String spName, String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(spName);
        if (editor == null) {
            return;
        }
        editor.putInt(key, value);
        commitEditor(editor);
    }

    public static void setValue(String spName, String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(spName);
        if (editor == null) {
            return;
        }
        editor.putLong(key, value);
        commitEditor(editor);
    }

    /**
     * A null value is skipped, and the value is trimmed before storing, so "  a b " is saved as "a
     * b" and is read back without the outer spaces.
     */
    public static void setValue(String spName, String key, String value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(spName);
        if (editor == null) {
            return;
        }
        editor.putString(key, value.trim());
        commitEditor(editor);
    }

    public static void setValue(String spName, String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(spName);
        if (editor == null) {
            return;
        }
        editor.putBoolean(key, value);
        commitEditor(editor);
    }

    /**
     * Turns the map into JSON object text and stores it in the default store through the trimming
     * string writer, so getMapValue can parse it back.
     */
    public static void setValue(String key, HashMap<String, String> map) {
        String value = new JSONObject(map).toString();
        setValue(key, value);
    }

    /**
     * Writes to the default store named by getDefaultName.
     */
    public static void setValue(String key, boolean value) {
        setValue(getDefaultName(), key, value);
    }
}

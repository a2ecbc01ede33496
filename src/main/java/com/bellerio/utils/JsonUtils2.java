/*
 * Wraps the org.json opt* readers behind extra null checks on the container and the key, so
 * callers can read parsed data field by field without try/catch. Text goes through toJsonObject
 * first. The objects and arrays that come back can be passed into the other getters for nested
 * reads, and each level gives null instead of throwing when it is absent. Several methods are
 * alternate names that forward to one implementation, so a change to that implementation reaches
 * every alias.
 */
package com.bellerio.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Null-safe reads from org.json objects: a missing key, a JSON null, a wrong type or a null
 * object gives the default ("" for strings, 0 or false for numbers and flags, null for objects
 * and arrays) instead of an exception.
 */
public class JsonUtils2 {

    public static String getString(JSONObject json, String key) {
        // isNull is true both for a missing key and for a JSON null. It is checked first because
        // Android's optString turns a JSON null into the text "null".
        if (json == null || key == null || json.isNull(key)) {
            return "";
        }
        // Values that are not strings come back as text; for example, the number 5 gives "5".
        return json.optString(key, "");
    }

    public static String getString(JSONArray array, int index) {
        // Bounds are checked here, so an index such as -1 or length() yields "" before the array
        // is touched.
        if (array == null || index < 0 || index >= array.length() || array.isNull(index)) {
            return "";
        }
        return array.optString(index, "");
    }

    public static String optString(JSONObject json, String key, String defaultValue) {
        if (json == null || key == null || json.isNull(key)) {
            return defaultValue;
        }
        return json.optString(key, defaultValue);
    }

    public static int getInt(JSONObject json, String key) {
        // optInt coerces numbers and numeric strings, so 3.9 or "3" both give 3; any other value
        // gives 0.
        return json == null || key == null ? 0 : json.optInt(key, 0);
    }

    public static long getLong(JSONObject json, String key) {
        return json == null || key == null ? 0L : json.optLong(key, 0L);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && key != null && json.optBoolean(key, false);
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        return json == null || key == null ? defaultValue : json.optBoolean(key, defaultValue);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null || key == null ? null : json.optJSONObject(key);
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        // optJSONObject gives null for an out-of-range index or an element that is not an object,
        // so no bounds check is needed here.
        return array == null ? null : array.optJSONObject(index);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return getJSONObject(json, key);
    }

    public static JSONObject getJsonObject(JSONArray array, int index) {
        return getJSONObject(array, index);
    }

    public static JSONObject getJSONObjectAt(JSONArray array, int index) {
        return getJSONObject(array, index);
    }

    public static JSONObject getObject(JSONObject json, String key) {
        return getJSONObject(json, key);
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        return json == null || key == null ? null : json.optJSONArray(key);
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        return getJSONArray(json, key);
    }

    /** The text as a JSON object, or null when it is empty or not a JSON object. */
    public static JSONObject toJsonObject(String text) {
        // isEmpty covers both null and "".
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Text that parses as something other than an object, such as "[1]", also throws
            // JSONException and ends in null.
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject parseJson(String text) {
        return toJsonObject(text);
    }
}

package com.bellerio.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe reads for the dream data: a missing key or a JSON null gives 0 or null.
 */
public class JsonUtils {

    public static int getInt(JSONObject json, String key) {
        // A wrong or missing value gives 0. A numeric string still counts, so "12" reads as 12.
        return json == null || key == null ? 0 : json.optInt(key, 0);
    }

    public static String getString(JSONObject json, String key) {
        // isNull is true both for a missing key and for a JSON null. Without it, optString would
        // give the text "null".
        if (json == null || key == null || json.isNull(key)) {
            return null;
        }
        return json.optString(key, null);
    }

    public static JSONArray optJSONArray(JSONObject json, String key) {
        return json == null || key == null ? null : json.optJSONArray(key);
    }

    public static JSONObject optJSONObject(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }
}

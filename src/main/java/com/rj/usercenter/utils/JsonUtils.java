package com.rj.usercenter.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * JSON helpers: Gson for entities, org.json for loose reads.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * Null gives "" rather than the text "null".
     */
    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }
        return GSON.toJson(object);
    }

    /**
     * Empty text or a null type gives null. Malformed text still throws from Gson.
     */
    public static <T> T toObj(String json, Type type) {
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    /**
     * Null for empty or malformed text.
     */
    public static JSONObject toJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * -1 when the object or the key is missing or not a number.
     */
    public static int getIntValue(JSONObject object, String key) {
        if (object == null || TextUtils.isEmpty(key)) {
            return -1;
        }
        // optInt also converts a numeric string, so "12" gives 12.
        return object.optInt(key, -1);
    }
}

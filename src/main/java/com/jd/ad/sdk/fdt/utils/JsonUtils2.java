/*
 * Reads text assets and parses or builds JSONObjects. The asset readers pass any failure up
 * unchanged through sneakyRethrow, while parseJson and putJsonValue swallow JSON errors and return
 * an empty or unchanged object.
 */
package com.jd.ad.sdk.fdt.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

public class JsonUtils2 {

    public static JSONObject readJsonAsset(String fileName, Context context) {
        try {
            String json = readTextAsset(fileName, context);
            return new JSONObject(json);
        } catch (Throwable e) {
            throw sneakyRethrow(e);
        }
    }

    public static String readTextAsset(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try {
            // readLine strips line terminators, so lines are joined with no separator; JSON assets
            // still parse since line breaks there are only whitespace.
            BufferedReader bf = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            bf.close();
            return sb.toString();
        } catch (Throwable e) {
            throw sneakyRethrow(e);
        }
    }

    /**
     * Null or unparsable input gives a new empty JSONObject, never null.
     */
    public static JSONObject parseJson(String jsonContent) {
        if (jsonContent != null) {
            try {
                return new JSONObject(jsonContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    /**
     * The unchecked cast lets checked exceptions such as IOException leave without a throws
     * clause; it never returns, and callers write throw sneakyRethrow(e) only so the compiler sees
     * the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }

    public static JSONObject putJsonValue(JSONObject jsonObject, String key, Object value) {
        // A null object or value returns the argument unchanged and leaves the key untouched.
        if (jsonObject == null || value == null) {
            return jsonObject;
        }

        try {
            if (value instanceof String) {
                jsonObject.put(key, value);
            } else if (value instanceof Integer) {
                jsonObject.put(key, value);
            } else if (value instanceof Double) {
                Double d = (Double) value;
                // NaN is stored as -1 because JSONObject.put rejects NaN with a JSONException.
                jsonObject.put(key, d.isNaN()?-1: value);
            } else {
                jsonObject.put(key, value);
            }
        } catch (JSONException jsonException) {
            Logger.logError(null, "JsonUtil error : ",jsonException.getMessage());
        }
        return jsonObject;
    }

}

package com.rj.util;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * org.json helpers that never throw; a bad input gives an empty object or leaves the target as it was.
 */
public class SafeJsonUtil {

    /**
     * With a null value, org.json put removes the key instead of storing it.
     */
    public static void putObject(JSONObject target, String key, Object value) {
        if (target == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            target.put(key, value);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Entries with a null value are left out, through putObject.
     */
    public static JSONObject mapToJson(Map<String, String> map) {
        JSONObject object = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                putObject(object, entry.getKey(), entry.getValue());
            }
        }
        return object;
    }

    /**
     * Never null, so callers can read from the result without a check.
     */
    public static JSONObject parseJsonObject(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (Throwable ignored) {
            }
        }
        return new JSONObject();
    }

    /**
     * A new object holding the first object's keys, then the second's; on a repeated key the second wins.
     */
    public static JSONObject merge(JSONObject first, JSONObject second) {
        JSONObject result = new JSONObject();
        // The second object's keys are put last, so they overwrite the first's. A null argument is
        // skipped.
        for (JSONObject source : new JSONObject[]{first, second}) {
            if (source == null) {
                continue;
            }
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                putObject(result, key, source.opt(key));
            }
        }
        return result;
    }
}

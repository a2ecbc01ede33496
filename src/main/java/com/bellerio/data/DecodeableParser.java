/*
 * Turns JSON into single instances or lists of Decodeable types by creating each object with its
 * no-argument constructor and letting it fill itself through parse. Every method reports missing
 * input or any parsing exception as a null result instead of throwing.
 */
package com.bellerio.data;

import android.text.TextUtils;

import com.bellerio.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DecodeableParser {

    /**
     * 解析 JsonObject
     */
    public static <T extends Decodeable> T parseObject(Class<T> clz, JSONObject jsonObject) {
        if (clz == null || jsonObject == null) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; without one newInstance throws and the
            // method returns null.
            T entity = clz.newInstance();
            entity.parse(jsonObject);
            return entity;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析 JsonArray 字段
     */
    public static <T extends Decodeable> List<T> parseList(Class<T> clz, String json) {
        // Expects the array under the top-level "data" key.
        return parseListByKey(clz, json, "data");
    }

    /**
     * 通过 key 解析 JsonArray 字段
     */
    public static <T extends Decodeable> List<T> parseListByKey(Class<T> clz, String json, String key) {

        if (clz == null || TextUtils.isEmpty(json) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            JSONObject jo = new JSONObject(json);
            JSONArray ja = JsonUtils.optJSONArray(jo, key);
            return parseArray(clz, ja);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析 JsonArray
     */
    public static <T extends Decodeable> List<T> parseArray(Class<T> clz, JSONArray ja) {
        try {
            // An absent or empty array gives null rather than an empty list, so callers must check
            // for null.
            if (ja == null || ja.length() <= 0) {
                return null;
            }
            List<T> list = new ArrayList<T>();
            for (int i = 0; i < ja.length(); ++i) {
                // Entries for which parseObject returns null are skipped, so a three-entry array
                // with one unparsable entry yields a list of two.
                T t = (T) parseObject(clz, JsonUtils.optJSONObject(ja, i));
                if (t != null) {
                    list.add(t);
                }
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}

package com.rj.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson helpers; the parse methods return null for empty or malformed text, except parseTypeOrThrow.
 */
public class GsonUtil {

    public static final Gson gson = new Gson();

    public static String toJson(Object object) {
        // Null gives the text "null", and a serialization error is thrown.
        return gson.toJson(object);
    }

    /**
     * Any serialization error gives "{}".
     */
    public static String toJsonSafe(Object object) {
        try {
            return gson.toJson(object);
        } catch (Throwable e) {
            return "{}";
        }
    }

    public static <T> T parseBean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Throwable e) {
            return null;
        }
    }

    public static <T> T parseType(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Unlike parseType, malformed text throws here.
     */
    public static <T> T parseTypeOrThrow(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        // The element type is given at runtime so Gson builds clazz instances rather than generic
        // maps.
        return parseType(json, new ParameterizedTypeImpl(List.class, new Type[]{clazz}));
    }
}

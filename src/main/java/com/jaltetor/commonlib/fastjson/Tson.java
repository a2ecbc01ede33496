package com.jaltetor.commonlib.fastjson;

import com.google.gson.Gson;

public class Tson {
    /**
     * Gson instances can be shared across threads, so this one serves every call.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}

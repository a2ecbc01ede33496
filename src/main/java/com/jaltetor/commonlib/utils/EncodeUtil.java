package com.jaltetor.commonlib.utils;

import android.util.Base64;

import com.jaltetor.commonlib.fastjson.Tson;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Wire encoding of the update API: the request's "data" form field is the parameters as JSON,
 * Base64 (no wrap); the response body is JSON, Base64 the same way.
 */
public class EncodeUtil {
    public static final String AUTH_KEY = "upgrade_sdk";

    public static String dateEncode(Map<String, Object> params) {
        // NO_WRAP keeps the value on one line for the form field. For example, {"a":1} becomes
        // eyJhIjoxfQ==.
        return Base64.encodeToString(Tson.toJson(params).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String dateDecode(String data) {
        // DEFAULT also accepts wrapped input. Malformed Base64 throws IllegalArgumentException.
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}

package com.welvalor.sdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * JSON reads that never throw, the request "post" encoding and small helpers of the feedback SDK.
 */
public class CommonUtil2 {

    /**
     * The last id handed out, shared by all threads.
     */
    private static final AtomicLong LAST_ID = new AtomicLong();

    /**
     * UTF-8 bytes xor-ed with the secret's bytes (repeated), then Base64 without line breaks. An
     * empty secret leaves the bytes as they are.
     */
    public static String xorBase64Encode(String text, String secret) {
        if (text == null) {
            return null;
        }
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        if (!TextUtils.isEmpty(secret)) {
            byte[] key = secret.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < data.length; i++) {
                // The key repeats. With a 3-byte secret, text byte 3 uses key[0] and byte 4 uses
                // key[1].
                data[i] = (byte) (data[i] ^ key[i % key.length]);
            }
        }
        // NO_WRAP keeps the whole result on one line, so it can be sent as a single field value.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static int parseIntOrDefault(String value, int defValue) {
        try {
            // trim lets " 12 " parse as 12. Null, empty or non-numeric text gives defValue.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static int getIntOrDefault(JSONObject obj, String key, int defValue) {
        if (obj == null || key == null || !obj.has(key)) {
            return defValue;
        }
        try {
            // getInt accepts numeric strings such as "5" and truncates 5.9 to 5; any other value
            // gives defValue.
            return obj.getInt(key);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static int getIntOrMinusOne(JSONObject obj, String key) {
        return getIntOrDefault(obj, key, -1);
    }

    /**
     * Null for a missing key or JSON null.
     */
    public static String getStringValue(JSONObject obj, String key) {
        // The isNull check is needed because optString would turn JSON null into the text "null".
        if (obj == null || key == null || !obj.has(key) || obj.isNull(key)) {
            return null;
        }
        return obj.optString(key, null);
    }

    public static JSONArray getJsonArray(JSONObject obj, String key) {
        return obj == null || key == null ? null : obj.optJSONArray(key);
    }

    public static JSONObject getJsonObject(JSONObject obj, String key) {
        return obj == null || key == null ? null : obj.optJSONObject(key);
    }

    public static JSONObject getJsonObjectAt(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    /**
     * Null for a null array; JSON nulls in it are skipped.
     */
    public static ArrayList<String> toStringList(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            if (!array.isNull(i)) {
                // Numbers and booleans become their text, so 5 becomes "5".
                list.add(array.optString(i));
            }
        }
        return list;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so a leading + or any space fails.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * Increasing ids from the clock; two calls never return the same value.
     */
    public static long nextUniqueId() {
        while (true) {
            long last = LAST_ID.get();
            // The clock is used once it has passed the last id, else last + 1. Two calls at time T
            // give T and T+1, and a clock set back still yields rising ids.
            long next = Math.max(System.currentTimeMillis(), last + 1);
            // A failed compareAndSet means another thread took an id in between, so the loop tries
            // again with the new last value.
            if (LAST_ID.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    public static void copyToClipboard(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("feedback", text));
        }
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // False when the file is missing or could not be deleted.
        return file.exists() && file.delete();
    }
}

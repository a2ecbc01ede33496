/*
 * Stores typed values in named MMKV stores, moving each name's old SharedPreferences data into its
 * store the first time it is opened. Every access goes through openMmkv, which checks a per-name
 * flag kept in the default MMKV store. If the flag is unset, it imports the SharedPreferences
 * file, clears that file and records that the move is done. Reads and writes pick the typed MMKV
 * call from the runtime class of the default or the value. Only String, Integer, Boolean, Float
 * and Long are supported; any other type throws.
 */
package com.rj.util;

import app.init.AppContextHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

/**
 * MMKV
 */
public class MmkvUtils {

    /**
     * A null store or an empty key makes this a silent no-op.
     */
    public static void removeKey(MMKV mmkv, String key) {
        if (null == mmkv) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            mmkv.remove(key);
        }
    }

    /**
     * Opening the store first means the old data is migrated before the store is wiped, so it
     * cannot be imported again later.
     */
    public static void clear2(String name) {
        MMKV mmkv = getMmkv(name);
        if (null != mmkv) {
            mmkv.clear();
        }
    }

    public static @Nullable
    MMKV getMmkv(String name) {
        return openMmkv(name);
    }

    @NonNull
    private static MMKV openMmkv(String name) {
        MMKV mmkv;
        SharedPreferences sp;
        // A null or empty name shares one fixed MMKV id and the app's default SharedPreferences.
        // Any other name uses the same string both as the MMKV id and as the private preferences
        // file.
        if (TextUtils.isEmpty(name)) {
            mmkv = MMKV.mmkvWithID("mmkv_default_name", 0);
            sp = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
        } else {
            mmkv = MMKV.mmkvWithID(name, 0);
            sp = AppContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        //migrate old data
        if (MMKV.defaultMMKV().getBoolean("mmkv_" + name, true)) {
            // The flag defaults to true, so the import runs once per name. The flag key is built
            // from the raw name, so "user" gives "mmkv_user", null gives "mmkv_null" and "" gives
            // "mmkv_". That makes null and empty separate flags for the same shared store.
            mmkv.importFromSharedPreferences(sp);
            // Clearing the old preferences after the import keeps the data in one place only. The
            // flag is written last, so if the import does not complete, it runs again on the next
            // open.
            sp.edit().clear().apply();
            MMKV.defaultMMKV().putBoolean("mmkv_" + name, false);
        }
        return mmkv;
    }

    /**
     * The branch is chosen by defValue's runtime class. For example, passing 0 selects getInt. A
     * null defValue, or a type such as Double, matches no branch and throws.
     */
    public static <T> T getValue(String name, @NonNull String key, T defValue) {
        MMKV sp = openMmkv(name);

        if (defValue instanceof String) {
            return (T) sp.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defValue));
        } else if (defValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defValue));
        } else if (defValue instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defValue));
        } else if (defValue instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defValue));
        }

        throw new RuntimeException("incorrect type!");
    }

    /**
     * Behaves the same as setValue; both delegate to putValueInternal.
     */
    public static void putValue(String name, @NonNull String key, Object value) {
        putValueInternal(name, key, value);
    }

    private static void putValueInternal(String name, @NonNull String key, @NonNull Object value) {
        MMKV mmkv = getMmkv(name);
        putToMmkv(mmkv, key, value);
    }

    public static void setValue(String name, @NonNull String key, Object value) {
        putValueInternal(name, key, value);
    }

    /**
     * Null store, empty key and null value are each ignored before any type check. Only a non-null
     * value of an unsupported type reaches the exception.
     */
    public static void putToMmkv(MMKV mmkv, String key, Object value) {
        if (null == mmkv || TextUtils.isEmpty(key) || value == null) {
            return;
        }

        if (value instanceof String) {
            mmkv.putString(key, (String) value);
        } else if (value instanceof Integer) {
            mmkv.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            mmkv.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            mmkv.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            mmkv.putLong(key, (Long) value);
        } else {
            throw new RuntimeException("incorrect type!");
        }
    }
}

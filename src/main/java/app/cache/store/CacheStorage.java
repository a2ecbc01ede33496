/*
 * Reads and writes single values in SharedPreferences taken from an SpUtils. Every method resolves
 * its store through prefs, so passing a null SpUtils selects the default store. Writes pick the
 * editor method by the value's runtime type, and reads return whatever object that write left.
 */
package app.cache.store;

import android.content.SharedPreferences;

/**
 * Reads and writes single values in the SDK's preference store; a null store means the default
 * one ("jadyunsdk").
 */
public final class CacheStorage {

    private static final String DEFAULT_STORE = "jadyunsdk";

    private CacheStorage() {
    }

    private static SharedPreferences prefs(SpUtils store) {
        return (store != null ? store : SpUtils.getInstance(DEFAULT_STORE)).prefs;
    }

    /**
     * Returns the stored object in the type put chose for it, for example an Integer for an int
     * value. Returns null when the key is absent.
     */
    public static Object get(SpUtils store, String key, Class<?> clazz) {
        SharedPreferences prefs = prefs(store);
        if (!prefs.contains(key)) {
            return null;
        }
        return prefs.getAll().get(key);
    }

    public static boolean put(SpUtils store, String key, Object value) {
        SharedPreferences.Editor editor = prefs(store).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, such as a Double, is stored as its String.valueOf text, so get later
            // returns it as a String.
            editor.putString(key, String.valueOf(value));
        }
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public static boolean contains(String key) {
        // This always checks the default store, never a caller-supplied one.
        return prefs(null).contains(key);
    }
}

/*
 * Implements the cache contract on a private SharedPreferences file named by PREF_NAME. initialize
 * opens the file and creates one editor that every later save reuses. Before initialize runs, or
 * when it gets a null context, reads give their defaults and saves do nothing.
 */
package jalvavex.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.galdetix.env.cache.ICacheService;

/**
 * sp方式
 *
 */

public class SpCacheService implements ICacheService {

    public static final String PREF_NAME = "env_pref";

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public SpCacheService() {
    }

    /**
     * The lint check flags edit() called without a commit or apply. Here the editor is kept and
     * applied on each save.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public SpCacheService initialize(Context context) {
        if (context != null) {
            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
        return this;
    }

    @Override
    public String get(String key, String defaultValue) {
        if (preferences != null) {
            return preferences.getString(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public void save(String key, String value) {
        if (editor != null) {
            // putString returns the same editor, which applyEditor writes back with apply. The
            // value is readable from preferences at once but reaches disk asynchronously.
            applyEditor(editor.putString(key, value));
        }
    }

    @Override
    public boolean get(String key, boolean defaultValue) {
        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public void save(String key, boolean value) {
        if (editor != null) {
            applyEditor(editor.putBoolean(key, value));
        }
    }

    private void applyEditor(SharedPreferences.Editor editor) {
        if (editor == null) {
            return;
        }
        editor.apply();
    }
}

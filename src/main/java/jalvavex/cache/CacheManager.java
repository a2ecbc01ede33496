/*
 * Gives the app one shared key-value store for strings and flags, backed by SharedPreferences
 * through SpCacheService. getInstance builds the store lazily from ContextHolder, so ContextHolder
 * must be set before the first call. Each read and write then goes through the service and
 * swallows its errors.
 */
package jalvavex.cache;

import android.content.Context;

import com.galdetix.env.cache.ICacheService;

import jalvavex.core.ContextHolder;

/**
 * 缓存管理类
 *
 */

public class CacheManager {

    /**
     * Stays null if SpCacheService.initialize throws; every getter and putter then skips the
     * store.
     */
    public ICacheService service;
    public static volatile CacheManager instance;

    public CacheManager(Context context) {
        try {
            service = new SpCacheService().initialize(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static CacheManager getInstance() {
        // Double-checked locking. The volatile field makes a fully built instance visible to other
        // threads, and the second check stops two threads from both constructing one.
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    // If the context is not set yet, getContext throws here. instance stays null,
                    // so the next call tries again.
                    instance = new CacheManager(ContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        try {
            if (service != null) {
                return service.get(key, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            if (service != null) {
                return service.get(key, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the service is missing or threw.
        return defaultValue;
    }

    public void putString(String key, String value) {
        try {
            if (service != null) {
                service.save(key, value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void putBoolean(String key, boolean value) {
        try {
            if (service != null) {
                service.save(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

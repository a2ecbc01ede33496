/*
 * Keeps a two-level cache: an in-memory map in front of the SharedPreferences file opened through
 * SpUtils under a fixed name, with CacheStorage doing the preference reads and writes. get puts
 * nothing into memory, so a value found only in preferences is read from storage every time. put
 * writes preferences first and mirrors the value into memory only when that write succeeds. The
 * read lock covers get, the write lock covers put and remove, and contains takes no lock. The
 * preference handle is resolved lazily on first need and kept in spStore.
 */
package app.cache.store;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

import android.text.TextUtils;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;
import com.jd.ad.sdk.dl.error.JADError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 存储管理类
 *
 */
public class DataCache {

    //access SP store
    public SpUtils spStore;
    //内存Map
    public final Map<String, Object> memoryCache = new HashMap<>();
    //读写锁
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Works like CacheManager.castValue: a null value or empty string form gives null. The five
     * primitive classes are parsed from the string form, String.class takes the string form, and
     * other classes pass through. A parse failure is reported and gives null. boolean.class never
     * fails, since any text other than "true" in any case becomes false.
     */
    @SuppressWarnings("unchecked")
    public final <T> T castValue(Class<T> clazz, Object result) {
        try {
            if (result == null) {
                return null;
            }
            String s = String.valueOf(result);
            if (TextUtils.isEmpty(s)) {
                return null;
            }
            if (clazz == String.class) {
                result = s;
            } else if (clazz == int.class) {
                result = Integer.valueOf(s);
            } else if (clazz == long.class) {
                result = Long.valueOf(s);
            } else if (clazz == float.class) {
                result = Float.valueOf(s);
            } else if (clazz == boolean.class) {
                result = Boolean.valueOf(s);
            } else if (clazz == double.class) {
                result = Double.valueOf(s);
            }
        } catch (Exception e) {
            Logger.logError(null, "DataCache", e.getMessage());
            SdkProvider.getInstance().getEventService().reportExceptionEvent("", JADError.CACHE_READ_CACHE_ERROR.getCode(), JADError.CACHE_READ_CACHE_ERROR.getMessage(e.getMessage()));
            result = null;
        }
        return (T) result;
    }

    /**
     * A key present in memory is answered from the map even when its value is null. Otherwise
     * preferences are read through CacheStorage and converted, and the result is not cached in
     * memory.
     */
    public <T> T get(String key, Class<T> clazz) {
        Object result = null;
        //读取数据可并行
        lock.readLock().lock();
        try {
            if (memoryCache.containsKey(key)) {
                result = castValue(clazz, memoryCache.get(key));
            } else {
                // Resolved on the first miss and reused by later calls.
                if (spStore == null) {
                    spStore = SpUtils.getInstance("jadyunsdk");
                }
                result = castValue(clazz, CacheStorage.get(spStore, key, clazz));
            }
        } catch (Exception e) {
            Logger.logError(null, "DataCache", e.getMessage());
            SdkProvider.getInstance().getEventService().reportExceptionEvent("", JADError.CACHE_READ_CACHE_ERROR.getCode(), JADError.CACHE_READ_CACHE_ERROR.getMessage(e.getMessage()));
        }
        lock.readLock().unlock();
        return (T) result;
    }

    public void put(String key, Object value) {
        if (spStore == null) {
            spStore = SpUtils.getInstance("jadyunsdk");
        }
        lock.writeLock().lock();
        try {
            if (!this.memoryCache.containsKey(key)) {
                //添加进SharedPref成功,在添加入内存Map
                if (CacheStorage.put(spStore, key, value)) {
                    this.memoryCache.put(key, value);
                }
            } else {
                //判断Key是否已存在,并且值是否已被更新过
                Object cachedValue = this.memoryCache.get(key);
                // Example: put("k", 5) on an empty cache persists and caches 5, a repeated
                // put("k", 5) writes nothing, and put("k", 6) persists 6 and replaces it. A key
                // whose cached value is null is never rewritten.
                if (cachedValue != null && !cachedValue.equals(value)) {
                    //添加进SharedPref成功,在添加入内存Map
                    if (CacheStorage.put(spStore, key, value)) {
                        this.memoryCache.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(null, "AdtAds init", e.getMessage());
            SdkProvider.getInstance().getEventService().reportExceptionEvent("", JADError.CACHE_SAVE_CACHE_OTHER_ERROR.getCode(), JADError.CACHE_SAVE_CACHE_OTHER_ERROR.getMessage(e.getMessage()));
        }
        lock.writeLock().unlock();
    }

    /**
     * Keys present in memoryCache or in preferences are removed from both, resolving spStore first
     * if needed.
     */
    public void remove(String... keys) {
        if (spStore == null) {
            spStore = SpUtils.getInstance("jadyunsdk");
        }
        lock.writeLock().lock();
        try {
            ArrayList<String> removes = new ArrayList<>();
            for (String s : keys) {
                // A key is collected if it is in either store, so a key held only in preferences
                // is still removed from them.
                if (memoryCache.containsKey(s) || spStore.prefs.contains(s)) {
                    removes.add(s);
                }
            }
            if (removes.size() != 0) {
                for (int i = 0; i < removes.size(); i++) {
                    // Each key gets its own editor and apply(), which updates the in-memory
                    // preferences at once and writes to disk asynchronously.
                    spStore.prefs.edit().remove(removes.get(i)).apply();
                    this.memoryCache.remove(removes.get(i));
                }
            }
        } catch (Exception e) {
            Logger.logError(null, "AdtAds init", e.getMessage());
            SdkProvider.getInstance().getEventService().reportExceptionEvent("", JADError.CACHE_DELETE_CACHE_ERROR.getCode(), JADError.CACHE_DELETE_CACHE_ERROR.getMessage(e.getMessage()));
        }
        lock.writeLock().unlock();
    }

    //判断是否包含某个Key
    public boolean contains(String key, boolean includeCacheMemory) {
        //判断Map中是否包含Key
        if (this.memoryCache.containsKey(key)) {
            // Neither this check nor the preference fallback below takes the lock.
            return true;
        }
        // With includeCacheMemory true, only memory is checked. Otherwise, preferences are checked
        // as a fallback, resolving spStore first if needed.
        if (!includeCacheMemory) {
            if (spStore == null) {
                spStore = SpUtils.getInstance("jadyunsdk");
            }
            return spStore.prefs.contains(key);
        }
        return false;
    }

    public static final class DataCacheHolder {
        /**
         * The single shared instance that CacheManager routes to when its useLocalStore is true.
         */
        public static final DataCache instance = new DataCache();
    }
}

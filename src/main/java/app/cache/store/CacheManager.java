/*
 * Provides typed key-value reads and writes that go either to the shared DataCache (memory plus
 * preferences) or, when useLocalStore is false, to CacheStorage without a preference handle. The
 * choice is made once, at construction. A separate in-memory map is filled only through putCached.
 * That map backs getCached, getInt and getString, the memory check of contains and, when
 * useLocalStore is false, the first lookup of get. String helpers pass values through
 * NativeStringBridge before put and after get. Failures are logged, and for get, put and castValue
 * also reported through the SDK event service, and callers get null, empty or default values
 * instead of exceptions.
 */
package app.cache.store;

import app.scheduler.TaskScheduler;

import ad.location.NetworkInfo2;

import android.text.TextUtils;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;
import com.jd.ad.sdk.fdt.utils.NativeStringBridge;
import com.jd.ad.sdk.dl.error.JADError;
import app.settings.PrivateControllerHolder;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 存储管理类
 *
 */
public final class CacheManager {

    //内存Map
    public final Map<String, Object> memoryCache = new HashMap<>();
    //读写锁
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Decides the backend for get, put and contains: true routes to DataCache, false to
     * CacheStorage and this class's own map. It stays true if the constructor's check throws.
     */
    public boolean useLocalStore = true;

    /**
     * Holder idiom: the JVM creates the instance when the holder class is first touched. Several
     * methods here read and write through that instance rather than through this.
     */
    public static final class CacheManagerHolder {
        public static final CacheManager instance = new CacheManager();
    }

    public CacheManager() {
        try {
            // The result of NetworkInfo2.isMainProcess for the stored context picks the backend;
            // any exception is swallowed and leaves the default true.
            useLocalStore = NetworkInfo2.isMainProcess(PrivateControllerHolder.getContext());
        } catch (Exception e) {
        }
    }

    public int getInt(String key) {
        Object cached = CacheManagerHolder.instance.getCached(key);
        if (cached != null) {
            if (cached instanceof Integer) {
                return (int) cached;
            }
        }
        // -1 is returned both when the key is absent and when the cached value is not an Integer,
        // so a stored -1 cannot be told apart from a miss.
        return -1;
    }

    /**
     * Converts through the value's string form: with int.class, 42 or "42" becomes Integer 42, and
     * with String.class, 3 becomes "3". Null, or an empty string form, gives null. A parse failure
     * such as "abc" for int.class is logged, reported as a cache read error and yields null. Any
     * other clazz, including Integer.class, returns the value unchanged, and the unchecked cast
     * means a type mismatch shows up only at the caller.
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
     * Holds the read lock for the whole lookup. In the non-local branch this class's map takes
     * precedence over CacheStorage, and both results are converted by castValue. An exception
     * gives null after being reported.
     */
    public <T> T get(String key, Class<T> clazz) {
        Object result = null;
        //读取数据可并行
        lock.readLock().lock();
        try {
            if (useLocalStore) {
                result = DataCache.DataCacheHolder.instance.get(key, clazz);
            } else {
                // A key present with a null value still takes this branch and yields null without
                // consulting CacheStorage.
                if (this.memoryCache.containsKey(key)) {
                    result = castValue(clazz, memoryCache.get(key));
                } else {
                    result = castValue(clazz, CacheStorage.get(null, key, clazz));
                }
            }
        } catch (Exception e) {
            Logger.logError(null, "DataCache", e.getMessage());
            SdkProvider.getInstance().getEventService().reportExceptionEvent("", JADError.CACHE_READ_CACHE_ERROR.getCode(), JADError.CACHE_READ_CACHE_ERROR.getMessage(e.getMessage()));
        }
        lock.readLock().unlock();
        return (T) result;
    }

    /**
     * Returns "" for an empty key, a missing or empty stored string, an empty result from
     * NativeStringBridge.fromNativeC, or any exception, so callers never get null.
     */
    public String getDecryptedString(String key) {
        try {
            if (TextUtils.isEmpty(key)) {
                return "";
            }
            String value = CacheManagerHolder.instance.get(key, String.class);
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            String decrypted = NativeStringBridge.fromNativeC(value);
            if (!TextUtils.isEmpty(decrypted)) {
                return decrypted;
            }
        } catch (Exception e) {
            Logger.logError(null, e.getMessage());
        }
        return "";
    }

    /**
     * Holds the write lock only around the dispatch. The local path writes synchronously through
     * DataCache. The other path hands CacheStorage.put to TaskScheduler.execute, so the lock does
     * not cover that write, and this class's map is not updated.
     */
    public void put(final String key, final Object value) {
        lock.writeLock().lock();
        try {
            if (useLocalStore) {
                DataCache.DataCacheHolder.instance.put(key, value);
            } else {
                TaskScheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        CacheStorage.put(null, key, value);
                    }
                });
            }
        } catch (Exception e) {
            Logger.logError(null, "AdtAds init", e.getMessage());
            SdkProvider.getInstance().getEventService().reportExceptionEvent("", JADError.CACHE_SAVE_CACHE_OTHER_ERROR.getCode(), JADError.CACHE_SAVE_CACHE_OTHER_ERROR.getMessage(e.getMessage()));
        }
        lock.writeLock().unlock();
    }


    /**
     * With checkCacheMemory true, only this class's map is consulted; it holds putCached entries,
     * not DataCache's memory. Otherwise the false flag passed to DataCache.contains makes it check
     * its memory and then preferences. No lock is taken, and any exception gives false.
     */
    public boolean contains(String key, boolean checkCacheMemory) {
        try {
            if (checkCacheMemory) {
                return this.memoryCache.containsKey(key);
            } else {
                if (useLocalStore) {
                    return DataCache.DataCacheHolder.instance.contains(key, checkCacheMemory);
                } else {
                    return CacheStorage.contains(key);
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Stores the NativeStringBridge.fromNativeA form of value under key; getDecryptedString is the
     * matching reader. An empty key, value or converted result stores nothing.
     */
    public void putString(String key, String value) {
        try {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return;
            }

                String encrypted = NativeStringBridge.fromNativeA(value);
                if (TextUtils.isEmpty(encrypted)) {
                    return;
                }
                // The converted string is encoded as UTF-8 and rebuilt with the platform default
                // charset before being stored through the singleton's put.
                byte[] originBytes = encrypted.getBytes(Charset.forName("UTF-8"));
                if (originBytes == null || originBytes.length <= 0) {
                    return;
                }
                String valueX = new String(originBytes);
                CacheManagerHolder.instance.put(key, valueX);
        } catch (Exception e) {
            Logger.logError(null, e.getMessage());
        }
    }


    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public Object getCached(String key) {
        Object cached = null;
        lock.readLock().lock();
        if (memoryCache.containsKey(key)) {
            cached = memoryCache.get(key);
        }
        lock.readLock().unlock();
        return cached;
    }

    /**
     * Guarded by this object's monitor and by the write side of the read-write lock that
     * getCached uses. An existing null value is never replaced, and an equal value is not
     * rewritten.
     */
    public synchronized void putCached(String key, Object value) {
        lock.writeLock().lock();
        try {
            if (!this.memoryCache.containsKey(key)) {
                this.memoryCache.put(key, value);
            } else {
                Object cachedValue = this.memoryCache.get(key);
                if (cachedValue != null && !cachedValue.equals(value)) {
                    this.memoryCache.put(key, value);
                }
            }
        } catch (Exception e) {
            Logger.logError(null, "setMEM", e.getMessage());
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Like getInt, reads only the in-memory map and returns "" for a miss or a non-String value.
     */
    public String getString(String key) {
        Object cached = CacheManagerHolder.instance.getCached(key);
        if (cached != null) {
            if (cached instanceof String) {
                return (String) cached;
            }
        }
        return "";
    }

}

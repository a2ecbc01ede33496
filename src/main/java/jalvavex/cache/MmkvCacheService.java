/*
 * Stores strings and flags in MMKV's default instance. initialize must run first: it starts MMKV
 * with the context and only then fetches the default store. Until it runs, each get returns its
 * default and each save is dropped.
 */
package jalvavex.cache;

import android.content.Context;

import com.galdetix.env.cache.ICacheService;
import com.tencent.mmkv.MMKV;

public class MmkvCacheService implements ICacheService {

    public MMKV mmkv;

    @Override
    public MmkvCacheService initialize(Context context) {
        // MMKV has to be initialized before defaultMMKV can hand out a store.
        MMKV.initialize(context);
        mmkv = MMKV.defaultMMKV();
        return this;
    }

    @Override
    public String get(String key, String defaultValue) {
        if (mmkv != null) {
            return mmkv.decodeString(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public void save(String key, String value) {
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }

    @Override
    public boolean get(String key, boolean defaultValue) {
        if (mmkv != null) {
            return mmkv.decodeBool(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public void save(String key, boolean value) {
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }
}

package com.galdetix.env.cache;

import android.content.Context;

/**
 * Key-value store behind CacheManager.
 */
public interface ICacheService {
    ICacheService initialize(Context context);

    /**
     * The type of defaultValue or value picks the string or the boolean overload.
     */
    String get(String key, String defaultValue);

    void save(String key, String value);

    boolean get(String key, boolean defaultValue);

    void save(String key, boolean value);
}

// Stand-in for the China Mobile quick-login SDK (com.cmic.gen.sdk): its stored settings, kept in memory.
package com.cmic.gen.sdk.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigPrefs {
    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();

    public static String getString(String key, String defValue) {
        String value = key == null ? null : VALUES.get(key);
        return value == null ? defValue : value;
    }
}

// Stand-in for the China Mobile quick-login SDK (com.cmic.gen.sdk): open login sessions by trace id.
package com.cmic.gen.sdk.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sdk.cache.store.ParamStore;

public class ListenerRegistry {
    private static final Map<String, ParamStore> SESSIONS = new ConcurrentHashMap<>();

    public static void putSession(String traceId, ParamStore store) {
        if (traceId != null && store != null) {
            SESSIONS.put(traceId, store);
        }
    }

    /** True when no session was put for this trace id. */
    public static boolean isListenerMissing(String traceId) {
        return traceId == null || !SESSIONS.containsKey(traceId);
    }
}

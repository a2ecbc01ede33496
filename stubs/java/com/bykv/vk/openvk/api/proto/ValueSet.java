// Stand-in for the Pangle/CSJ ad SDK (com.bykv bridge protocol): a read-only set of values keyed by
// int, passed across a Bridge.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    <T> T objectValue(int key, Class<T> type);

    int intValue(int key);

    long longValue(int key);

    float floatValue(int key);

    double doubleValue(int key);

    boolean booleanValue(int key);

    /** A value computed when it is read. */
    interface ValueGetter<T> {
        T get();
    }
}

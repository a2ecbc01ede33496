/*
 * Stand-in for SecJob's native library (libsec-calendar-rj.so, the app's request and H5 cipher), which can't be
 * had here: under Robolectric the library's load is skipped and encrypt/decrypt hand the bytes on unchanged, so
 * the app's requests reach the stand-in server in plain text. Registered for every test and the start in
 * robolectric.properties.
 */
package com.rj.http.security;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SecJob.class)
public class ShadowSecJob {

    /**
     * An empty static initializer means the native library load never runs when SecJob is first
     * used.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static byte[] encrypt(Context context, byte[] source) {
        // Returns the same array, so the output equals the input. decrypt does the same, so any
        // round trip returns the original bytes.
        return source;
    }

    @Implementation
    protected static byte[] decrypt(Context context, byte[] source) {
        return source;
    }
}

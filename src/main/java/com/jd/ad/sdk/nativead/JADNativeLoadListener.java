package com.jd.ad.sdk.nativead;

/**
 * Result of loading a native ad; called on the main thread.
 */
public interface JADNativeLoadListener {

    void onLoadSuccess();

    void onLoadFailure(int code, String message);
}

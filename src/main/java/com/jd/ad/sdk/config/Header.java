package com.jd.ad.sdk.config;

/**
 * Whether the SDK's private folder has been prepared (see Badge.dispatch).
 */
public final class Header {

    /**
     * volatile, so a value set under Badge's lock is seen by readers that do not take it.
     */
    public static volatile boolean ready;

    private Header() {
    }
}

package com.jd.ad.sdk.network;

/**
 * Starts a report call.
 */
public final class HttpRequest {

    private HttpRequest() {
    }

    /**
     * Each call returns a new builder; nothing is shared between calls.
     */
    public static HttpCall.Builder builder() {
        return new HttpCall.Builder();
    }
}

package com.jd.ad.sdk.network;

/**
 * Where a report is sent.
 */
public class Endpoint {
    public final String url;

    public Endpoint(String url) {
        this.url = url;
    }
}

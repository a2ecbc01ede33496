package com.jd.ad.sdk.network;

/**
 * Where a report or an ad request is sent.
 */
public class Endpoint {
    /**
     * The ad server (gateway) that loads go to. This build knows no address: it stays empty, and
     * every load fails on the network, until the host sets one with setGateway.
     */
    private static volatile String gatewayUrl = "";

    public final String url;

    public Endpoint(String url) {
        this.url = url;
    }

    public static void setGateway(String url) {
        // Null is stored as empty, so gateway() never carries a null url.
        gatewayUrl = url == null ? "" : url;
    }

    /**
     * Reads the current value on each call; a later setGateway affects only later endpoints.
     */
    public static Endpoint gateway() {
        return new Endpoint(gatewayUrl);
    }
}

/*
 * Shares one OkHttpProxyClient, built at class load with the debug flag HttpProxyFactory held at
 * that moment.
 */
package com.rj.http;

import com.rj.http.wrap.OkHttpProxyClient;

public class ClientHolder {
    private static OkHttpProxyClient client = new OkHttpProxyClient(HttpProxyFactory.isDebugEnabled());

    public static ProxyClient getClient() {
        return client;
    }
}

/*
 * Maps numeric request method codes to HTTP verb names: 1 to GET and 2 to POST.
 */
package com.jd.ad.sdk.http;

/**
 * HTTP请求的方法类型。
 */
public final class HttpMethods {

    public static String toMethodName(int method) {
        switch (method) {
            case 1:
                return "GET";
            case 2:
                return "POST";
            default:
                // Throwing null raises a NullPointerException for any other code.
                throw null;

        }
    }

}

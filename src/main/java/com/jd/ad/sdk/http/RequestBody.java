/*
 * Holds the raw bytes sent as a request body. The two shorter constructors chain to the
 * three-argument one, which stores only the byte array.
 */
package com.jd.ad.sdk.http;

import java.nio.charset.Charset;

/**
 * 一个存储请求数据的类。
 */
public class RequestBody {
    /**
     * May be null; HttpExecutor then sets Content-Length to "0" and writes nothing.
     */
    public final byte[] content;

    public RequestBody(byte[] content) {
        this(content, Charset.forName("UTF-8"));
    }

    public RequestBody(byte[] content, Charset charset) {
        this(content, charset, "application/stream");
    }

    public RequestBody(byte[] content, Charset charset, String contentType) {
        this.content = content;
    }
}

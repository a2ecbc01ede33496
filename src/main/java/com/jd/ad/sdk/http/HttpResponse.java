/*
 * Wraps the status, headers, body stream and executor of one reply, copied from a Builder that
 * HttpExecutor fills in. close releases them in order: it disconnects the executor, clears the
 * headers and closes the body stream. Errors during close are logged and not thrown.
 */
package com.jd.ad.sdk.http;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

import java.io.Closeable;

/**
 * 响应 Response 封装
 * 关闭时断开连接，清空头信息并关闭响应流。
 */
public final class HttpResponse implements Closeable {
    public static final int DEFAULT_STATUS;
    //响应代码
    public int statusCode;
    public Headers headers;
    public ResponseBody body;
    public HttpExecutor executor;

    static {
        // The static block builds one response from an empty builder, with status 0 and every
        // reference null, and discards it.
        DEFAULT_STATUS = 0;
        Builder builder = new Builder();
        new HttpResponse(builder);
    }

    /**
     * Copies each builder field through the Builder's static getters, so the builder can be
     * dropped after construction.
     */
    public HttpResponse(Builder builder) {
        this.statusCode = Builder.getStatusCode(builder);
        this.headers = Builder.getHeaders(builder);
        this.body = Builder.getBody(builder);
        this.executor = Builder.getExecutor(builder);
    }

    @Override
    public void close() {
        try {
            if (this.executor != null) {
                this.executor.disconnect();
                this.executor = null;
            }
            if (this.headers != null) {
                this.headers.map.clear();
                this.headers = null;
            }
            Closeable toCloseStream = this.body.stream;
            if (toCloseStream != null) {
                toCloseStream.close();
            }
        } catch (Exception ex) {
            Logger.logInfo("Response close", ex.getMessage());
        }
    }

    @Override
    public String toString() {
        return "Response{" +
                "mCode=" + statusCode +
                ", mHeaders=" + headers +
                ", mBody=" + body +
                '}';
    }

    /**
     * HttpExecutor sets the public fields directly, and fields left unset keep the defaults of 0
     * and null.
     */
    public static final class Builder {
        public int statusCode;
        public Headers headers;
        public ResponseBody body;
        public HttpExecutor executor;

        public Builder() {
        }

        public static int getStatusCode(HttpResponse.Builder builder) {
            return builder.statusCode;
        }

        public static Headers getHeaders(HttpResponse.Builder builder) {
            return builder.headers;
        }

        public static ResponseBody getBody(HttpResponse.Builder builder) {
            return builder.body;
        }

        public static HttpExecutor getExecutor(HttpResponse.Builder builder) {
            return builder.executor;
        }
    }
}

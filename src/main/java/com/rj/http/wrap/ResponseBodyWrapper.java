/*
 * Adapts an OkHttp response body and its headers to the program's ResponseBody, delegating reads.
 * Each headers() call builds a new HeadersWrapper.
 */
package com.rj.http.wrap;

import com.rj.http.ResponseBody;
import app.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Headers;

public class ResponseBodyWrapper implements ResponseBody {

    private final okhttp3.ResponseBody body;
    private final Headers headers;

    public ResponseBodyWrapper(okhttp3.ResponseBody body, Headers headers) {
        this.body = body;
        this.headers = headers;
    }

    @Override
    public InputStream byteStream() {
        return body.byteStream();
    }

    @Override
    public void close() {
        IoUtils.closeQuietly(body);
    }

    @Override
    public HeadersWrapper headers() {
        return new HeadersWrapper(headers);
    }

    @Override
    public String string() throws IOException {
        // OkHttp reads the whole body and closes it here. A body can be consumed once, by either
        // string() or byteStream().
        return body.string();
    }
}

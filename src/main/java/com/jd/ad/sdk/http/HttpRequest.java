package com.jd.ad.sdk.http;

/**
 * One request of the SDK's HTTP client; method 1 is GET and 2 is POST.
 */
public class HttpRequest {
    public final String url;
    public final int method;
    public final Headers headers;
    public final RequestBody body;
    public final int connectTimeout;
    public final int readTimeout;
    public final boolean followRedirects;
    public final ProgressListener listener;

    /**
     * Fields are copied by reference, so the Headers object is shared with the builder. Changing
     * it after build changes this request too.
     */
    public HttpRequest(Builder builder) {
        url = builder.url;
        method = builder.method;
        headers = builder.headers;
        body = builder.body;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        followRedirects = builder.followRedirects;
        listener = builder.listener;
    }

    public String getUrl() {
        return url;
    }

    public interface ProgressListener {
        void onProgress(int progress, String message);
    }

    public static class Builder {
        public String url;
        /**
         * Defaults to GET. Set it to 2 for POST.
         */
        public int method = 1;
        public Headers headers = new Headers();
        /**
         * Null unless set, so a request has no body by default.
         */
        public RequestBody body;
        /**
         * Both timeouts are in milliseconds: 10000 is 10 seconds.
         */
        public int connectTimeout = 10000;
        public int readTimeout = 10000;
        public boolean followRedirects = true;
        public ProgressListener listener;

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}

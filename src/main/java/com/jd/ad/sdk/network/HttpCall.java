package com.jd.ad.sdk.network;

import com.jd.ad.sdk.http.HttpResponse;
import com.jd.ad.sdk.http.RequestBody;
import com.jd.ad.sdk.http.RequestTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.Executor;

/**
 * A report POSTed over HTTPS on the given executor; the callback gets the answer or the failure.
 */
public final class HttpCall {

    private HttpCall() {
    }

    public interface Callback {
        void onSuccess(Entry responseEntry);

        void onFailure(int code, String msg);
    }

    public static class Builder {
        public RequestBody body;
        public Endpoint endpoint;
        public String appId;
        public Callback callback;
        public int connectTimeout = 10000;
        public int readTimeout = 10000;

        /**
         * call() runs on the executor's thread, and so do both callback methods.
         */
        public void send(Executor executor) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    call();
                }
            });
        }

        void call() {
            HttpResponse response = null;
            try {
                com.jd.ad.sdk.http.HttpRequest.Builder builder = new com.jd.ad.sdk.http.HttpRequest.Builder();
                builder.url = endpoint != null ? endpoint.url : null;
                builder.method = 2;
                builder.body = body;
                builder.connectTimeout = connectTimeout;
                builder.readTimeout = readTimeout;
                // The appId header is sent only when appId is set.
                if (appId != null) {
                    builder.headers.set("appId", appId);
                }
                builder.listener = new com.jd.ad.sdk.http.HttpRequest.ProgressListener() {
                    @Override
                    public void onProgress(int progress, String message) {
                    }
                };
                response = new RequestTask(builder.build()).execute();
                // Status 400 and up, or no body, counts as failure. A null response reports code
                // -1.
                if (response == null || response.statusCode >= 400 || response.body == null) {
                    fail(response == null ? -1 : response.statusCode, "no response");
                    return;
                }
                InputStream in = response.body.stream;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // The whole body is buffered first, so UTF-8 decoding sees complete characters
                // even when one spans two reads.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                if (callback != null) {
                    callback.onSuccess(new Entry(response.statusCode, out.toString("UTF-8")));
                }
            } catch (Throwable e) {
                // Any Throwable ends here as onFailure(-1, message), including one thrown by
                // onSuccess; the message may be null.
                fail(-1, e.getMessage());
            } finally {
                // Closed on every path, including the early failure return.
                if (response != null) {
                    response.close();
                }
            }
        }

        /**
         * The callback is optional; without one, failures are dropped.
         */
        private void fail(int code, String msg) {
            if (callback != null) {
                callback.onFailure(code, msg);
            }
        }
    }
}

package com.jaltetor.commonlib.okhttplib.builder;

import android.os.Handler;
import android.os.Looper;

import com.jaltetor.commonlib.okhttplib.OkHttpUtils;
import com.jaltetor.commonlib.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** A form POST: tag, url, params, then build().execute(callback). */
public class PostFormBuilder {
    private Object tag;
    private String url;
    /**
     * LinkedHashMap keeps fields in insertion order. A repeated key keeps its first position but
     * takes the last value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public RequestCall build() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty field, not dropped.
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        // url must be set before build, because OkHttp throws here for a missing or malformed URL.
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(body.build()).build());
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public void execute(final Callback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            // Every call reports id 0.
            final int id = 0;
            // Posted before the request is enqueued. The main queue is FIFO, so onBefore always
            // runs before onResponse or onError.
            main.post(() -> callback.onBefore(request, id));
            OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(() -> {
                        callback.onError(call, e, id);
                        callback.onAfter(id);
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        // Parsing runs on OkHttp's worker thread, and only the result goes to the
                        // main thread.
                        final Object result = callback.parseNetworkResponse(response, id);
                        main.post(() -> {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        });
                    } catch (final Exception e) {
                        main.post(() -> {
                            callback.onError(call, e, id);
                            callback.onAfter(id);
                        });
                    } finally {
                        // The body is closed here, so parseNetworkResponse must read all it needs
                        // before returning.
                        response.close();
                    }
                }
            });
        }
    }
}

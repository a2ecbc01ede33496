// Stand-in for OkGo (com.lzy.okgo): a form POST (multipart when a file is added), run on okhttp;
// the StringCallback hears back on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    /**
     * @param isReplace true replaces an earlier value of the key; false keeps the earlier one
     */
    public PostRequest params(String key, String value, boolean isReplace) {
        if (key != null && value != null && (isReplace || !params.containsKey(key))) {
            params.put(key, value);
        }
        return this;
    }

    public PostRequest params(String key, File file) {
        if (key != null && file != null) {
            files.put(key, file);
        }
        return this;
    }

    public String getUrl() {
        return url;
    }

    private RequestBody buildBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
        }
        return multipart.build();
    }

    public void execute(final StringCallback callback) {
        // Unlike OkGo, the common headers, retry count and cache mode set on OkGo are not applied
        // to this call.
        Request request = new Request.Builder().url(url).post(buildBody()).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<String>error(-1, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) throws IOException {
                String body = raw.body() == null ? null : raw.body().string();
                if (raw.isSuccessful()) {
                    deliver(callback, Response.success(raw.code(), body), true);
                } else {
                    deliver(callback, Response.<String>error(raw.code(),
                            new IOException("HTTP " + raw.code() + " " + url)), false);
                }
            }
        });
    }

    private static void deliver(final StringCallback callback, final Response<String> response, final boolean ok) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}

/*
 * Sends an HttpRequest through a shared ProxyClient and turns the response body into T with the
 * request's converter. Both enqueue and execute reset state, check for an active network, then run
 * encodeParams. encodeParams rebuilds the params map from the request's flags and returns whether
 * the payload was encrypted. That flag travels to parseResponse so conversion matches how the body
 * was built. Asynchronous results pass through ResponseAdapter: conversion runs on the io
 * scheduler, and success or failure is delivered on the Android main thread.
 */
package com.rj.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.rj.http.exception.ConvertException;
import com.rj.http.security.SecJob;
import com.rj.http.wrap.InnerResponseCallback;
import com.rj.util.GsonUtil;
import com.rj.util.SafeJsonUtil;
import app.init.AppContextHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

public class ProxyCall<T> implements Call<T> {
    private static final String VERSION = "1";
    /**
     * Set only by initialize; every other method dereferences it, so initialize must run first.
     */
    protected HttpRequest request;
    protected ProxyClient client;
    /**
     * Working set rebuilt on every run by clearState followed by encodeParams; getRequestParams
     * hands out this live map rather than a copy.
     */
    protected Map<String, String> params;

    public ProxyCall() {
        params = new ArrayMap<>();
        // Taken once at construction, so later changes in ClientHolder do not affect this
        // instance.
        client = ClientHolder.getClient();
    }

    @Override
    public void enqueue(@NonNull Callback<T> callback) {
        // A null callback is dropped silently and no request is sent.
        if (callback == null) {
            return;
        }
        // Clearing comes before the network check so leftovers from a previous run never reach the
        // next encodeParams.
        clearState();
        if (!hasNetwork()) {
            // Reported synchronously on the calling thread, not posted to the main thread like
            // other failures.
            callback.onFailure(this, new IOException("do not have active network"));
            return;
        }
        // The flag is fixed here and captured by the adapter, so conversion uses the same mode the
        // params were built with.
        boolean encrypt = encodeParams();
        InnerResponseCallback responseCallback = wrapCallback(callback, encrypt);
        client.execute(request, responseCallback);
    }

    @Override
    public T execute() throws IOException, ConvertException {
        clearState();
        if (!hasNetwork()) {
            throw new IOException("do not have active network");
        }
        boolean encrypt = encodeParams();
        try {
            ResponseBody responseBody = client.execute(request);
            T result = parseResponse(responseBody, encrypt);
            if (result == null) {
                throw new ConvertException("response is null");
            }
            return result;
        } catch (Throwable error) {
            // This catch also rewraps the ConvertException above and any IOException from the
            // client, so IOException escapes only for the no-network case.
            throw new ConvertException(error);
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Reading the params runs the full encoding again, which also rewrites the request's own
        // param map.
        clearState();
        //获取参数
        encodeParams();
        return params;
    }

    @Override
    public String getUrl() {
        return request.getUrl();
    }

    @Override
    public Call<T> initialize(@NonNull HttpRequest request) {
        this.request = request;
        return this;
    }


    @SuppressLint("CheckResult")
    @NonNull
    private InnerResponseCallback wrapCallback(@NonNull Callback<T> callback, final boolean encrypt) {
        return new ResponseAdapter(this, encrypt, callback);
    }


    /**
     * Any error, such as a missing context or service, counts as no network.
     */
    private boolean hasNetwork() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getContext().
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Throwable error) {
            return false;
        }
    }

    private void clearState() {
        request.resetParams();
        params.clear();
    }

    public void putParam(String key, String value) {
        // Null or empty keys and values are skipped; direct params.put calls elsewhere bypass this
        // check.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        params.put(key, value);
    }

    /**
     * The encrypt flag from encodeParams is handed to the converter alongside the declared
     * response type.
     */
    protected T parseResponse(ResponseBody responseBody, boolean encrypt) throws ConvertException {
        return request.getConverter().convert(
                responseBody,
                request.getResponseType(),
                encrypt
        );
    }

    /**
     * Returns true only when the sent payload is encrypted. If request.isEncrypt() is true, params
     * are copied unchanged; otherwise getTimeout() selects the layout: 0 builds named fields, 2
     * builds an encrypted JSON envelope, and any other value copies params unchanged.
     */
    protected boolean encodeParams() {
        boolean encrypt;
        try {
            String encodedData;
            if (request.isEncrypt()) {
                encrypt = false;
                params.putAll(request.getParams());
            } else {
                //编码参数
                if (request.getTimeout() == 0) {
                    encrypt = false;
                    String value;
                    value = request.getBaseUrl();
                    if (!TextUtils.isEmpty(value)) {
                        putParam("postController", value);
                    }
                    value = request.getCacheKey();
                    if (!TextUtils.isEmpty(value)) {
                        putParam("postMethod", value);
                    }
                    if (!request.isEncrypt()) {
                        // Device data goes in as one string field.
                        params.put("commonParamJson", DeviceReporter.buildDeviceParams());
                    }
                    // All request params are serialized together into a single JSON string, not
                    // sent as separate fields.
                    value = GsonUtil.toJson(request.getParams());
                    params.put("extraParamJson", value);
                    // With request mode 1, the four fields above are serialized, encrypted and
                    // replaced by exactly two entries: data and version "1".
                    encrypt = request.getRequestMode() == 1;
                    if (encrypt) {
                        try {
                            // An empty map still yields a data entry holding an empty string.
                            encodedData = "";
                            if (!params.isEmpty()) {
                                encodedData = GsonUtil.toJson(params);
                                encodedData = SecJob.encryptString(encodedData);
                                params.clear();
                            }
                            params.put("data", encodedData);
                            params.put("version", VERSION);
                        } catch (Throwable ignored) {
                            // A failure here returns before the copy-back below, so the request's
                            // params stay as they were.
                            return true;
                        }
                    }
                } else if (request.getTimeout() == 2) {
                    // Builds {"common": headers merged with device JSON, "extra": files JSON
                    // merged with params}.
                    encrypt = false;
                    JSONObject jsonObject = new JSONObject();
                    JSONObject deviceObj = DeviceReporter.buildDeviceJson();
                    if (!request.isEncrypt()) {
                        SafeJsonUtil.putObject(jsonObject, "common",
                                SafeJsonUtil.merge(SafeJsonUtil.mapToJson(request.getHeaders()), deviceObj));
                    }
                    SafeJsonUtil.putObject(jsonObject, "extra", SafeJsonUtil.merge(SafeJsonUtil.parseJsonObject(request.getFiles().toString()),
                            SafeJsonUtil.mapToJson(request.getParams())));
                    String requestData = jsonObject.toString();
                    // The envelope is always encrypted, yet the returned flag reflects only
                    // request mode 1.
                    requestData = SecJob.encryptString(requestData);
                    // If encryption yields null, params stays empty and the flag stays false.
                    if (requestData != null) {
                        encrypt = request.getRequestMode() == 1;
                        try {
                            putParam("version", VERSION);
                            putParam("data", requestData);
                        } catch (Throwable ignored) {
                            return encrypt;
                        }
                    }
                } else {
                    encrypt = false;
                    Map<String, String> map = request.getParams();
                    params.putAll(map);
                }
            }
        } catch (Throwable ignored) {
            // Any failure reports an unencrypted payload and skips the copy-back.
            return false;
        }
        try {
            // The request's map is replaced with the built set, so the client sends exactly what
            // was encoded here.
            request.getParams().clear();
            request.getParams().putAll(params);
        } catch (Throwable ignored) {
        }
        return encrypt;
    }

    class ResponseAdapter implements InnerResponseCallback {
        /**
         * Fixed at construction to the flag returned by the matching encodeParams run.
         */
        final boolean encoded;
        final Callback callback;

        ResponseAdapter(ProxyCall call, boolean encoded, Callback callback) {
            this.encoded = encoded;
            this.callback = callback;
        }

        @Override
        public void onFailure(final Throwable reason) {
            // Transport failures are re-posted to the main thread before reaching the callback.
            Observable.just(reason).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            callback.onFailure(ProxyCall.this, throwable);
                        }
                    });
        }

        @Override
        public void onResponse(ResponseBody body) {
            // Conversion runs on the io scheduler. Exceptions.propagate moves a ConvertException
            // into the error path, where ErrorObserver delivers it.
            Observable.just(body)
                    .observeOn(Schedulers.io())
                    .map(new Function<ResponseBody, T>() {
                        @Override
                        public T apply(ResponseBody responseBody) throws Exception {
                            try {
                                return parseResponse(responseBody, encoded);
                            } catch (Throwable error) {
                                throw Exceptions.propagate(new ConvertException(error));
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<T>() {
                        @Override
                        public void accept(T t) throws Exception {
                            if (callback == null) {
                                return;
                            }
                            // A converter returning null is reported as a failure rather than
                            // passed on as a result.
                            if (t == null) {
                                callback.onFailure(ProxyCall.this, new ConvertException("response is null"));
                            } else {
                                callback.onResponse(ProxyCall.this, t);
                            }
                        }
                    }, new ErrorObserver(this));
        }
    }

    /**
     * Receives stream errors and hops to the main thread again before calling the adapter's
     * callback. A null callback is ignored.
     */
    class ErrorObserver implements Consumer<Throwable> {
        private final ResponseAdapter adapter;

        ErrorObserver(ResponseAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void accept(Throwable error) {
            Observable.just(error).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new ErrorConsumer(this));
        }


        private class ErrorConsumer implements Consumer<Throwable> {
            private final ErrorObserver observer;

            ErrorConsumer(ErrorObserver observer) {
                this.observer = observer;
            }

            @Override
            public void accept(Throwable throwable) throws Exception {
                final ResponseAdapter adapter = observer.adapter;
                if (adapter.callback == null) {
                    return;
                }
                adapter.callback.onFailure(ProxyCall.this, throwable);
            }

        }

    }


}

/*
 * Sends a request to the next interceptor through a wrapping callback that replays it on redirects
 * and retryable failures. Redirected requests are rebuilt by the shared RetryHandler and resent
 * recursively with the caller's own callback, so the caller sees only the final success or
 * failure. setNextInterceptor must be called before intercept.
 */
package com.cmic.gen.sdk.network.interceptor;

import android.text.TextUtils;

import com.cmic.gen.sdk.request.HttpRequest;
import com.cmic.gen.sdk.http.response.HttpResponse;
import com.cmic.gen.sdk.http.response.ResponseCallback;
import com.cmic.gen.sdk.http.response.Result;
import com.cmic.gen.sdk.util.SdkLog;

import sdk.cache.store.ParamStore;
import core.data.cache.store.retry.RetryHandler;

/**
 * @description 重试和重定向拦截器
 */
public class RetryAndRedirectInterceptor implements Interceptor2 {
    private final RetryHandler retryHandler = new RetryHandler();
    private Interceptor2 nextInterceptor;
    /**
     * Holds the wrapper made by the latest proceedWithRetry call; each retry or redirect replaces
     * it.
     */
    private ResponseCallback callback;

    @Override
    public void intercept(final HttpRequest request, final ResponseCallback callback, final ParamStore store) {
        proceedWithRetry(request, callback, store);
    }

    public void setNextInterceptor(Interceptor2 nextInterceptor) {
        this.nextInterceptor = nextInterceptor;
    }

    /**
     * Without a next interceptor the method returns and no callback fires.
     */
    public void proceedWithRetry(final HttpRequest request, final ResponseCallback callback, final ParamStore store) {
        if (nextInterceptor != null) {
            // 创建一个新的 ResponseCallback 包装器
            this.callback = new ResponseCallback() {
                @Override
                public void onSuccess(HttpResponse response) {
                    if (response.isRedirect()) {
                        final HttpRequest newRequest = retryHandler.buildRedirectRequest(request, response, store);
                        proceedWithRetry(newRequest, callback, store);
                    } else if (!TextUtils.isEmpty(retryHandler.getRedirectUrl())) {
                        final HttpRequest newRequest = retryHandler.buildRequestWithUrl(request, response, store);
                        proceedWithRetry(newRequest, callback, store);
                    } else {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onFailure(Result result) {
                    // Resends the same request object; canRetry alone decides when retrying stops.
                    if (request.canRetry()) {
                        SdkLog.logError("RetryAndRedirectInterceptor", "retry: " + request.getUrl());
                        proceedWithRetry(request, callback, store);
                    } else {
                        callback.onFailure(result);
                    }
                }
            };

            // Requests without a trace-id requirement fail at once with code 200025 and never
            // reach the next interceptor.
            if (request.requiresTraceId()) {
                nextInterceptor.intercept(request, this.callback, store);
            } else {
                callback.onFailure(Result.error(200025));
            }
        }
    }
}

/*
 * Receives either the server's HttpResponse on success or a Result on failure.
 */
package com.cmic.gen.sdk.http.response;

/**
 * 服务端请求结果回调接口
 */

public interface ResponseCallback {
    void onSuccess(HttpResponse response);

    void onFailure(Result result);
}

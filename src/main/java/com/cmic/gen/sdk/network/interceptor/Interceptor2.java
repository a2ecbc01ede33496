package com.cmic.gen.sdk.network.interceptor;

import com.cmic.gen.sdk.request.HttpRequest;
import com.cmic.gen.sdk.http.response.ResponseCallback;

import sdk.cache.store.ParamStore;

/**
 * @description 网络请求拦截器接口
 **/
public interface Interceptor2 {
    /**
     * 拦截请求处理
     *
     * @param request  网络请求对象
     * @param callback 响应回调
     * @param store    参数存储对象
     */
    void intercept(HttpRequest request, ResponseCallback callback, ParamStore store);
}

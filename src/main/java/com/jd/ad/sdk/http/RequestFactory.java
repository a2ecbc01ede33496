/*
 * Creates preset request builders; newPostBuilder sets method code 2, which HttpMethods maps to
 * POST.
 */
package com.jd.ad.sdk.http;

/**
 * 创建各种构建器以生成新的请求。
 */
public final class RequestFactory {

    /**
     * 获取 POST 请求的构造器
     */
    public static HttpRequest.Builder newPostBuilder() {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.method = 2;
        return builder;
    }

}

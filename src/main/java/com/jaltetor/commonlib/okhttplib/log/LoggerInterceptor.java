package com.jaltetor.commonlib.okhttplib.log;

import com.jaltetor.commonlib.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request's method, URL and the response code. */
public class LoggerInterceptor implements Interceptor {
    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // LogUtils.d writes only when debug is on.
        LogUtils.d(tag, request.method() + " " + request.url());
        // An exception from proceed propagates, so a failed call logs only the request line.
        Response response = chain.proceed(request);
        LogUtils.d(tag, response.code() + " " + request.url());
        return response;
    }
}

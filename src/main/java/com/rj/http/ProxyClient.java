package com.rj.http;

import androidx.annotation.NonNull;

import com.rj.http.wrap.InnerResponseCallback;

import java.io.IOException;

/**
 * Transport used by ProxyCall; the request it receives already carries its encoded params.
 */
public interface ProxyClient {
    /**
     * 同步执行请求
     *
     * @param request 请求体
     * @return ResponseBody
     * @throws IOException 异常
     */
    public ResponseBody execute(@NonNull HttpRequest request) throws IOException;

    /**
     * 异步执行请求
     *
     * @param request  请求体
     * @param callback 回调
     */
    public void execute(@NonNull HttpRequest request, @NonNull final InnerResponseCallback callback);
}

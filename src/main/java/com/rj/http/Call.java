/*
 * Defines a request that runs either blocking via execute or in the background via enqueue, once
 * initialize has bound it to an HttpRequest.
 */
package com.rj.http;

import androidx.annotation.NonNull;

import com.rj.http.exception.ConvertException;

import java.io.IOException;
import java.util.Map;

public interface Call<T> {

    T execute() throws IOException, ConvertException;

    void enqueue(@NonNull Callback<T> callback);

    Call<T> initialize(HttpRequest request);

    Map<String, String> getRequestParams();

    String getUrl();
}

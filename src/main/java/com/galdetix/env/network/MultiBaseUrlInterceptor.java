/*
 * OkHttp interceptor that sends each request to the host an IHostTransform picks for the project's
 * current environment. The environment is looked up on every request, so switching it takes effect
 * on the next call without rebuilding the client.
 */
package com.galdetix.env.network;

import jalvavex.util.Logger;

import android.text.TextUtils;

import com.galdetix.env.JalvaVex;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description: 支持多个域名动态切换的拦截器
 */
public class MultiBaseUrlInterceptor<T extends IHostTransform> implements Interceptor {

    public static final String TAG = "MultiBaseUrlInterceptor";
    public T urlSwitcher;
    public String mProjectName;

    public MultiBaseUrlInterceptor(T urlSwitcher, String projectName) {
        this.urlSwitcher = urlSwitcher;
        this.mProjectName = projectName;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String env = JalvaVex.getProjectEnv(mProjectName);
        // A request goes out unchanged when no project name is set, the environment is online, or
        // no switcher was given.
        if (TextUtils.isEmpty(mProjectName) || JalvaVex.isOnline(env) || urlSwitcher == null) {
            return chain.proceed(chain.request());
        }
        Request request = chain.request();
        if (request != null) {
            HttpUrl oldHttpUrl = request.url();
            Request.Builder builder = request.newBuilder();
            Logger.info(TAG, "oldUrl:" + (oldHttpUrl != null ? oldHttpUrl.toString() : "oldHttpUrl is null"));
            if (oldHttpUrl != null) {
                // Only the host changes. Scheme, port, path and query are kept, so the new host
                // must serve the same port.
                HttpUrl newHttpUrl = oldHttpUrl.newBuilder()
                        .scheme(oldHttpUrl.scheme())
                        .host(urlSwitcher.convertHost(oldHttpUrl.host(), env))
                        .port(oldHttpUrl.port())
                        .build();
                Logger.info(TAG, "newHttpUrl:" + newHttpUrl.toString());
                return chain.proceed(builder.url(newHttpUrl).build());
            }
        }
        return null;
    }
}

/*
 * Builds a fresh OkHttpClient on each call, with 30-second read, write and connect timeouts. A
 * body-level logging interceptor tagged "sdk-feedback" is added only when
 * FeedbackManager.debugMode is set.
 */
package com.welvalor.sdk.base;

import com.welvalor.sdk.FeedbackManager;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class HttpClientFactory {

    public static OkHttpClient createClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("sdk-feedback");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (FeedbackManager.debugMode) {
            builder.addInterceptor(loggingInterceptor);
        }
        builder.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);

        // Each client gets its own in-memory cookie store. Clients from separate calls share no
        // cookies, and none survive a process restart.
        CookieJarImpl cookieJarImpl = new CookieJarImpl(new MemoryCookieStore());
        builder.cookieJar(cookieJarImpl);

        return builder.build();
    }
}

/*
 * Sets up one OkHttp client, shared by OkHttpUtils and OkGo, on a background thread, then sends
 * form POST requests through OkHttpUtils once that setup is done. The static latch links the two:
 * init counts it down after both libraries hold the client, and startHttpForPost waits on it. So
 * init must run before any request, or the caller blocks indefinitely. A request with no network
 * or an empty URL is not sent, and the callback gets an error instead.
 */
package com.jaltetor.commonlib.http;

import android.app.Application;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.jaltetor.commonlib.okhttplib.OkHttpUtils;
import com.jaltetor.commonlib.okhttplib.builder.PostFormBuilder;
import com.jaltetor.commonlib.okhttplib.callback.Callback;
import com.jaltetor.commonlib.okhttplib.log.LoggerInterceptor;
import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.commonlib.utils.NetStateUtils;

import java.net.ConnectException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class HttpManager {

    /**
     * Count of one, released once by init's thread; after that, every await returns immediately.
     */
    static CountDownLatch initLatch = new CountDownLatch(1);

    public static void init(final Application application) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.retryOnConnectionFailure(true);
                builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
                builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
                builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
                builder.addInterceptor(new LoggerInterceptor("HttpManager_Update"));
                try {
                    builder.hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String s, SSLSession sslSession) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                OkHttpClient okHttpClient = builder.build();
                OkHttpUtils.initClient(okHttpClient);
                HttpHeaders headers = new HttpHeaders();
                // OkGo reuses the same client, so the 10 s timeouts, retry on connection failure
                // and the logging interceptor apply to both libraries. OkGo adds its own retry
                // count of 2 and turns off caching.
                OkGo.getInstance().init(application).setOkHttpClient(okHttpClient).setCacheMode(CacheMode.NO_CACHE).setCacheTime(-1).setRetryCount(2).addCommonHeaders(headers);
                initLatch.countDown();
            }
        })
                .start();
    }

    public static void startHttpForPost(String url, Map<String, String> params, Callback callback, String tag) {
        try {
            // If the thread is interrupted, the stack trace is printed and the request goes ahead
            // even though setup may not be finished.
            initLatch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Application context = CommonUtil.getApplication();
        boolean isConnected = (context == null) ? false : NetStateUtils.isNetworkConnected(context);
        if (isConnected && !TextUtils.isEmpty(url)) {
            PostFormBuilder builder = OkHttpUtils.post().tag(tag).url(url);
            builder.params(params).build().execute(callback);
        } else {
            // A null application context counts as no network, so it yields a ConnectException,
            // which NormalJsonCallback maps to 209. The error is posted through the delivery
            // executor with a null call and id 0.
            final Exception e = isConnected ? new IllegalArgumentException("url is empty") : new ConnectException("no network");
            OkHttpUtils.getInstance().getDelivery().execute(() -> callback.onError(null, e, 0));
        }
    }
}

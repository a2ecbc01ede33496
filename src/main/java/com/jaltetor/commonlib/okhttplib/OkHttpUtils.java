package com.jaltetor.commonlib.okhttplib;

import android.os.Handler;
import android.os.Looper;

import com.jaltetor.commonlib.okhttplib.builder.PostFormBuilder;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/** Holds the upgrade library's OkHttpClient and the main-thread delivery. */
public class OkHttpUtils {
    private static volatile OkHttpUtils sInstance;
    private final OkHttpClient okHttpClient;
    private final Executor delivery;

    private OkHttpUtils(OkHttpClient client) {
        okHttpClient = client == null ? new OkHttpClient() : client;
        final Handler main = new Handler(Looper.getMainLooper());
        // Main-thread executor: each Runnable is posted to the main looper's queue.
        delivery = main::post;
    }

    /**
     * Replaces any existing instance. Later requests use this client, while requests already sent
     * keep the old one.
     */
    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            sInstance = new OkHttpUtils(client);
        }
        return sInstance;
    }

    public static OkHttpUtils getInstance() {
        // Without an earlier initClient, a plain OkHttpClient is created on first use.
        if (sInstance == null) {
            initClient(null);
        }
        return sInstance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Executor getDelivery() {
        return delivery;
    }
}

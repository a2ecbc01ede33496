package com.rj.usercenter.http;

import android.os.Handler;
import android.os.Looper;

import com.rj.usercenter.core.UserCenterConfig;
import com.rj.usercenter.http.callback.ResultCallback;
import com.rj.usercenter.http.callback.ResultCallbackDelegate;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one OkHttp client of the user center. Results are handed to the ResultCallback on the main
 * thread when the callback (and the global switch) asks for delivery there.
 */
public class OKHttpClientManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built manager.
     */
    private static volatile OKHttpClientManager sInstance;

    private final OkHttpClient.Builder mBuilder;
    private OkHttpClient mClient;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread.
     */
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    /**
     * Holds only the latest call; each execute overwrites it.
     */
    private Call mCall;

    /**
     * One timeout value serves connect, read and write.
     */
    private OKHttpClientManager() {
        mBuilder = new OkHttpClient.Builder()
                .connectTimeout(UserCenterConfig.NETWORK_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(UserCenterConfig.NETWORK_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(UserCenterConfig.NETWORK_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
    }

    public static OKHttpClientManager getInstance() {
        if (sInstance == null) {
            synchronized (OKHttpClientManager.class) {
                if (sInstance == null) {
                    sInstance = new OKHttpClientManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Changes made through the builder apply to the client built after them.
     */
    public OkHttpClient.Builder getBuilder() {
        // Drops the built client so the next getOKHttpClient builds again with the builder's new
        // settings.
        mClient = null;
        return mBuilder;
    }

    /**
     * synchronized so concurrent first calls build only one client.
     */
    public synchronized OkHttpClient getOKHttpClient() {
        if (mClient == null) {
            mClient = mBuilder.build();
        }
        return mClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    /**
     * The call most recently started.
     */
    public Call getCall() {
        return mCall;
    }

    public void execute(Request request, ResultCallback callback) {
        // A null callback is replaced by the default, so the delegate always has one.
        if (callback == null) {
            callback = ResultCallback.DEFAULT_REQUEST_CALLBACK;
        }
        final ResultCallback resultCallback = callback;
        // When posted to the main thread, onBeforeRequest can run after the request below has been
        // enqueued.
        deliver(resultCallback, new Runnable() {
            @Override
            public void run() {
                resultCallback.onBeforeRequest(request);
            }
        });
        mCall = getOKHttpClient().newCall(request);
        mCall.enqueue(new ResultCallbackDelegate(resultCallback));
    }

    /**
     * tag must not be null. Queued and running calls are both scanned, since a call may be in
     * either list.
     */
    public void cancelTag(String tag) {
        OkHttpClient client = getOKHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private void deliver(ResultCallback callback, Runnable runnable) {
        // Posts only when both the callback and the global switch allow it; otherwise runs on the
        // calling thread.
        if (callback.enableDelegate && UserCenterConfig.GLOBAL_ENABLE_DELEGATE_CALLBACK) {
            mDelivery.post(runnable);
        } else {
            runnable.run();
        }
    }

    public void sendErrorResultCallback(final Exception e, final ResultCallback callback) {
        // With no callback nothing is delivered.
        if (callback == null) {
            return;
        }
        deliver(callback, new Runnable() {
            @Override
            public void run() {
                // onAfterRequest follows the result in the same runnable, so it always runs after
                // it and on the same thread.
                callback.onError(e);
                callback.onAfterRequest();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void sendSuccessResultCallback(final Object object, final ResultCallback callback) {
        if (callback == null) {
            return;
        }
        deliver(callback, new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object);
                callback.onAfterRequest();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void sendFailedResultCallback(final Object object, final ResultCallback callback) {
        if (callback == null) {
            return;
        }
        deliver(callback, new Runnable() {
            @Override
            public void run() {
                callback.onResultFailed(object);
                callback.onAfterRequest();
            }
        });
    }

    /**
     * Trusts the given certificates (and uses the BKS key store as client key when given).
     */
    public void setCertificates(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            TrustManager[] trustManagers = null;
            // With no certificates there are no trust managers, and the method returns below
            // without touching the client.
            if (certificates != null && certificates.length > 0) {
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null) creates an empty key store to hold the certificates.
                keyStore.load(null);
                int index = 0;
                for (InputStream certificate : certificates) {
                    // Null streams are skipped without taking an index, e.g. [a, null, b] gives
                    // aliases "0" and "1".
                    if (certificate == null) {
                        continue;
                    }
                    Certificate cert = factory.generateCertificate(certificate);
                    keyStore.setCertificateEntry(Integer.toString(index++), cert);
                    certificate.close();
                }
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                trustManagers = tmf.getTrustManagers();
            }
            KeyManagerFactory kmf = null;
            // The client key store is used only when both a BKS stream and a password are given.
            if (bksFile != null && password != null) {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                clientKeyStore.load(bksFile, password.toCharArray());
                kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(clientKeyStore, password.toCharArray());
            }
            if (trustManagers == null) {
                return;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(kmf == null ? null : kmf.getKeyManagers(), trustManagers, null);
            // getBuilder clears the built client, so the new socket factory applies from the next
            // call.
            getBuilder().sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

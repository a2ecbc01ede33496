/*
 * Stand-in for the China Mobile quick-login SDK (com.cmic.gen.sdk): the base of AuthManager. There is
 * no carrier network here, so every token request ends with result code "200050" (no carrier
 * network), delivered to the caller's GenTokenListener on the main thread.
 */
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import sdk.cache.store.ParamStore;

public abstract class AuthBase {
    private static final Map<String, GenTokenListener> LISTENERS = new ConcurrentHashMap<>();

    protected final Context context;
    protected String key;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected long timeout = 8000L;
    protected final Requester requester = new Requester();

    protected AuthBase(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public abstract void preGetMobile(String appId, String appKey, GenTokenListener listener);

    public abstract void mobileAuth(String appId, String appKey, GenTokenListener listener);

    public abstract void loginAuth(String appId, String appKey, GenTokenListener listener);

    public interface BusinessListener {
        void onBusinessComplete(String code, String msg, ParamStore paramStore, JSONObject result);
    }

    /** Sends a request to the carrier; here none is reachable. */
    public static class Requester {
        public void request(ParamStore paramStore, BusinessListener listener) {
            if (listener != null) {
                listener.onBusinessComplete("200050", "no carrier network", paramStore, null);
            }
        }
    }

    /** Ends a request that got no answer in time. */
    public class TimeoutRunnable implements Runnable {
        private final ParamStore paramStore;

        public TimeoutRunnable(ParamStore paramStore) {
            this.paramStore = paramStore;
        }

        @Override
        public void run() {
            handleComplete("102507", "request timeout", paramStore, null);
        }
    }

    protected ParamStore createParams(GenTokenListener listener) {
        ParamStore store = new ParamStore(16);
        String traceId = UUID.randomUUID().toString().replace("-", "");
        store.putString("traceId", traceId);
        if (listener != null) {
            LISTENERS.put(traceId, listener);
        }
        return store;
    }

    protected boolean checkRequest(ParamStore store, String appId, String appKey, String method, int type,
                                   GenTokenListener listener) {
        store.putString("appid", appId == null ? "" : appId);
        store.putString("method", method);
        store.putInt("authType", type);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            handleComplete("102203", "appId or appKey is empty", store, null);
            return false;
        }
        return true;
    }

    protected void requestAuth(final ParamStore paramStore) {
        requester.request(paramStore, new BusinessListener() {
            @Override
            public void onBusinessComplete(String code, String msg, ParamStore store, JSONObject result) {
                handleComplete(code, msg, store, result);
            }
        });
    }

    /** Hands the result to the request's listener once, on the main thread. */
    protected void handleComplete(String code, String msg, ParamStore paramStore, JSONObject result) {
        final GenTokenListener listener = LISTENERS.remove(paramStore.getStringOrEmpty("traceId"));
        if (listener == null) {
            return;
        }
        final JSONObject answer = result != null ? result : new JSONObject();
        try {
            answer.put("resultCode", code);
            answer.put("desc", msg);
        } catch (Exception ignored) {
        }
        final int requestCode = paramStore.getInt("SDKRequestCode", -1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(requestCode, answer);
            }
        });
    }
}

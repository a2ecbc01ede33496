/*
 * Serves as the process-wide entry point for three phone-number authentication requests:
 * pre-fetching the number, mobile auth and login auth, each checked and run on a background task.
 * Each public request builds a parameter store, tags it with a request code and runs on TaskRunner
 * after checkRequest passes. Login requests go through the overriding requestAuth, which arms a
 * timeout and, on a 103000 result for a registered session, launches the login activity instead of
 * reporting completion. Pre-fetch and mobile requests call the base requestAuth directly, so they
 * never open the page.
 */
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cmic.gen.sdk.util.ListenerRegistry;
import com.cmic.gen.sdk.util.SdkLog;
import com.cmic.gen.sdk.util.TaskRunner;
import com.cmic.gen.sdk.util.TokenUtils;
import com.cmic.gen.sdk.view.AuthPageController;
import com.cmic.gen.sdk.view.AuthUiConfig;
import com.cmic.gen.sdk.view.GenLoginPageInListener;

import org.json.JSONObject;

import sdk.cache.store.ParamStore;

/**
 * Whichever factory method runs first fixes the single instance, so a key passed to
 * getInstanceWithKey after getInstance has run is ignored.
 */
public class AuthManager extends AuthBase {

    private static AuthManager instance;
    private GenLoginPageInListener pageInListener = null;
    private AuthUiConfig authPage;

    private AuthManager(Context context) {
        super(context);
    }

    private AuthManager(Context context, String key) {
        super(context);
        this.key = key;
    }

    /**
     * Registers the store under its traceId before launching, so the activity can look the session
     * up from the traceId extra. FLAG_ACTIVITY_NEW_TASK is required because the context may not be
     * an Activity.
     */
    private static void startAuthActivity(Context mContext, ParamStore paramStore) {

        String traceId = paramStore.getStringOrEmpty("traceId");
        Intent intent = new Intent();
        intent.putExtra("traceId", traceId);
        ListenerRegistry.putSession(paramStore.getStringOrEmpty("traceId"), paramStore);
        intent.setClassName(mContext, "com.cmic.gen.sdk.view.GenLoginAuthActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static AuthManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager(context);
                }
            }
        }
        return instance;
    }

    public static AuthManager getInstanceWithKey(Context context, String str) {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager(context, str);
                }
            }
        }
        return instance;
    }

    @Override
    protected void requestAuth(final ParamStore paramStore) {
        final TimeoutRunnable timeoutTask = new TimeoutRunnable(paramStore);
        // The timeout task is cancelled in the completion callback, so it only fires if the
        // requester has not answered within the timeout.
        handler.postDelayed(timeoutTask, timeout);

        requester.request(paramStore,
                new BusinessListener() {
                    @Override
                    public void onBusinessComplete(String code, String msg, ParamStore paramStore, JSONObject result) {

                        SdkLog.logDebug("onBusinessComplete","onBusinessComplete");
                        handler.removeCallbacks(timeoutTask);
                        // A successful pre-fetch with a registered session opens the login page
                        if ("103000".equals(code) && !ListenerRegistry.isListenerMissing(paramStore.getStringOrEmpty("traceId"))) {
                            startAuthActivity(context, paramStore);
                        } else {
                            handleComplete(code, msg, paramStore, result);
                        }
                    }
                });
    }

    @Override
    public void preGetMobile(final String appId, final String appKey, final GenTokenListener listener) {
        // The overloads without a request code pass -1 into the store's SDKRequestCode.
        preGetMobile(appId, appKey, listener, -1);
    }

    @Override
    public void mobileAuth(final String appId, final String appKey, final GenTokenListener listener) {
        mobileAuth(appId, appKey, listener, -1);

    }

    @Override
    public void loginAuth(final String appId, final String appKey, final GenTokenListener listener) {
        loginAuth(appId, appKey, listener, -1);
    }

    public long getTimeout() {
        return timeout;
    }

    public AuthUiConfig getAuthPage() {
        // A default config is built lazily on first read if setAuthPage was never called.
        if (authPage == null) {
            authPage = new AuthUiConfig.Builder().build();
        }
        return authPage;
    }

    public void loginAuth(final String appId, final String appKey, final GenTokenListener listener, int requestCode) {
        final ParamStore entrance = createParams(listener);
        entrance.putInt("SDKRequestCode", requestCode);
        TaskRunner.execute(new TaskRunner.Task(context, entrance) {
            @Override
            protected void run() {
                // Validation failure ends the task here. The numeric argument is 3 for login and
                // pre-fetch but 0 for mobileAuth.
                if (!checkRequest(entrance, appId, appKey, "loginAuth", 3, listener)) {
                    return;
                }
                String phoneScrip = TokenUtils.getPhoneScrip(AuthManager.this.context);
                // An empty or null scrip is left out of the store rather than stored as an empty
                // value.
                if (!TextUtils.isEmpty(phoneScrip)) {
                    entrance.putString("phonescrip", phoneScrip);
                }
                // This calls the overriding requestAuth, which is what lets a login request open
                // the auth activity.
                requestAuth(entrance);
            }
        });
    }

    public void preGetMobile(final String appId, final String appKey, final GenTokenListener listener, int requestCode) {
        final ParamStore entrance = createParams(listener);
        entrance.putInt("SDKRequestCode", requestCode);
        TaskRunner.execute(new TaskRunner.Task(context, entrance) {
            @Override
            protected void run() {
                if (!checkRequest(entrance, appId, appKey, "preGetMobile", 3, listener)) {
                    return;
                }
                // Calling the superclass version on purpose skips this class's page-launching
                // override.
                AuthManager.super.requestAuth(entrance);
            }
        });

    }

    public void notifyLoginPageInComplete(String result, JSONObject object) {
        // With no listener set, the notification is silently dropped.
        if (pageInListener != null) {
            pageInListener.onLoginPageInComplete(result, object);
        }

    }

    public void closeAuthPage() {
        try {
            if (AuthPageController.getInstance().getPage() != null) {
                // The controller's state is reset before the page is finished. Any exception is
                // logged and swallowed, so callers never see a failure.
                AuthPageController.getInstance().pageState = 0;
                AuthPageController.getInstance().getPage().finishPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SdkLog.logError("AuthnHelper", "关闭授权页失败");
        }
    }

    /**
     * Same flow as preGetMobile but validated with type 0.
     */
    public void mobileAuth(final String appId, final String appKey, final GenTokenListener listener, int requestCode) {
        final ParamStore entrance = createParams(listener);
        entrance.putInt("SDKRequestCode", requestCode);
        TaskRunner.execute(new TaskRunner.Task(context, entrance) {
            @Override
            protected void run() {
                if (!checkRequest(entrance, appId, appKey, "mobileAuth", 0, listener)) {
                    return;
                }
                AuthManager.super.requestAuth(entrance);
            }
        });
    }

    public void setAuthPage(AuthUiConfig authPage) {
        this.authPage = authPage;
    }

    public void setLoginPageInListener(GenLoginPageInListener listener) {
        this.pageInListener = listener;
    }

}

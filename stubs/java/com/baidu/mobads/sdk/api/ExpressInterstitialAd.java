// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): the ad SDK is not rebuilt, so every load
// answers "no ad" on the main thread and nothing is ever shown.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ExpressInterstitialAd {
    public static final int ERROR_NO_AD = 3040001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExpressInterstitialListener listener;
    private boolean dialogFrame;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setDialogFrame(boolean dialogFrame) {
        this.dialogFrame = dialogFrame;
    }

    public void load() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAd(ERROR_NO_AD, "no ad: the Baidu ad SDK is a stand-in");
                }
            }
        });
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show(Activity activity) {
    }

    public void destroy() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}

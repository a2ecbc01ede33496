// Stand-in for the Lenovo ad SDK (com.lenovo.sdk): a native placement. Every load answers
// onADLoadFail (no fill) on the main thread.
package com.lenovo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lenovo.sdk.listener.LenovoUnifiedNativeAdListener;

public class LenovoNativeUnifiedAd {
    private final LenovoUnifiedNativeAdListener listener;

    public LenovoNativeUnifiedAd(Activity activity, String adUnitId, LenovoUnifiedNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final LenovoUnifiedNativeAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onADLoadFail("no fill (ad SDK stand-in)", 40001);
                }
            });
        }
    }
}

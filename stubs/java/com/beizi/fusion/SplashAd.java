// Stand-in for the BeiZi ad SDK (com.beizi.fusion): a splash placement. Every load answers
// onAdFailedToLoad (no fill) on the main thread; nothing is shown.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private AdListener listener;

    public SplashAd(Context context, View skipView, String adUnitId, AdListener listener, long timeout) {
        this.listener = listener;
    }

    public void loadAd(int widthDp, int heightDp) {
        final AdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onAdFailedToLoad(3);
                }
            });
        }
    }

    /**
     * Nothing is shown here; the BeiZi SDK draws the splash into the container.
     */
    public void show(ViewGroup container) {
    }

    public int getECPM() {
        return 0;
    }

    public void cancel(Context context) {
        listener = null;
    }
}

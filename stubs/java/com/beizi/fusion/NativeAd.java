// Stand-in for the BeiZi ad SDK (com.beizi.fusion): a native (express) placement. Every load answers
// onAdFailed (no fill) on the main thread.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd {
    private NativeAdListener listener;

    public NativeAd(Context context, String adUnitId, NativeAdListener listener, long timeout, int templateType) {
        this.listener = listener;
    }

    public void loadAd(int widthDp, float heightDp) {
        final NativeAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onAdFailed(3);
                }
            });
        }
    }

    /**
     * This is always 0 here; the BeiZi SDK gives the loaded ad's price.
     */
    public int getECPM() {
        return 0;
    }

    public void destroy() {
        listener = null;
    }
}

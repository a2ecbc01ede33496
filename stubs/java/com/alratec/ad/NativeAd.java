// Stand-in for the Octopus ad SDK core (com.alratec.ad): a native placement. Every load answers
// onAdFailed (no fill) on the main thread.
package com.alratec.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd {
    private NativeAdListener listener;
    private String channel;
    private boolean nativeBrowser;

    public NativeAd(Context context, String adUnitId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void openAdInNativeBrowser(boolean nativeBrowser) {
        this.nativeBrowser = nativeBrowser;
    }

    public void loadAd() {
        final NativeAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onAdFailed(InterstitialAd.ERROR_NO_FILL);
                }
            });
        }
    }

    public String getTagId() {
        return null;
    }

    public void destroy() {
        listener = null;
    }
}

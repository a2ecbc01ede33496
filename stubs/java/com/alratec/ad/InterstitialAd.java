// Stand-in for the Octopus ad SDK core (com.alratec.ad): an interstitial placement. Every load
// answers onAdFailedToLoad (no fill) on the main thread; no ad is ever loaded or shown.
package com.alratec.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static final int ERROR_NO_FILL = 3;

    private AdListener listener;
    private String tag;
    private String channel;
    private boolean nativeBrowser;

    public InterstitialAd(Context context, String adUnitId, AdListener listener) {
        this.listener = listener;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void openAdInNativeBrowser(boolean nativeBrowser) {
        this.nativeBrowser = nativeBrowser;
    }

    public void loadAd() {
        final AdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onAdFailedToLoad(ERROR_NO_FILL);
                }
            });
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public int getPrice() {
        return 0;
    }

    public String getTagId() {
        return null;
    }

    public void destroy() {
        listener = null;
    }
}

package com.alratec.group;

import android.content.Context;
import android.view.ViewGroup;

import com.alratec.group.sdkadapter.SplashAd2;

/**
 * A splash ad of a slot, served by the slot's networks (SplashAd2), shown in a container.
 */
public class SplashAd {
    private SplashAd2 ad;
    private int widthDp;
    private int heightDp;

    /**
     * The timeout goes to SplashAd2 unchanged. Only the five AdListener2 events are forwarded;
     * this class never calls onAdTick.
     */
    public SplashAd(Context context, String slotId, final AdListener listener, long timeout) {
        ad = new SplashAd2(context, slotId, new AdListener2() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int code) {
                listener.onAdFailedToLoad(code);
            }

            @Override
            public void onAdShown() {
                listener.onAdShown();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }
        }, timeout);
    }

    /** Loads a splash for a space of the given size in dp. */
    public void loadAd(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        if (ad != null) {
            ad.load();
        }
    }

    /**
     * Does nothing after destroy.
     */
    public void show(ViewGroup container) {
        if (ad != null) {
            ad.show(container);
        }
    }

    public int getECPM() {
        return ad != null ? ad.getEcpm() : 0;
    }

    /**
     * ad is set to null, so later loadAd and show calls do nothing and getECPM returns 0.
     */
    public void destroy() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}

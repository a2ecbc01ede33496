package com.alratec.group;

import android.app.Activity;
import android.content.Context;

import com.alratec.group.sdkadapter.InterstitialAd2;

/**
 * An interstitial ad of a slot, served by the slot's networks (InterstitialAd2).
 */
public class InterstitialAd {
    private InterstitialAd2 ad;

    /**
     * The timeout goes to InterstitialAd2 unchanged. Events are forwarded one to one, and
     * onRewarded keeps its empty default.
     */
    public InterstitialAd(Context context, String slotId, final InterstitialAdListener listener, long timeout) {
        ad = new InterstitialAd2(context, slotId, new AdListener2() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int code) {
                listener.onAdFailed(code);
            }

            @Override
            public void onAdShown() {
                listener.onAdShown();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClick();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }
        }, timeout);
    }

    public void loadAd() {
        if (ad != null) {
            ad.load();
        }
    }

    public boolean isLoaded() {
        return ad != null && ad.isReady();
    }

    public void showAd(Activity activity) {
        if (ad != null) {
            ad.showInActivity(activity);
        }
    }

    public int getECPM() {
        return ad != null ? ad.getEcpm() : 0;
    }

    /**
     * After this, loadAd and showAd do nothing, isLoaded is false and getECPM returns 0.
     */
    public void destroy() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}

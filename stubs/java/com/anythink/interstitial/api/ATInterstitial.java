// Stand-in for the TopOn (com.anythink) ad SDK: an interstitial placement. Every load answers
// onInterstitialAdLoadFail (no fill); no ad is ever ready or shown.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.NoFill;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final ATInterstitialListener l = listener;
        if (l != null) {
            NoFill.post(new Runnable() {
                @Override
                public void run() {
                    l.onInterstitialAdLoadFail(NoFill.error());
                }
            });
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity, String scenario) {
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }
}

// Stand-in for the TopOn (com.anythink) ad SDK: a splash placement. Every load answers onNoAdError
// (no fill); nothing is shown.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.NoFill;

public class ATSplashAd {
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final ATSplashAdListener l = listener;
        if (l != null) {
            NoFill.post(new Runnable() {
                @Override
                public void run() {
                    l.onNoAdError(NoFill.error());
                }
            });
        }
    }

    public void show(Activity activity, ViewGroup container, String scenario) {
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }
}

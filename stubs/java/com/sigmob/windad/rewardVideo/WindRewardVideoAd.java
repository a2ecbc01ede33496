// Stand-in for the Sigmob ad SDK (com.sigmob.windad): a rewarded video placement. Every load answers
// onRewardAdLoadError (no fill) on the main thread; no ad is ever ready.
package com.sigmob.windad.rewardVideo;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final WindRewardVideoAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onRewardAdLoadError(new WindAdError(200000, "no fill (ad SDK stand-in)"),
                            request != null ? request.getPlacementId() : null);
                }
            });
        }
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Empty here; the Sigmob SDK plays a loaded ad.
     */
    public void show(HashMap<String, String> options) {
    }

    public String getEcpm() {
        return "0";
    }

    public void destroy() {
        listener = null;
    }
}

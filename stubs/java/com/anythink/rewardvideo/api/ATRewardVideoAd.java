// Stand-in for the TopOn (com.anythink) ad SDK: a reward video placement. Every load answers
// onRewardedVideoAdFailed (no fill); no video is ever ready or shown.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.NoFill;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final ATRewardVideoListener l = listener;
        if (l != null) {
            NoFill.post(new Runnable() {
                @Override
                public void run() {
                    l.onRewardedVideoAdFailed(NoFill.error());
                }
            });
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}

// Stand-in for the TopOn (com.anythink) ad SDK: a native placement. Every request answers
// onNativeAdLoadFail (no fill); no ad is ever cached.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.NoFill;

import java.util.Map;

public class ATNative {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeAdRequest() {
        final ATNativeNetworkListener l = listener;
        if (l != null) {
            NoFill.post(new Runnable() {
                @Override
                public void run() {
                    l.onNativeAdLoadFail(NoFill.error());
                }
            });
        }
    }

    public NativeAd getNativeAd(String scenarioId) {
        return null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false);
    }

    /**
     * This stub drops the extras; TopOn passes them to requests.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }
}

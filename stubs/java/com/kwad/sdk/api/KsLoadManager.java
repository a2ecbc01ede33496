// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): loads ads. Every native request answers
// onError (no fill) on the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class KsLoadManager {
    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // This stub never loads an ad; the real SDK requests one.
                    listener.onError(40003, "no fill (ad SDK stand-in)");
                }
            });
        }
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }
}

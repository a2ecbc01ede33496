// Stand-in for the BeiZi ad SDK (com.beizi.fusion): native (express) ad events.
package com.beizi.fusion;

import android.view.View;

public interface NativeAdListener {
    void onAdLoaded(View adView);

    void onAdShown();

    void onAdClick();

    void onAdClosed();

    void onAdClosed(View adView);

    void onAdFailed(int errorCode);
}

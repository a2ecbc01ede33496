package com.jd.ad.sdk.interstitial;

import android.view.View;

/**
 * What happens to a interstitial ad: load, render, exposure, click and close. Called on the main thread.
 */
public interface JADInterstitialListener {

    void onLoadSuccess();

    /**
     * code is a numeric error code and error is its message text.
     */
    void onLoadFailure(int code, String error);

    /**
     * Hands over the rendered ad view.
     */
    void onRenderSuccess(View view);

    void onRenderFailure(int code, String error);

    void onExposure();

    void onClick();

    void onClose();
}

package com.alratec.group;

/**
 * Interstitial ad events.
 */
public interface InterstitialAdListener {
    void onAdLoaded();

    /**
     * Gets the code from AdListener2.onAdFailedToLoad unchanged.
     */
    void onAdFailed(int errorCode);

    void onAdShown();

    void onAdClick();

    void onAdClosed();
}

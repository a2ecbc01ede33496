package com.alratec.group;

/**
 * What a BaseAd tells its owner: loaded, failed (with a code), shown, clicked, closed, rewarded.
 */
public interface AdListener2 {
    void onAdLoaded();

    void onAdFailedToLoad(int code);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    /**
     * Does nothing by default, so listeners for ads without rewards need not implement it.
     */
    default void onRewarded() {
    }
}

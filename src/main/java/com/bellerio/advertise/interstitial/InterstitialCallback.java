package com.bellerio.advertise.interstitial;

/**
 * What an interstitial tells its controller.
 */
public interface InterstitialCallback {
    void onAdPresent();

    void onAdClick();

    void onAdClose();

    /**
     * No ad from this load will be shown.
     */
    void onAdFail();

    /** Loaded, but this page may not show it now: show it later on an allowed tab. */
    void waitToShowInRightTab();
}

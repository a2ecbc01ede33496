package com.alratec.group;

/**
 * Splash ad events.
 */
public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    /**
     * Time left on the splash countdown, in milliseconds.
     */
    void onAdTick(long millisUntilFinished);
}

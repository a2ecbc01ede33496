package com.alratec.group;

/**
 * Self-rendered native ad events.
 */
public interface NativeUnifiedAdListener {
    /**
     * Called only with a non-null response; a missing one arrives as onAdFailed.
     */
    void onAdLoaded(NativeUnifiedAdResponse response);

    void onAdFailed(int errorCode);

    void onAdShown();

    void onAdClick();
}

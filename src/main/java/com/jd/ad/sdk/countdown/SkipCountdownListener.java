package com.jd.ad.sdk.countdown;

/**
 * Seconds left on the splash ad's skip countdown.
 */
public interface SkipCountdownListener {

    /**
     * Called on each tick with the whole seconds still left.
     */
    void onCountdown(int countdown);
}

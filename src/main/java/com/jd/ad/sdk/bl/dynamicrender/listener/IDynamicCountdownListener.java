package com.jd.ad.sdk.bl.dynamicrender.listener;

/**
 * Ticks of a dynamically rendered ad's countdown.
 */
public interface IDynamicCountdownListener {

    /**
     * Called for each tick with the countdown's current duration.
     */
    void onAdCountdown(int duration);
}

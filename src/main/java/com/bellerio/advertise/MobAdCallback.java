package com.bellerio.advertise;

/**
 * What a network (mob) ad view tells its screen: rendering starts, the ad is shown, it failed,
 * or the user closed it.
 */
public interface MobAdCallback {
    /**
     * Rendering has begun; success or failure follows.
     */
    void onShowStart();

    void onMobAdSuccess();

    void onMobAdFailed();

    void onMobAdClosed();
}

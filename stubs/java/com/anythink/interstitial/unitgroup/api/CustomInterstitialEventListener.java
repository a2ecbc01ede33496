// Stand-in for the TopOn (com.anythink) ad SDK: how a custom interstitial network reports its
// events.
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {
    void onInterstitialAdClicked();

    void onInterstitialAdShow();

    void onInterstitialAdClose();
}

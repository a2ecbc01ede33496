// Stand-in for the TopOn (com.anythink) ad SDK: how a custom splash network reports its events.
package com.anythink.splashad.unitgroup.api;

public interface CustomSplashEventListener {
    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdDismiss();
}

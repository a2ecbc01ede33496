// Stand-in for the BeiZi ad SDK (com.beizi.fusion): splash events.
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdTick(long millisUntilFinished);
}

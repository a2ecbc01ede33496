// Stand-in for the Octopus ad SDK core (com.alratec.ad): ad events; each does nothing unless
// overridden.
package com.alratec.ad;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdShown() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}

// Stand-in for the Octopus ad SDK core (com.alratec.ad): native ad exposure and clicks.
package com.alratec.ad.internal.nativead;

public interface NativeAdEventListener {
    void onADExposed();

    void onAdClick();

    void onAdRenderFailed(int errorCode);
}

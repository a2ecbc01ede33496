// Stand-in for the Octopus ad SDK core (com.alratec.ad): native load results.
package com.alratec.ad;

public interface NativeAdListener {
    void onAdLoaded(NativeAdResponse response);

    void onAdFailed(int errorCode);
}

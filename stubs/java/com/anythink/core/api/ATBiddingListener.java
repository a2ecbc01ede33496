// Stand-in for the TopOn (com.anythink) ad SDK: where a custom network hands its bid result.
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd cachedAd);
}

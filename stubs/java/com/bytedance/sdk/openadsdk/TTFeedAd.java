// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): a feed ad.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}

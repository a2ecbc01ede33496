// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): an express (SDK-rendered) ad.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}

// Stand-in for the Pangle/CSJ ad SDK (internal com.bytedance.sdk.openadsdk.pz.bh.bh.h): a CSJSplashAd seen
// through the Bridge that the SDK hands over.
package com.bytedance.sdk.openadsdk.pz.bh.bh;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class h implements CSJSplashAd {
    private final Bridge bridge;

    public h(Bridge bridge) {
        this.bridge = bridge;
    }
}

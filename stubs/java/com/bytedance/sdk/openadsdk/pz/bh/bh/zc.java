// Stand-in for the Pangle/CSJ ad SDK (internal com.bytedance.sdk.openadsdk.pz.bh.bh.zc): a TTNativeExpressAd seen
// through the Bridge that the SDK hands over.
package com.bytedance.sdk.openadsdk.pz.bh.bh;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class zc implements TTNativeExpressAd {
    private final Bridge bridge;

    public zc(Bridge bridge) {
        this.bridge = bridge;
    }
}

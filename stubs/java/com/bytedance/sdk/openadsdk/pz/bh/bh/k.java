// Stand-in for the Pangle/CSJ ad SDK (internal com.bytedance.sdk.openadsdk.pz.bh.bh.k): a TTFullScreenVideoAd seen
// through the Bridge that the SDK hands over.
package com.bytedance.sdk.openadsdk.pz.bh.bh;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class k implements TTFullScreenVideoAd {
    private final Bridge bridge;

    public k(Bridge bridge) {
        this.bridge = bridge;
    }
}

// Stand-in for the Pangle/CSJ ad SDK (internal com.bytedance.sdk.openadsdk.pz.bh.bh.be): a TTRewardVideoAd seen
// through the Bridge that the SDK hands over.
package com.bytedance.sdk.openadsdk.pz.bh.bh;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class be implements TTRewardVideoAd {
    private final Bridge bridge;

    public be(Bridge bridge) {
        this.bridge = bridge;
    }
}

// Stand-in for the Pangle/CSJ ad SDK (internal com.bytedance.sdk.openadsdk.pz.bh.bh.pi): a TTDrawFeedAd seen
// through the Bridge that the SDK hands over.
package com.bytedance.sdk.openadsdk.pz.bh.bh;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

public class pi implements TTDrawFeedAd {
    private final Bridge bridge;

    public pi(Bridge bridge) {
        this.bridge = bridge;
    }
}

// Stand-in for the Pangle/CSJ ad SDK (internal com.bytedance.sdk.openadsdk.pz.bh.bh.de): a TTFeedAd seen
// through the Bridge that the SDK hands over.
package com.bytedance.sdk.openadsdk.pz.bh.bh;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTFeedAd;

public class de implements TTFeedAd {
    private final Bridge bridge;

    public de(Bridge bridge) {
        this.bridge = bridge;
    }
}

// Stand-in for the Pangle/CSJ ad SDK (internal com.bytedance.sdk.openadsdk.pz.bh.bh.bh): a CSJAdError seen
// through the Bridge that the SDK hands over.
package com.bytedance.sdk.openadsdk.pz.bh.bh;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.CSJAdError;

public class bh implements CSJAdError {
    private final Bridge bridge;

    public bh(Bridge bridge) {
        this.bridge = bridge;
    }
}

/*
 * Wraps a Bridge as a play-again controller callback, packing the returned Bundle into a one-slot
 * ValueSet and sending it under a fixed call code.
 */
package com.bytedance.sdk.openadsdk.rewardvideo.bridge;

import proto.value.builder.base.core.impl.Header;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardPlayAgainBridge implements TTRewardVideoAd.RewardAdPlayAgainController.Callback {
    private final Bridge bridge;

    public RewardPlayAgainBridge(Bridge bridge) {
        // A null bridge is swapped for Header.EMPTY_BRIDGE, so onConditionReturn can call without
        // a null check.
        this.bridge = bridge != null ? bridge : Header.EMPTY_BRIDGE;
    }

    @Override
    public void onConditionReturn(Bundle bundle) {
        Header header = Header.obtainWithCapacity(1);
        // The receiver reads the bundle from position 0.
        header.putObject(0, bundle);
        bridge.call(123101, header.build(), Void.class);
    }
}

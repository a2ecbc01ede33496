// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): how an ad slot is loaded.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, PRELOAD, LOAD
}

// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): a splash load or render error.
package com.bytedance.sdk.openadsdk;

/**
 * This is empty here; the Pangle SDK's CSJAdError gives getCode and getMsg.
 */
public interface CSJAdError {
}

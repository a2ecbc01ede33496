/*
 * Adapts a TTDrawFeedAd.DrawVideoListener to the Bridge interface. Two integer codes map to the
 * click and click-retry callbacks, and any other code reaches only dispatchExtra, the hook for
 * subclasses. A null listener turns every call into a no-op, and call always returns null.
 */
package com.bytedance.sdk.openadsdk.drawvideo.bridge;

import proto.value.builder.base.core.impl.Header;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

public class DrawVideoBridge implements Bridge {
    private final TTDrawFeedAd.DrawVideoListener listener;

    private ValueSet valueSet;

    public DrawVideoBridge(TTDrawFeedAd.DrawVideoListener listener) {
        this.listener = listener;
        valueSet = Header.EMPTY_SET;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> returnType) {
        if (listener == null) {
            return null;
        }
        // For example, type 171102 calls onClickRetry, while 171103 has no case and falls through
        // to dispatchExtra alone.
        switch (type) {
            case 171101:
                listener.onClick();
                break;
            case 171102:
                listener.onClickRetry();
                break;
            default:
                break;
        }
        // Runs after the listener callback for every code, so subclasses see unknown codes as
        // well.
        dispatchExtra(type, args, returnType);
        return null;
    }

    // Hook for subclasses, called after every dispatched call
    protected void dispatchExtra(int type, ValueSet v, Class returnType) {

    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}

// Stand-in for the TopOn (com.anythink) ad SDK: a loaded native ad. The stand-in never loads one
// (ATNative#getNativeAd answers null), so this only keeps what it is given.
package com.anythink.nativead.api;

import android.view.View;

public class NativeAd {
    private final ATNativeMaterial material;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    public NativeAd(ATNativeMaterial material) {
        this.material = material;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        if (view != null && selfRenderView != null && selfRenderView.getParent() == null) {
            view.removeAllViews();
            view.addView(selfRenderView);
        }
    }

    /**
     * Empty in this stub; TopOn tracks clicks on these views.
     */
    public void prepare(ATNativeAdView view, ATNativePrepareInfo info) {
    }
}

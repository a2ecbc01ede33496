package com.jd.ad.sdk.bl.dynamicrender;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

/**
 * Tells the render callback when the dynamic ad's animation has ended.
 */
public class Address extends AnimatorListenerAdapter {
    public final DynamicRenderView renderView;
    public final Context context;

    public Address(DynamicRenderView renderView, Context context) {
        this.renderView = renderView;
        this.context = context;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The callback is read when the animation ends, so one set or cleared after construction
        // still counts. With no callback, the end is ignored.
        if (renderView.callback != null) {
            renderView.callback.onAnimationEnd();
        }
    }
}

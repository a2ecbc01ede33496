package com.jd.ad.sdk.bl.dynamicrender;

import android.content.Context;
import android.view.View;

/**
 * A click on the dynamic ad's base layer.
 */
public class FullLottieClickListener implements View.OnClickListener {
    public final DynamicRenderView renderView;
    public final Context context;

    public FullLottieClickListener(DynamicRenderView renderView, Context context) {
        this.renderView = renderView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (renderView.callback != null) {
            // Passes the context given at construction, not the clicked view's.
            renderView.callback.onFullLottieViewClick(context);
        }
    }
}

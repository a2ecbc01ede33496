package com.jd.ad.sdk.bl.dynamicrender.listener;

import android.view.View;

/**
 * Clicks on a dynamically rendered ad.
 */
public interface IDynamicInteractionListener {

    void onAdClicked(int clickAreaType, int clickType);

    /**
     * skipView is the view that was tapped to skip.
     */
    void onAdSkip(View skipView);
}

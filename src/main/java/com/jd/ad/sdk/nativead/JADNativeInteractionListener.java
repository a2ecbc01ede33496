package com.jd.ad.sdk.nativead;

import android.view.View;

/**
 * What the user does with a native ad's views.
 */
public interface JADNativeInteractionListener {

    void onClick(View view);

    void onClose(View view);

    /**
     * Called from the container's EXPOSURE_VALID callback set up in NativeAdInteractionHelper.
     */
    void onExposure();
}

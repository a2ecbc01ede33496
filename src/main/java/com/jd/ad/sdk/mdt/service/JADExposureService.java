package com.jd.ad.sdk.mdt.service;

import android.view.View;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.bl.exposuremonitor.JADExposureListener;

/**
 * Watches ad views and tells when one is exposed.
 */
public interface JADExposureService {

    /**
     * NativeAdInteractionHelper registers the view before it sets the exposure callback.
     */
    void registerExposureView(@NonNull View view);

    void setViewExposureCallback(@NonNull IJADBase ad, int exposureType, @NonNull View view, @NonNull JADExposureListener callback);

    /**
     * Called on click before the click is reported, so no click arrives unexposed.
     */
    void setViewForceExposure(@NonNull View view);

    void unregisterExposureView(@NonNull View view);
}

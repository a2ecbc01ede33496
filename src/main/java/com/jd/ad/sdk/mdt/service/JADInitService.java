package com.jd.ad.sdk.mdt.service;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Starts the SDK.
 */
public interface JADInitService {

    void init(@NonNull Context context);

    /**
     * Reports whether init has been done for this SDK.
     */
    boolean isInitialized();
}

package com.jd.ad.sdk.mdt.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.fdt.imageloader.OnImageLoadListener;

/**
 * Per-placement settings and image loading.
 */
public interface JADFoundationService {

    void createDefaultAdInstance(@Nullable JADSlot slot);

    /**
     * The placement id may be null.
     */
    int getDs(@Nullable String placementId);

    int getR(@Nullable String placementId);

    int getSen(@Nullable String placementId);

    /**
     * Context and url may be null; the listener is required.
     */
    void loadImage(@Nullable Context context, @Nullable String url, @NonNull OnImageLoadListener listener);
}

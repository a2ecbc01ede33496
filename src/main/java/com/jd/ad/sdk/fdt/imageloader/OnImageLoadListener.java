package com.jd.ad.sdk.fdt.imageloader;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Result of one image load.
 */
public interface OnImageLoadListener {

    void onLoadSuccess(@NonNull Drawable drawable);

    /**
     * errorDrawable may be null. code and message say why loading failed.
     */
    void onLoadFailed(int code, String message, @Nullable Drawable errorDrawable);
}

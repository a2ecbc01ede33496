package com.jd.ad.sdk.mdt.service;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.bl.adload.IJADBase;

/**
 * Tracks touches on ad views and opens an ad's link on click.
 */
public interface JADTouchService {

    /**
     * Its int result is ignored by NativeAdInteractionHelper.
     */
    int onViewClicked(@NonNull Context context, @NonNull View view, @NonNull IJADBase ad);

    void onViewTouch(@NonNull View view, @NonNull MotionEvent event);

    /**
     * Pairs with unregisterTouchView.
     */
    void registerTouchView(@NonNull View view);

    void unregisterTouchView(@NonNull View view);
}

package com.jd.ad.sdk.nativeinternal;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.bl.exposuremonitor.JADExposureListener;
import com.jd.ad.sdk.dl.common.CommonConstants;
import com.jd.ad.sdk.nativead.JADNativeAd;
import com.jd.ad.sdk.nativead.JADNativeInteractionListener;

import java.util.List;

/**
 * Joins a native ad to the media's views: the container is watched for exposure, and the click
 * views and creative views are tracked and open the ad when clicked.
 */
public class NativeAdInteractionHelper {
    public JADNativeAd nativeAd;
    public ViewGroup container;
    public List<View> clickViews;
    public List<View> secondaryViews;
    public JADNativeInteractionListener interactionListener;

    public NativeAdInteractionHelper(@NonNull JADNativeAd nativeAd, @NonNull ViewGroup container, @Nullable List<View> clickViews,
                                     @Nullable List<View> secondaryViews, @Nullable JADNativeInteractionListener listener) {
        this.nativeAd = nativeAd;
        this.container = container;
        this.clickViews = clickViews;
        this.secondaryViews = secondaryViews;
        this.interactionListener = listener;
        // Only the container is watched for exposure, never the click views. It is registered
        // before its callback is set.
        SdkProvider.getInstance().getExposureService().registerExposureView(container);
        SdkProvider.getInstance().getExposureService().setViewExposureCallback(nativeAd,
                CommonConstants.ExposureType.EXPOSURE_VALID.getIndex(), container, new JADExposureListener() {
                    @Override
                    public void onPreExposure(String id) {
                    }

                    @Override
                    public void onExposure(String id) {
                        // The listener is optional; exposure is tracked without it.
                        if (interactionListener != null) {
                            interactionListener.onExposure();
                        }
                    }

                    @Override
                    public void onDelayExposure(long exposureTime, String id, int code) {
                    }

                    @Override
                    public void onFinishExposure() {
                    }
                });
        // The container is tracked for touches but gets no click listener here.
        SdkProvider.getInstance().getTouchService().registerTouchView(container);
        // Click views and secondary views get the same touch and click handling.
        bind(clickViews);
        bind(secondaryViews);
    }

    private void bind(@Nullable List<View> views) {
        // A null list binds nothing.
        if (views == null) {
            return;
        }
        for (View view : views) {
            // Null entries are skipped, so the remaining views still bind.
            if (view == null) {
                continue;
            }
            SdkProvider.getInstance().getTouchService().registerTouchView(view);
            // Returns false so the touch is not consumed and the click listener below still fires.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    SdkProvider.getInstance().getTouchService().onViewTouch(v, event);
                    return false;
                }
            });
            // Replaces any click listener the media had set on this view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is public; setting nativeAd to null later turns these clicks into
                    // no-ops.
                    if (nativeAd == null) {
                        return;
                    }
                    // Forces exposure of the container before the click is reported, so a click
                    // never comes without its exposure.
                    SdkProvider.getInstance().getExposureService().setViewForceExposure(container);
                    SdkProvider.getInstance().getTouchService().onViewClicked(v.getContext(), v, nativeAd);
                    if (interactionListener != null) {
                        interactionListener.onClick(v);
                    }
                }
            });
        }
    }
}

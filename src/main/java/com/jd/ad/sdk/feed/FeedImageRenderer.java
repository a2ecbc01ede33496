/*
 * Renders a feed ad's first material image and relays render, exposure and close outcomes back to
 * the owning controller. loadImage takes the first image URL from the controller's material data
 * and passes it to the SDK image loader. On success the drawable goes to the caller and a render
 * success is posted with adView; a missing URL or a failed load reports a render-failed event and
 * goes through onError. Callbacks reach the controller only through presenterRef's weak reference,
 * so a collected controller is skipped silently.
 */
package com.jd.ad.sdk.feed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.fdt.imageloader.OnImageLoadListener;
import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import java.lang.ref.WeakReference;

public class FeedImageRenderer {
    public View adView;
    public PresenterRef presenterRef;
    public Drawable drawable;
    public FeedAdController presenter;

    /* Marker for the callback holder that keeps a weak reference to the owning controller. */
    public interface PresenterRef {
    }

    public FeedImageRenderer(FeedAdController feedAdController) {
        this.presenter = feedAdController;
    }

    /**
     * True when the controller, its slot or its material data is missing; loadImage then returns
     * without reporting any error.
     */
    public final boolean isInvalid() {
        return this.presenter == null || this.presenter.getSlot() == null || this.presenter.getMaterialData() == null;
    }

    /**
     * Forwards the error only while the weakly held controller is alive; a null presenterRef or a
     * collected controller drops it silently. presenterRef must be a FeedAdController.FeedAdRef,
     * otherwise the cast throws ClassCastException.
     */
    public void onError(int i, String str) {
        if (this.presenterRef != null) {
            FeedAdController.FeedAdRef feedAdRef = (FeedAdController.FeedAdRef) this.presenterRef;
            WeakReference<FeedAdController> weakReference = feedAdRef.controllerRef;
            if (weakReference != null && weakReference.get() != null) {
                feedAdRef.controllerRef.get().postRenderFailure(i, str);
            }
        }
    }

    public void reportExposure(View view, int i) {
        // Forces exposure on the stored adView, not on the view argument, before the live
        // controller gets the close report and close notification with i.
        SdkProvider.getInstance().getExposureService().setViewForceExposure(this.adView);
        if (this.presenterRef != null) {
            FeedAdController.FeedAdRef feedAdRef = (FeedAdController.FeedAdRef) this.presenterRef;
            WeakReference<FeedAdController> weakReference = feedAdRef.controllerRef;
            if (weakReference != null && weakReference.get() != null) {
                FeedAdController feedAdController = feedAdRef.controllerRef.get();
                feedAdController.reportClose(i);
                feedAdController.postClose();
            }
        }
    }

    public void onAction(View view, boolean z, String str, int i) {
        if (this.presenterRef != null) {
            FeedAdController.FeedAdRef feedAdRef = (FeedAdController.FeedAdRef) this.presenterRef;
            WeakReference<FeedAdController> weakReference = feedAdRef.controllerRef;
            if (weakReference != null && weakReference.get() != null) {
                FeedAdController feedAdController = feedAdRef.controllerRef.get();
                // z chooses the path: true reports exposure and posts the exposure notification,
                // while false only reports view exposure with the same str and i.
                if (z) {
                    feedAdController.reportExposure(str, i);
                    feedAdController.postExposure();
                    return;
                }
                feedAdController.reportViewExposure(str, i);
            }
        }
    }

    public void loadImage(final ValueCallback<Drawable> valueCallback) {
        if (isInvalid()) {
            return;
        }
        if (this.presenter == null || this.presenter.getContext() == null) {
            return;
        }
        String str = "";
        // Only the first URL is used; a null or empty list leaves str empty, which falls through
        // to the URL-is-null error below.
        if (this.presenter.getMaterialData() != null && this.presenter.getMaterialData().getImageUrls() != null && !this.presenter.getMaterialData().getImageUrls().isEmpty()) {
            str = this.presenter.getMaterialData().getImageUrls().get(0);
        }
        if (!TextUtils.isEmpty(str)) {
            SdkProvider.getInstance().getFoundationService().loadImage(this.presenter.getContext(), str, new OnImageLoadListener() {
                @Override
                public void onLoadFailed(int i, String str2, @Nullable Drawable drawable) {
                    // The slot is checked again because the load finishes later; without a slot
                    // the failure is neither reported nor forwarded to onError.
                    if (FeedImageRenderer.this.presenter == null || FeedImageRenderer.this.presenter.getSlot() == null) {
                        return;
                    }
                    SdkProvider.getInstance().getEventService().reportRenderFailedEvent(FeedImageRenderer.this.presenter.getSlot().getExtra(), JADError.RENDER_IMAGE_LOAD_FAIL_ERROR.getCode(), FeedImageRenderer.this.presenter.buildErrorInfo(JADError.RENDER_IMAGE_LOAD_FAIL_ERROR.getMessage()), FeedImageRenderer.this.presenter.getSlot().getAdType());
                    FeedImageRenderer.this.onError(JADError.RENDER_IMAGE_LOAD_FAIL_ERROR.getCode(), JADError.RENDER_IMAGE_LOAD_FAIL_ERROR.getMessage());
                }

                @Override
                public void onLoadSuccess(@NonNull Drawable drawable) {
                    // The caller's callback receives the drawable before the controller hears of
                    // success, and adView is read at completion time, so it reflects the latest
                    // assignment rather than the one at load start.
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(drawable);
                    }
                    View view = FeedImageRenderer.this.adView;
                    if (FeedImageRenderer.this.presenterRef != null) {
                        FeedAdController.FeedAdRef feedAdRef = (FeedAdController.FeedAdRef) FeedImageRenderer.this.presenterRef;
                        WeakReference<FeedAdController> weakReference = feedAdRef.controllerRef;
                        if (weakReference != null && weakReference.get() != null) {
                            feedAdRef.controllerRef.get().postRenderSuccess(view);
                        }
                    }
                }
            });
            return;
        }
        // Reached only when no usable URL was found; this check guards the getExtra and getAdType
        // calls in the failure report.
        if (this.presenter == null || this.presenter.getSlot() == null) {
            return;
        }
        SdkProvider.getInstance().getEventService().reportRenderFailedEvent(this.presenter.getSlot().getExtra(), JADError.RENDER_IMAGE_URL_IS_NULL_ERROR.getCode(), this.presenter.buildErrorInfo(JADError.RENDER_IMAGE_URL_IS_NULL_ERROR.getMessage()), this.presenter.getSlot().getAdType());
        onError(JADError.RENDER_IMAGE_URL_IS_NULL_ERROR.getCode(), JADError.RENDER_IMAGE_URL_IS_NULL_ERROR.getMessage());
    }
}

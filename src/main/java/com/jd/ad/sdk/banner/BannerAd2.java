/*
 * Holds the state of one shown banner (its ad view, loaded drawable, controlling BannerAd and
 * listener) and turns image-load, exposure and close signals into static dispatch calls on the
 * BannerAd that the listener points to. Each event path casts the listener to
 * BannerAd.WeakOwnerListener and reads its weak owner reference. The event is dropped without
 * notice when the listener is null or the ad is gone. loadImage2 needs the controller's slot and
 * material data. It reports a render failure when there is no image URL or the load fails; on
 * success it passes the drawable to the caller and then dispatches render success.
 */
package com.jd.ad.sdk.banner;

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

public class BannerAd2 {

    /**
     * Read when the image arrives and on close, so render success and forced exposure use whatever
     * view is set at that moment.
     */
    public View adView;

    /**
     * Set by BannerImageCallback once the image has loaded.
     */
    public Drawable imageDrawable;

    public BannerAd controller;

    /**
     * Must be a BannerAd.WeakOwnerListener, because every dispatch path casts to that type; when
     * null, those paths do nothing.
     */
    public BannerListener callback;

    public BannerAd2(BannerAd controller) {
        this.controller = controller;
    }

    /**
     * Forwards a render failure to the owning ad only while the weak reference still resolves;
     * loadImage2 uses it for both the missing-URL and the failed-load cases.
     */
    public void notifyError(int code, String message) {
        if (callback == null) {
            return;
        }
        // the listener is BannerAd's implementation holding a weak reference to the ad
        BannerAd.WeakOwnerListener listener = (BannerAd.WeakOwnerListener) callback;
        WeakReference<BannerAd> reference = listener.ownerRef;
        if (reference != null && reference.get() != null) {
            BannerAd.dispatchRenderFailed(listener.ownerRef.get(), code, message);
        }
    }

    /**
     * A delayed exposure sends a delay-exposure event followed by an exposed event; any other
     * exposure sends one exposure event with the given source key and ext type.
     */
    public void handleExposure(View view, boolean isDelay, String sourceKey, int extType) {
        if (callback == null) {
            return;
        }
        BannerAd.WeakOwnerListener listener = (BannerAd.WeakOwnerListener) callback;
        WeakReference<BannerAd> reference = listener.ownerRef;
        if (reference != null && reference.get() != null) {
            BannerAd ad = listener.ownerRef.get();
            if (isDelay) {
                BannerAd.dispatchDelayExposure(ad, sourceKey, extType);
                BannerAd.dispatchExposed(ad);
            } else {
                BannerAd.dispatchExposure(ad, sourceKey, extType);
            }
        }
    }

    /**
     * Used by both close paths: the ad view is marked for forced exposure before the listener
     * check, so that happens even with no listener, then close-click with clickFrom is dispatched
     * followed by close.
     */
    public void handleClick(View view, int clickFrom) {
        if (adView != null) {
            SdkProvider.getInstance().getExposureService().setViewForceExposure(adView);
        }
        if (callback == null) {
            return;
        }
        BannerAd.WeakOwnerListener listener = (BannerAd.WeakOwnerListener) callback;
        WeakReference<BannerAd> reference = listener.ownerRef;
        if (reference != null && reference.get() != null) {
            BannerAd ad = listener.ownerRef.get();
            BannerAd.dispatchCloseClick(ad, clickFrom);
            BannerAd.dispatchClose(ad);
        }
    }

    public final void loadImage2(final ValueCallback<Drawable> callback) {
        // Returns before any load or event reporting when the slot or material data is missing, so
        // no failure is reported in that case.
        if (isNotReady()) {
            return;
        }
        if (controller != null && controller.getContext() != null) {
            // Takes the first image URL; a null or empty URL list falls through to the missing-URL
            // error below.
            String imageUrl = controller.getMaterialData() != null && controller.getMaterialData().getImageUrls() != null && !controller.getMaterialData().getImageUrls().isEmpty() ? controller.getMaterialData().getImageUrls().get(0) : "";
            if (TextUtils.isEmpty(imageUrl)) {
                if (controller != null && controller.getSlot() != null) {
                    // Reports RENDER_IMAGE_URL_IS_NULL_ERROR with the slot's extra data and media
                    // type, then tells the owning ad; without a slot neither happens.
                    SdkProvider
                        .getInstance()
                        .getEventService()
                        .reportRenderFailedEvent(
                            controller.getSlot().getExtra(),
                            JADError.RENDER_IMAGE_URL_IS_NULL_ERROR.getCode(),
                            controller.buildErrorJson(JADError.RENDER_IMAGE_URL_IS_NULL_ERROR.getMessage()),
                            controller.getSlot().getMediaType()
                        );
                    notifyError(JADError.RENDER_IMAGE_URL_IS_NULL_ERROR.getCode(), JADError.RENDER_IMAGE_URL_IS_NULL_ERROR.getMessage());
                }
                return;
            }
            // The load runs through the foundation service, and its result arrives in one of the
            // listener methods below.
            SdkProvider.getInstance().getFoundationService().loadImage(controller.getContext(), imageUrl, new OnImageLoadListener() {
                @Override
                public void onLoadFailed(int code, String message, @Nullable Drawable errorPlaceholder) {
                    // A failed load is reported the same way as a missing URL, but with
                    // RENDER_IMAGE_LOAD_FAIL_ERROR.
                    if (controller != null && controller.getSlot() != null) {
                        SdkProvider
                            .getInstance()
                            .getEventService()
                            .reportRenderFailedEvent(controller.getSlot().getExtra(), JADError.RENDER_IMAGE_LOAD_FAIL_ERROR.getCode(), controller.buildErrorJson(JADError.RENDER_IMAGE_LOAD_FAIL_ERROR.getMessage()), controller.getSlot().getMediaType());
                        notifyError(JADError.RENDER_IMAGE_LOAD_FAIL_ERROR.getCode(), JADError.RENDER_IMAGE_LOAD_FAIL_ERROR.getMessage());
                    }
                }

                @Override
                public void onLoadSuccess(@NonNull Drawable drawable) {
                    // This is the method parameter, which hides the field of the same name; the
                    // caller (for example BannerImageCallback) gets the drawable before render
                    // success is dispatched.
                    if (callback != null) {
                        callback.onReceiveValue(drawable);
                    }
                    View view = adView;
                    BannerListener listener = BannerAd2.this.callback;
                    if (listener != null) {
                        BannerAd.WeakOwnerListener adListener = (BannerAd.WeakOwnerListener) listener;
                        WeakReference<BannerAd> reference = adListener.ownerRef;
                        if (reference != null && reference.get() != null) {
                            BannerAd.dispatchRenderSuccess(adListener.ownerRef.get(), view);
                        }
                    }
                }
            });
        }
    }

    /**
     * True when the controller, its slot or its material data is null; loadImage2 and
     * BannerClickListener check it before they use these.
     */
    public final boolean isNotReady() {
        return controller == null || controller.getSlot() == null || controller.getMaterialData() == null;
    }

    /**
     * Has no methods; implementations are cast to BannerAd.WeakOwnerListener wherever events are
     * dispatched.
     */
    public interface BannerListener {
    }
}

/*
 * Handles the result of loading the interstitial image. On failure it reports a render-failed
 * event with the image-load error and passes that error to the renderer's notifyFailure. On
 * success it shows the drawable and tells the render listener that the ad view has rendered.
 */
package app.interstitial.listener;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.fdt.imageloader.OnImageLoadListener;
import com.jd.ad.sdk.interstitial.InterstitialRenderer;
import com.jd.ad.sdk.mdt.service.JADEventService;

public class InterstitialImageLoadListener implements OnImageLoadListener {
    public final InterstitialRenderer interstitialAd;

    public InterstitialImageLoadListener(InterstitialRenderer interstitialRenderer) {
        interstitialAd = interstitialRenderer;
    }

    @Override
    public void onLoadFailed(int errorCode, String message, @Nullable Drawable errorDrawable) {
        // Without adImpl or its slot the failure is dropped silently: no event is sent and
        // notifyFailure is not called.
        if (interstitialAd.adImpl != null && interstitialAd.adImpl.getSlot() != null) {
            JADEventService eventService = SdkProvider.getInstance().getEventService();
            // The values named url and traceId come from the slot's extra and media type. The
            // incoming errorCode and message are ignored in favour of
            // RENDER_IMAGE_LOAD_FAIL_ERROR.
            String url = interstitialAd.adImpl.getSlot().getExtra();
            JADError error = JADError.RENDER_IMAGE_LOAD_FAIL_ERROR;
            int code = error.getCode();
            String detailJson = interstitialAd.adImpl.buildErrorJson(error.getMessage());
            int traceId = interstitialAd.adImpl.getSlot().getMediaType();
            eventService.reportRenderFailedEvent(url, code, detailJson, traceId);

            interstitialAd.notifyFailure(error.getCode(), error.getMessage());
        }
    }

    @Override
    public void onLoadSuccess(@NonNull Drawable drawable) {
        interstitialAd.imageView.setImageDrawable(drawable);

        // The listener receives the container adView, not the image view that got the drawable.
        View cloneView = interstitialAd.adView;

        // 回传给用户渲染完毕
        if (interstitialAd.renderListener != null) {
            interstitialAd.renderListener.onAdRenderSuccess(cloneView);
        }
    }
}

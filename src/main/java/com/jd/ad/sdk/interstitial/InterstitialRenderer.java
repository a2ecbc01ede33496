package com.jd.ad.sdk.interstitial;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.jd.ad.sdk.bl.exposuremonitor.JADExposureListener;
import com.jd.ad.sdk.dl.common.CommonConstants;

/**
 * Shows an interstitial ad's view in a dialog over the activity, watches its exposure and tells
 * the ad what happens.
 */
public class InterstitialRenderer {

    public interface RenderListener {
        void onAdClicked(View view, int clickFrom);

        void onAdDismiss(View view);

        void onAdExposure(View view, boolean isRendered, String msg, int code);

        void onAdRenderFailed(int code, String msg);

        void onAdRenderSuccess(View view);
    }

    public InterstitialAdImpl adImpl;
    public View adView;
    public View closeView;
    public ImageView imageView;
    public Dialog dialog;
    public RenderListener renderListener;
    // 用户点击关闭
    public boolean dismissed;
    // 自定义关闭
    public boolean customClose;

    public InterstitialRenderer(InterstitialAdImpl adImpl) {
        this.adImpl = adImpl;
    }

    public static void setDismissed(InterstitialRenderer renderer, boolean dismissed) {
        renderer.dismissed = dismissed;
    }

    public static void setCustomClose(InterstitialRenderer renderer, boolean customClose) {
        renderer.customClose = customClose;
    }

    /**
     * Nothing is rendered without an ad, its slot or its material.
     */
    public boolean isSkipRender() {
        // Any missing piece skips rendering.
        return adImpl == null || adImpl.getSlot() == null || adImpl.getMaterialData() == null;
    }

    public void notifyFailure(int code, String msg) {
        // Without a listener the failure is dropped.
        if (renderListener != null) {
            renderListener.onAdRenderFailed(code, msg);
        }
    }

    public void render(Activity activity) {
        // Returns silently, with no failure callback, when there is no usable activity, view or
        // ad.
        if (activity == null || activity.isFinishing() || adView == null || adImpl == null) {
            return;
        }
        // A view that still has a parent cannot be set as dialog content. Android throws
        // IllegalStateException.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        dialog = new Dialog(activity);
        // Window features must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps do not close the dialog, so it closes only when dismissed in code.
        dialog.setCancelable(false);
        dialog.setContentView(adView);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background, so only the ad view is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Undoes the registration made before show, so a closed ad stops being watched.
                SdkProvider.getInstance().getExposureService().unregisterExposureView(adView);
                if (renderListener != null) {
                    renderListener.onAdDismiss(adView);
                }
            }
        });
        // The view is registered and given its callback before the dialog is shown.
        SdkProvider.getInstance().getExposureService().registerExposureView(adView);
        SdkProvider.getInstance().getExposureService().setViewExposureCallback(adImpl,
                CommonConstants.ExposureType.EXPOSURE_VALID.getIndex(), adView, new JADExposureListener() {
                    @Override
                    public void onPreExposure(String id) {
                        // Exposure codes: 3 for pre-exposure, 0 for exposure. A delayed exposure
                        // passes its own code with isRendered set to true.
                        exposure(false, id, 3);
                    }

                    @Override
                    public void onExposure(String id) {
                        exposure(false, id, 0);
                    }

                    @Override
                    public void onDelayExposure(long exposureTime, String id, int code) {
                        exposure(true, id, code);
                    }

                    @Override
                    public void onFinishExposure() {
                    }
                });
        dialog.show();
    }

    private void exposure(boolean isRendered, String msg, int code) {
        if (renderListener != null) {
            renderListener.onAdExposure(adView, isRendered, msg, code);
        }
    }
}

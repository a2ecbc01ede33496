/*
 * Handles a tap on the interstitial image. It clears the dismissed flag, reports the click through
 * the exposure and touch services, tells the render listener, closes the dialog and unregisters
 * the tapped view from touch tracking.
 */
package app.interstitial.listener;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import android.view.View;
import android.widget.ImageView;

import com.jd.ad.sdk.interstitial.InterstitialRenderer;

public class InterstitialClickListener implements View.OnClickListener {
    public final InterstitialRenderer interstitialAd;

    public InterstitialClickListener(InterstitialRenderer interstitialRenderer) {
        interstitialAd = interstitialRenderer;
    }

    @Override
    public void onClick(View v) {
        // Setting dismissed to false before dismiss() separates this path from the close button,
        // which sets it to true.
        InterstitialRenderer.setDismissed(interstitialAd, false);
        ImageView cloneView = interstitialAd.imageView;

        // 点击后的相关处理
        if (interstitialAd.adView != null && interstitialAd.adImpl != null) {
            SdkProvider.getInstance().getExposureService().setViewForceExposure(interstitialAd.adView);
            // 处理点击事件
            int result = SdkProvider.getInstance().getTouchService().onViewClicked(interstitialAd.adView.getContext(), cloneView, interstitialAd.adImpl);
            // 回传给用户模块
            if (interstitialAd.renderListener != null) {
                interstitialAd.renderListener.onAdClicked(cloneView, result);
            }
        }

        if (interstitialAd.dialog != null) {
            interstitialAd.dialog.dismiss();
        }

        // This runs even when adView or adImpl is null, so the view leaves touch tracking either
        // way.
        SdkProvider.getInstance().getTouchService().unregisterTouchView(v);
    }
}

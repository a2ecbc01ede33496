package app.interstitial.listener;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import android.view.View;
import android.widget.ImageView;

import com.jd.ad.sdk.interstitial.jad_i_an;

public class InterstitialClickListener implements View.OnClickListener {
    public final jad_i_an interstitialAd;

    public InterstitialClickListener(jad_i_an interstitialRenderer) {
        interstitialAd = interstitialRenderer;
    }

    @Override
    public void onClick(View v) {
        // A click is not a close, so the flag is cleared before the dialog is dismissed.
        jad_i_an.OooO0o0(interstitialAd, false);
        ImageView cloneView = interstitialAd.OooO0oo;

        // 点击后的相关处理
        if (interstitialAd.OooO0O0 != null && interstitialAd.OooO00o_5 != null) {
            SdkProvider.getInstance().getExposureService().setViewForceExposure(interstitialAd.OooO0O0);
            // 处理点击事件
            int result = SdkProvider.getInstance().getTouchService().onViewClicked(interstitialAd.OooO0O0.getContext(), cloneView, interstitialAd.OooO00o_5);
            // 回传给用户模块
            if (interstitialAd.OooO0OO != null) {
                interstitialAd.OooO0OO.onAdClicked(cloneView, result);
            }
        }

        if (interstitialAd.OooO0Oo_3 != null) {
            interstitialAd.OooO0Oo_3.dismiss();
        }

        // Unregistering after dismissal stops further touches on this view being tracked.
        SdkProvider.getInstance().getTouchService().unregisterTouchView(v);
    }
}

/*
 * Forwards touches to the touch service, always naming the renderer's image view rather than the
 * view the listener is attached to.
 */
package app.interstitial.listener;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import android.view.MotionEvent;
import android.view.View;

import com.jd.ad.sdk.interstitial.InterstitialRenderer;

public class InterstitialTouchListener implements View.OnTouchListener {
    public final InterstitialRenderer interstitialAd;

    public InterstitialTouchListener(InterstitialRenderer interstitialRenderer) {
        interstitialAd = interstitialRenderer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SdkProvider.getInstance().getTouchService().onViewTouch(interstitialAd.imageView, event);
        // Returning false lets the event go on, so the view's own handling, including clicks,
        // still runs.
        return false;
    }
}

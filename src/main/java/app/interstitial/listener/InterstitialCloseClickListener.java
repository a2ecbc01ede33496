/*
 * Close-button handler that sets the renderer's dismissed flag to true and then dismisses the
 * dialog.
 */
package app.interstitial.listener;

import android.view.View;

import com.jd.ad.sdk.interstitial.InterstitialRenderer;

public class InterstitialCloseClickListener implements View.OnClickListener {
    public final InterstitialRenderer interstitialAd;

    public InterstitialCloseClickListener(InterstitialRenderer interstitialRenderer) {
        interstitialAd = interstitialRenderer;
    }

    @Override
    public void onClick(View v) {
        // With no dialog the flag stays unchanged and nothing happens.
        if (interstitialAd.dialog != null) {
            InterstitialRenderer.setDismissed(interstitialAd, true);
            interstitialAd.dialog.dismiss();
        }
    }
}

/*
 * Runnable for a custom close: it clears the dismissed flag, sets the custom-close flag and
 * dismisses the dialog.
 */
package app.interstitial.listener;

import com.jd.ad.sdk.interstitial.InterstitialRenderer;

public class InterstitialDismissRunnable implements Runnable {
    public final InterstitialRenderer interstitialAd;

    public InterstitialDismissRunnable(InterstitialRenderer interstitialRenderer) {
        interstitialAd = interstitialRenderer;
    }

    @Override
    public void run() {
        // Both flags are set before dismiss(), so they are already in place when the dialog
        // closes.
        InterstitialRenderer.setDismissed(interstitialAd, false);
        InterstitialRenderer.setCustomClose(interstitialAd, true);

        if (interstitialAd.dialog != null) {
            interstitialAd.dialog.dismiss();
        }
    }
}

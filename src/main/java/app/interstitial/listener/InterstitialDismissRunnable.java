package app.interstitial.listener;

import com.jd.ad.sdk.interstitial.jad_i_an;

public class InterstitialDismissRunnable implements Runnable {
    public final jad_i_an interstitialAd;

    public InterstitialDismissRunnable(jad_i_an interstitialRenderer) {
        interstitialAd = interstitialRenderer;
    }

    @Override
    public void run() {
        // Marks the dismissal as not user-closed before dismissing, matching the close button
        // which passes true.
        jad_i_an.OooO0o0(interstitialAd, false);
        jad_i_an.OooO0o(interstitialAd, true);

        if (interstitialAd.OooO0Oo_3 != null) {
            interstitialAd.OooO0Oo_3.dismiss();
        }
    }
}

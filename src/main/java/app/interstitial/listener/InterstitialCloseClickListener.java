package app.interstitial.listener;

import android.view.View;

import com.jd.ad.sdk.interstitial.jad_i_an;

public class InterstitialCloseClickListener implements View.OnClickListener {
    public final jad_i_an interstitialAd;

    public InterstitialCloseClickListener(jad_i_an interstitialRenderer) {
        interstitialAd = interstitialRenderer;
    }

    @Override
    public void onClick(View v) {
        if (interstitialAd.OooO0Oo_3 != null) {
            // The close flag is set only when there is something to dismiss.
            jad_i_an.OooO0o0(interstitialAd, true);
            interstitialAd.OooO0Oo_3.dismiss();
        }
    }
}

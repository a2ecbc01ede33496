package com.alratec.group;

import android.content.Context;

import com.alratec.group.sdkadapter.NativeExpressAd;
import com.alratec.group.work.AdWork;

/**
 * A self-rendered native ad of a slot, served by the slot's networks (NativeExpressAd); the loaded
 * ad is handed over as a NativeUnifiedAdResponse.
 */
public class NativeUnifiedAd {
    private NativeExpressAd ad;

    public NativeUnifiedAd(Context context, String slotId, final NativeUnifiedAdListener listener, long timeout) {
        ad = new NativeExpressAd(context, slotId, new AdListener2() {
            @Override
            public void onAdLoaded() {
                // ad is still null if this runs during construction or after destroy. In either
                // case it is reported as failure 90140.
                AdWork winner = ad != null ? ad.getWinner() : null;
                if (winner instanceof NativeUnifiedAdResponse) {
                    listener.onAdLoaded((NativeUnifiedAdResponse) winner);
                } else {
                    // A missing winner, or one that is not a NativeUnifiedAdResponse, is reported
                    // as failure 90140.
                    listener.onAdFailed(90140);
                }
            }

            @Override
            public void onAdFailedToLoad(int code) {
                listener.onAdFailed(code);
            }

            @Override
            public void onAdShown() {
                listener.onAdShown();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClick();
            }

            // NativeUnifiedAdListener has no close event, so this one is dropped.
            @Override
            public void onAdClosed() {
            }
        }, timeout);
    }

    public void loadAd() {
        if (ad != null) {
            ad.loadAd();
        }
    }

    public int getECPM() {
        return ad != null ? ad.getEcpm() : 0;
    }

    /**
     * After this, loadAd does nothing and getECPM returns 0.
     */
    public void destroy() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}

// Stand-in for the OneWay ad SDK (mobi.oneway.export): an image interstitial placement. Loading goes
// through the SDK's interstitial loader (mobi.oneway.export.b.a.c); the stand-in has no ad source
// for any placement, so the listener hears onSdkError and no ad is ever ready.
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWInterstitialImageAdListener;

public class OWInterstitialImageAd {
    private mobi.oneway.export.b.a.c loader;

    public OWInterstitialImageAd(Activity activity, String placementId, OWInterstitialImageAdListener listener) {
        loader = new mobi.oneway.export.b.a.c(placementId);
        loader.a(listener);
    }

    public void loadAd() {
        if (loader != null) {
            loader.a();
        }
    }

    public boolean isReady() {
        return loader != null && loader.b();
    }

    public void show(Activity activity, String tag) {
        if (loader != null) {
            loader.a(activity, tag);
        }
    }

    public void destory() {
        if (loader != null) {
            loader.c();
            loader = null;
        }
    }
}

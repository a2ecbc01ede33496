// Stand-in for the OneWay ad SDK (mobi.oneway.export): a rewarded video placement. No ad source is
// reached: every load answers onSdkError (no fill) on the main thread, and no ad is ever ready.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.AdType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWRewardedAd {
    private OWRewardedAdListener listener;

    public OWRewardedAd(Activity activity, String placementId, OWRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final OWRewardedAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onSdkError(OnewaySdkError.LOAD_ERROR, AdType.rewarded.name() + " is empty");
                }
            });
        }
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Empty here: nothing plays and no listener event follows, unlike the SDK.
     */
    public void show(Activity activity, String tag) {
    }

    public void destory() {
        listener = null;
    }
}

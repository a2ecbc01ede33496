// Stand-in for the OneWay ad SDK (mobi.oneway.export): image interstitial events.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;

public interface OWInterstitialImageAdListener extends OWInteractiveAdListener {
    void onAdReady();

    void onAdShow(String tag);

    void onAdClick(String tag);

    void onAdClose(String tag, OnewayAdCloseType closeType);

    void onAdFinish(String tag, OnewayAdCloseType closeType, String sessionId);
}

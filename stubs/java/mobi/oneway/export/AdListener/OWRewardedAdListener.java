// Stand-in for the OneWay ad SDK (mobi.oneway.export): rewarded video events.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public interface OWRewardedAdListener {
    void onAdReady();

    void onAdShow(String tag);

    void onAdClick(String tag);

    void onAdClose(String tag, OnewayAdCloseType closeType);

    void onAdFinish(String tag, OnewayAdCloseType closeType, String sessionId);

    void onSdkError(OnewaySdkError error, String message);
}

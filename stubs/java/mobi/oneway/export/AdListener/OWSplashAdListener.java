// Stand-in for the OneWay ad SDK (mobi.oneway.export): splash errors.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewaySdkError;

public interface OWSplashAdListener {
    void onAdError(OnewaySdkError error, String message);
}

// Stand-in for the OneWay ad SDK (mobi.oneway.export): interstitial (interactive) ad errors.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewaySdkError;

public interface OWInteractiveAdListener {
    void onSdkError(OnewaySdkError error, String message);
}

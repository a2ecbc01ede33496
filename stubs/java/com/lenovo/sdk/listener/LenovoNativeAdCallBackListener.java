// Stand-in for the Lenovo ad SDK (com.lenovo.sdk): native ad exposure, clicks and errors.
package com.lenovo.sdk.listener;

public interface LenovoNativeAdCallBackListener {
    void onAdError(String message, int code);

    void onDisplayAd();

    void onClickAd();
}

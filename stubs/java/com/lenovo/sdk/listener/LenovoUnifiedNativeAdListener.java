// Stand-in for the Lenovo ad SDK (com.lenovo.sdk): native load results.
package com.lenovo.sdk.listener;

public interface LenovoUnifiedNativeAdListener {
    void onADLoadSuccess(LenovoNativeResponse response);

    void onADLoadFail(String message, int code);
}

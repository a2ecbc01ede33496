// Stand-in for the TopOn (com.anythink) ad SDK: the outcome of ATSDK.init.
package com.anythink.core.api;

public interface ATSDKInitListener {
    void onSuccess();

    void onFail(String errorMsg);
}

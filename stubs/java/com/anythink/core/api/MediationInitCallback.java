// Stand-in for the TopOn (com.anythink) ad SDK: the answer of a custom network's init.
package com.anythink.core.api;

public interface MediationInitCallback {
    void onSuccess();

    void onFail(String errorMsg);
}

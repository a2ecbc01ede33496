// Stand-in for the Lenovo ad SDK (com.lenovo.sdk): native video events.
package com.lenovo.sdk.listener;

public interface LenovoNativeVideoListener {
    void onVideoReady(long duration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(int code, String message);
}

/*
 * Holds a SplashAdRenderer so skip views and handlers can reach its listener.
 */
package com.jd.ad.sdk.splash;

public class SplashSkipWrapper implements JADSplashSkipView.SkipCallback {

    public final SplashAdRenderer wrapped;

    public SplashSkipWrapper(SplashAdRenderer renderer) {
        this.wrapped = renderer;
    }
}

package com.jd.ad.sdk.splashsupport;

import com.jd.ad.sdk.splash.JADSplashSkipView;
import com.jd.ad.sdk.splash.SplashAdRenderer;
import com.jd.ad.sdk.splash.SplashSkipWrapper;

/**
 * Attaches the skip button to a splash ad on the main thread and starts its countdown.
 */
public class Attachment implements Runnable {
    public final SplashAdRenderer renderer;
    public final JADSplashSkipView skipView;

    public Attachment(SplashAdRenderer renderer, JADSplashSkipView skipView) {
        this.renderer = renderer;
        this.skipView = skipView;
    }

    @Override
    public void run() {
        // The renderer gets its skip view before the countdown starts.
        renderer.skipView = skipView;
        skipView.setTotalCount(new SplashSkipWrapper(renderer));
        // View.post runs the countdown on the main thread after setTotalCount. Before attach,
        // Android holds it until the view is attached.
        skipView.post(skipView.countdownTask);
    }
}

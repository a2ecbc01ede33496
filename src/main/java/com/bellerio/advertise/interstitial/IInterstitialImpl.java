package com.bellerio.advertise.interstitial;

import com.bellerio.app.CalendarBaseActivity;

/**
 * One interstitial source (TopOn, the app's own ads): loads after a delay in seconds and shows
 * over the page named by sourceFrom.
 */
public interface IInterstitialImpl {
    void loadAndShow(CalendarBaseActivity activity, int delaySeconds, InterstitialCallback callback, String sourceFrom);

    /**
     * Shows the loaded ad over activity; dismissDialog takes it down.
     */
    void showDialog(CalendarBaseActivity activity);

    void dismissDialog();

    void destroy();
}

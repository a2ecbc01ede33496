package com.bellerio.advertise.splash;

import android.view.View;
import android.view.ViewGroup;

import com.bellerio.activity.CalendarActivity;

/**
 * One splash source: starts the ad in the container; the activity hears the outcome. Each
 * callback carries the source id (0 the app's own ads, 2 TopOn).
 */
public interface IAdSplash {
    /**
     * The outcome reaches the activity through IAdListener, tagged with the source id.
     */
    void startAdvertise(CalendarActivity activity, ViewGroup container, View skipView, boolean isHot);

    interface IAdListener {
        void onAdPresent(int source);

        void onAdExposure(int source);

        void onAdClick(int source);

        void onAdDismissed(int source);

        void onNoAd(int source);

        /**
         * A click that carries a deep link hands it to the activity along with the source id.
         */
        void dealDeepLink(String deepLink, int source);
    }
}

package com.bellerio.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellerio.analytics.UmengTracker;

/**
 * Registered by CalendarApplication: tells the statistics SDK when each screen is resumed and
 * paused, so it counts sessions and time in the app.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Every activity passes through here, so no activity needs its own session call.
        UmengTracker.INSTANCE.resumeSession(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Pairs with resumeSession for the same activity, so time is counted per screen.
        UmengTracker.INSTANCE.pauseSession(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}

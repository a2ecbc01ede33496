package com.bellerio.utils;

import android.os.SystemClock;

public class ClickUtils {

    private static final long MIN_INTERVAL_MILLIS = 500L;

    private static long lastClickTime;

    /**
     * True when the last accepted call came less than 500 ms ago; only an accepted call resets the
     * clock.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Zero means nothing has been accepted yet, so the first call always passes.
        // elapsedRealtime is not moved by wall-clock changes.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MILLIS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

package com.welvalor.sdk.util;

import android.os.SystemClock;

public class ClickUtil {

    private static final long MIN_INTERVAL_MS = 800L;
    /**
     * One timestamp is shared by every caller, so a click on one view blocks clicks on all others.
     */
    private static long lastClickTime;

    /**
     * True when the previous accepted click was less than 800 ms ago.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected click leaves lastClickTime unchanged; 0 means no click has been accepted yet.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

package com.galdetix.permissionsdk.listener;

import android.os.SystemClock;
import android.view.View;

/** Passes a click on only when the last one was at least 500 ms ago. */
public class ThrottleClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 500L;
    private final View.OnClickListener listener;
    private long lastClickTime;

    public ThrottleClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime keeps counting when the wall clock changes. Example: clicks at 1000,
        // 1300 and 1600 ms; the second is dropped and the third passes, because 1600 - 1000 = 600.
        if (now - lastClickTime < INTERVAL_MS) {
            return;
        }
        // Only clicks that pass restart the window; dropped ones do not move it.
        lastClickTime = now;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}

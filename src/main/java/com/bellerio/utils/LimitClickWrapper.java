package com.bellerio.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to the wrapped listener unless the previous one it passed came less than
 * {@link #MIN_INTERVAL_MILLIS} ago; each wrapper keeps its own time.
 */
public class LimitClickWrapper implements View.OnClickListener {

    public static final long MIN_INTERVAL_MILLIS = 500L;

    private final View.OnClickListener listener;

    private long lastClickTime;

    public LimitClickWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A time of 0 means nothing has passed yet, so the first click always goes through.
        // elapsedRealtime does not jump when the wall clock is changed.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MILLIS) {
            return;
        }
        // Only clicks that pass reset the time. With clicks at 1000, 1300 and 1600 ms, the first
        // and third pass.
        lastClickTime = now;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}

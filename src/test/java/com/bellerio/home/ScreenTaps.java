package com.bellerio.home;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: a finger's tap at the middle of a laid-out view (scrolled into its window first), sent through the
 * window's root as a touch would be, so it reaches whatever the user's finger would.
 */
public final class ScreenTaps {
    private ScreenTaps() {
    }

    public static void tap(View view) {
        // With immediate true the scroll skips its animation, so one looper idle leaves the view
        // at its final place before its position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap point is the view's middle. A view at (100, 40) in its window, 80 wide and 30
        // high, is tapped at (140, 55).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down by 50 ms, well under the long-press timeout, so the view reads
        // it as a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}

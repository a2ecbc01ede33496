/*
 * Drives DragView with raw touch events inside a 100 by 100 FrameLayout and checks that a mostly
 * vertical drag never reaches its click listener.
 */
package com.bellerio.weather.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DragViewTest {

    @Test
    public void aStraightDownDragIsNoClick() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        DragView view = new DragView(RuntimeEnvironment.getApplication());
        parent.addView(view, 100, 100);
        int[] clicks = {0};
        view.setOnDragViewClickListener(() -> clicks[0]++);
        long t = SystemClock.uptimeMillis();
        // Down at (100,100), move to (102,200), up there: 2 px sideways and 100 px down within 100
        // ms, far beyond a tap, so the click count must stay 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 102, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 102, 200, 0));
        assertEquals(0, clicks[0]);
    }
}

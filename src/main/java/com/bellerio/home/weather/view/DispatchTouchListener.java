/*
 * Callback contract with a single method that receives a MotionEvent.
 */
package com.bellerio.home.weather.view;

import android.view.MotionEvent;

public interface DispatchTouchListener {

    void dispatchTouchEvent(MotionEvent event);
}

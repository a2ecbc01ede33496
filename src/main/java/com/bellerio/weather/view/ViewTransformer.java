/*
 * Exposes a text view's layout width and its X/Y rotation as getter and setter pairs; getWidth
 * returns the raw params value, which can be the MATCH_PARENT or WRAP_CONTENT constant rather than
 * pixels.
 */
package com.bellerio.weather.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewTransformer {
    private int cachedWidth;
    private View view;

    public ViewTransformer(TextView view){
        this.view = view;
    }


    public int getWidth() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params.width;
    }

    public void setRotationX(float value) {
        view.setRotationX(value);
    }

    public void setRotationY(float value) {
        view.setRotationY(value);
    }

    /**
     * requestLayout is needed for the changed params to take effect.
     */
    public void setWidth(int value) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = value;
        view.requestLayout();
    }
}

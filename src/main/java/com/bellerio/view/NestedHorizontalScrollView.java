package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view for use inside a vertical list: once a drag is mostly sideways and the
 * view can still scroll that way, the parents are kept from taking the gesture.
 */
public class NestedHorizontalScrollView extends HorizontalScrollView {

    private float downX;
    private float downY;

    public NestedHorizontalScrollView(Context context) {
        super(context);
    }

    public NestedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claims the gesture on touch down, before its direction is known, so a parent
                // cannot take it on the first move.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // A tie counts as sideways, so an exact diagonal stays with this view.
                boolean sideways = Math.abs(dx) >= Math.abs(dy);
                // A finger moving left (dx < 0) scrolls the content right (direction 1). At the
                // edge in that direction, or on a mostly vertical drag, the parents may intercept
                // again.
                getParent().requestDisallowInterceptTouchEvent(sideways && canScrollHorizontally(dx < 0 ? 1 : -1));
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

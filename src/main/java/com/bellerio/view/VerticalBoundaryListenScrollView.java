/*
 * A ScrollView that works out on each scroll change whether it is at the top, at the bottom or in
 * between. It keeps that in two flags, readable through isAtTop and isAtBottom, and reports it to
 * an optional listener.
 */
package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class VerticalBoundaryListenScrollView extends ScrollView {
    /**
     * Starts at the top, before any scroll event arrives.
     */
    private boolean atTop = true;
    private boolean atBottom = false;

    private ISmartScrollChangedListener scrollListener;

    public VerticalBoundaryListenScrollView(Context context) {
        super(context);
    }

    public VerticalBoundaryListenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalBoundaryListenScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * At the top the listener gets onScrolledToTop and then onScrolling; at the bottom only
     * onScrolledToBottom; anywhere else only onScrolling.
     */
    private void notifyScrollState() {
        if (scrollListener != null) {
            if (atTop) {
                scrollListener.onScrolledToTop();
                scrollListener.onScrolling();
            } else if (atBottom) {
                scrollListener.onScrolledToBottom();
            } else {
                scrollListener.onScrolling();
            }
        }
    }

    public boolean isAtTop() {
        return atTop;
    }

    public boolean isAtBottom() {
        return atBottom;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Bottom needs an exact match of the scroll offset plus inner height against the first
        // child's height. With a 1000 px child, a 400 px view and no padding, scrollY 600 counts
        // as bottom and 599 does not.
        if (getScrollY() == 0) {
            atTop = true;
            atBottom = false;
        } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom()
                == getChildAt(0).getHeight()) {
            atBottom = true;
            atTop = false;
        } else {
            atTop = false;
            atBottom = false;
        }
        notifyScrollState();
    }

    public void setSmartScrollChangedListener(ISmartScrollChangedListener listener) {
        scrollListener = listener;
    }

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();

        void onScrolling();
    }

}

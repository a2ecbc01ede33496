package com.bellerio.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh around one content view (the first child from XML). Pulling the content down
 * at its top shows the header above it; releasing past the header's height starts a refresh and
 * tells the listener, and finishRefresh slides it back. Pulling up at the content's end asks the
 * listener for more. With the draw type NONE the layout does not pull at all.
 */
public class RefreshLayout extends FrameLayout {

    public enum RefreshDrawType {
        /** The header is drawn above the content and follows it down. */
        FOLLOW,
        /** No pull and no header. */
        NONE
    }

    public interface RefreshListener {
        void onRefreshEvent();

        void onLoadMoreEvent();
    }

    /**
     * The content moves half as far as the finger: a 100px drag moves it 50px.
     */
    private static final float DRAG_RATE = 0.5f;

    private RefreshDrawType drawType = RefreshDrawType.FOLLOW;
    private RefreshListener refreshListener;
    private ColorRefreshHeader header;
    private View content;

    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging = false;
    private boolean refreshing = false;
    private float offset = 0f;
    private ValueAnimator offsetAnimator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDrawType(RefreshDrawType drawType) {
        // A null draw type is treated as NONE.
        this.drawType = drawType == null ? RefreshDrawType.NONE : drawType;
        // A running refresh is left in place; finishRefresh collapses it later.
        if (this.drawType == RefreshDrawType.NONE && !refreshing) {
            animateOffsetTo(0f);
        }
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setHeader(ColorRefreshHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        if (header != null) {
            addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Places the new header at the current pull offset right away.
            applyOffset(offset);
        }
    }

    /**
     * Ends the refresh and slides the content back up.
     */
    public void finishRefresh() {
        if (header != null) {
            header.onFinish();
        }
        refreshing = false;
        animateOffsetTo(0f);
    }

    private View getContent() {
        // The cache is dropped once the view is no longer a child. The content is then the first
        // child that is not the header.
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    private int headerHeight() {
        // This is 0 until the header has been measured, and a height of 0 never starts a refresh.
        return header == null ? 0 : header.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-applies the offset after layout, so the header position follows its newly measured
        // height.
        applyOffset(offset);
    }

    private void applyOffset(float value) {
        offset = value;
        View target = getContent();
        if (target != null) {
            target.setTranslationY(value);
        }
        if (header != null) {
            // The header sits its own height above the content: at offset 0 it is fully above the
            // top edge.
            header.setTranslationY(value - headerHeight());
            header.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        }
    }

    private boolean canPull() {
        View target = getContent();
        // The content counts as at its top when it cannot scroll up any further.
        return drawType != RefreshDrawType.NONE && header != null && !refreshing
                && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // downY is recorded here so that it is also set when a child takes the down event and
            // onInterceptTouchEvent or onTouchEvent sees only later events.
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !dragging) {
            View target = getContent();
            // Asks for more after an upward swipe longer than three touch slops (for example 24px
            // with a slop of 8) once the content cannot scroll further down. This fires once per
            // release and never after a pull.
            if (drawType != RefreshDrawType.NONE && refreshListener != null && target != null
                    && downY - ev.getY() > touchSlop * 3 && !target.canScrollVertically(1)) {
                refreshListener.onLoadMoreEvent();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The slop is measured from the down point, and only a downward move can start a
                // pull.
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    // Restarting from the current position keeps the slop distance from jumping
                    // the content.
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down event is claimed only when a pull is possible; otherwise it goes to
                // views below.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    lastY = ev.getY();
                }
                if (dragging) {
                    float dy = (ev.getY() - lastY) * DRAG_RATE;
                    lastY = ev.getY();
                    // The offset never goes below 0, so pulling back up stops at the resting
                    // position.
                    applyOffset(Math.max(0f, offset + dy));
                    if (header != null && headerHeight() > 0) {
                        // The pull fraction reaches 1 at the header's height and goes above 1
                        // beyond it.
                        header.onPull(offset / headerHeight());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Releasing at or past the header's height holds the header open at that
                    // height while refreshing.
                    if (header != null && offset >= headerHeight() && headerHeight() > 0) {
                        refreshing = true;
                        animateOffsetTo(headerHeight());
                        header.onRefreshing();
                        if (refreshListener != null) {
                            refreshListener.onRefreshEvent();
                        }
                    } else {
                        animateOffsetTo(0f);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void animateOffsetTo(float target) {
        if (offsetAnimator != null) {
            // The previous animation is cancelled so that two animators do not fight over the
            // offset.
            offsetAnimator.cancel();
        }
        // Starting from the current offset lets an interrupted animation continue smoothly; it
        // runs for 200 ms.
        offsetAnimator = ValueAnimator.ofFloat(offset, target).setDuration(200);
        offsetAnimator.addUpdateListener(animation -> applyOffset((Float) animation.getAnimatedValue()));
        offsetAnimator.start();
    }
}

package com.bellerio.view.consecutivescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stacks its children vertically and scrolls them as one page. A child that scrolls by itself (a
 * list or a pager of lists, sized to the layout's height when its height is match_parent or 0)
 * scrolls on once the layout has reached its end, and hands the rest back on the way up, through
 * nested scrolling. Scrolling can be switched off (e.g. while the content is locked).
 */
public class ConsecutiveScrollerLayout extends ViewGroup {

    public interface OnScrollChangeListener {
        /**
         * @param scrollState SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING or SCROLL_STATE_SETTLING
         */
        void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState);
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private boolean canScrollVertically = true;
    private OnScrollChangeListener onScrollChangeListener;
    private int scrollState = SCROLL_STATE_IDLE;

    /**
     * How far the layout itself can scroll: content height minus inner height, never below 0. It
     * is recomputed on every measure.
     */
    private int scrollRange = 0;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float downX;
    private float downY;
    private float lastY;
    private boolean beingDragged = false;
    /**
     * The last total scroll passed to the listener. State-only callbacks report it as both the new
     * and the old value.
     */
    private int lastReportedScrollY = 0;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        this.canScrollVertically = canScrollVertically;
        if (!canScrollVertically) {
            scroller.forceFinished(true);
        }
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    /**
     * Scrolls so that the child holding the given view starts at the top, with that child and the
     * ones below it back at the start of their own content. For a view outside this layout (e.g.
     * a bar above it) the whole page goes back to its top.
     */
    public void scrollToChild(View view) {
        View child = findDirectChild(view);
        scroller.forceFinished(true);
        // With no matching child, every child's content is reset from index 0, and the page
        // returns to its top.
        int first = child == null ? 0 : indexOfChild(child);
        for (int i = first; i < getChildCount(); i++) {
            scrollContentToTop(getChildAt(i));
        }
        if (child == null) {
            scrollToClamped(0);
        } else {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Example: child top 500, topMargin 20, paddingTop 10 gives a scroll of 470, clamped
            // to 0..scrollRange.
            scrollToClamped(child.getTop() - lp.topMargin - getPaddingTop());
        }
        // The state is set before the scroll is reported, so the listener sees IDLE for this jump.
        setScrollState(SCROLL_STATE_IDLE);
        dispatchScrollChange();
    }

    private static void scrollContentToTop(View child) {
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).stopScroll();
            ((RecyclerView) child).scrollToPosition(0);
        } else if (child instanceof AbsListView) {
            ((AbsListView) child).setSelection(0);
        } else if (child.canScrollVertically(-1)) {
            // Any other view that can scroll back is returned to y 0, keeping its x.
            child.scrollTo(child.getScrollX(), 0);
        }
    }

    public void scrollToChildView(View view) {
        scrollToChild(view);
    }

    public void setScrollView(View view) {
        scrollToChild(view);
    }

    /**
     * Walks up the parent chain to the ancestor, or the view itself, whose parent is this layout.
     * It returns null for a null view or one outside the layout.
     */
    private View findDirectChild(View view) {
        View current = view;
        while (current != null) {
            ViewParent parent = current.getParent();
            if (parent == this) {
                return current;
            }
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(
                    MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth), MeasureSpec.EXACTLY),
                    lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec;
            // Example: inner height 1000 with margins 10 and 10 gives an exact height of 980.
            if (lp.height == LayoutParams.MATCH_PARENT || lp.height == 0) {
                // Fills one screen of the layout and scrolls its own content.
                childHeightSpec = MeasureSpec.makeMeasureSpec(
                        Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.WRAP_CONTENT) {
                // Unbounded, so the child takes its full content height, and the layout scrolls
                // through it.
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }
            child.measure(childWidthSpec, childHeightSpec);
            contentHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        // Under an UNSPECIFIED parent the layout takes its whole content height, so scrollRange
        // comes out 0.
        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? contentHeight + getPaddingTop() + getPaddingBottom() : height;
        setMeasuredDimension(width, measuredHeight);
        // Example: children totalling 2400 in a layout 1000 high with no padding give a
        // scrollRange of 1400.
        scrollRange = Math.max(0, contentHeight - (measuredHeight - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        // When content shrinks, the scroll is pulled back into range so no space is left below the
        // last child.
        if (getScrollY() > scrollRange) {
            scrollToClamped(scrollRange);
        }
    }

    private void scrollToClamped(int y) {
        // Clamped to 0..scrollRange. An equal target skips scrollTo and so sends no extra scroll
        // change.
        int target = Math.max(0, Math.min(scrollRange, y));
        if (target != getScrollY()) {
            scrollTo(0, target);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            // A list's own scrolling is part of the page's scroll position.
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    dispatchScrollChange();
                }
            });
        }
    }

    /**
     * The scroll position of the whole page: the layout's own scroll plus the lists' scrolled
     * content.
     */
    private int getTotalScrollY() {
        // Example: layout scrolled 300 plus a list offset of 1200 gives 1500. Only RecyclerView
        // children are counted.
        int total = getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                total += ((RecyclerView) child).computeVerticalScrollOffset();
            }
        }
        return total;
    }

    private void dispatchScrollChange() {
        int scrollY = getTotalScrollY();
        int oldScrollY = lastReportedScrollY;
        lastReportedScrollY = scrollY;
        // The last value is stored even with no listener, so a later listener gets a correct old
        // value. Unchanged totals are not reported.
        if (onScrollChangeListener != null && scrollY != oldScrollY) {
            onScrollChangeListener.onScrollChange(this, scrollY, oldScrollY, scrollState);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dispatchScrollChange();
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onScrollChangeListener != null) {
                onScrollChangeListener.onScrollChange(this, lastReportedScrollY, lastReportedScrollY, state);
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (!canScrollVertically) {
            return false;
        }
        // Only the layout's own scroll counts here, not the children's content.
        return direction > 0 ? getScrollY() < scrollRange : getScrollY() > 0;
    }

    /**
     * True when the touched child scrolls by itself, so that it gets the gesture and shares it
     * through nested scrolling.
     */
    private boolean isOverScrollableChild(float x, float y) {
        // Touch y is in view coordinates; adding the scroll puts it in the children's coordinates.
        // Children are searched from last to first, so the one drawn on top wins.
        float contentY = y + getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && contentY >= child.getTop() && contentY < child.getBottom()) {
                // A child that can scroll neither way is dragged as part of the page.
                return child.canScrollVertically(1) || child.canScrollVertically(-1);
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = ev.getY();
                // A down during a running fling stops it and is intercepted at once, so the finger
                // catches the page.
                beingDragged = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                // The gesture is taken only when it passes the slop, is more vertical than
                // horizontal, the page has room, and it did not start on a self-scrolling child.
                if (!beingDragged && canScrollVertically && scrollRange > 0
                        && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)
                        && !isOverScrollableChild(downX, downY)) {
                    beingDragged = true;
                    lastY = ev.getY();
                    setScrollState(SCROLL_STATE_DRAGGING);
                    if (getParent() != null) {
                        // Keeps ancestors from taking the rest of this gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrolling switched off, touches are not handled here.
        if (!canScrollVertically) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = ev.getY();
                scroller.forceFinished(true);
                // True on down so the rest of the gesture is delivered here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && Math.abs(ev.getY() - downY) > touchSlop) {
                    beingDragged = true;
                    lastY = ev.getY();
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (beingDragged) {
                    // Example: lastY 500 and y 480 (finger moving up) scroll the page down by 20.
                    scrollToClamped(getScrollY() + (int) (lastY - ev.getY()));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    // Pixels per second, capped at the maximum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // Negated: a finger moving up gives a negative velocity, but scrollY must
                        // grow.
                        fling(-velocity);
                    } else {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                }
                beingDragged = false;
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                setScrollState(SCROLL_STATE_IDLE);
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void fling(int velocityY) {
        // The fling is bounded to 0..scrollRange, with no overscroll.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, scrollRange);
        setScrollState(SCROLL_STATE_SETTLING);
        // Drives computeScroll on the next frame.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Clamped again, since scrollRange can shrink while a fling runs.
            scrollToClamped(scroller.getCurrY());
            if (scroller.isFinished()) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return canScrollVertically && (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (!canScrollVertically) {
            return;
        }
        int oldScrollY = getScrollY();
        if (dy > 0 && oldScrollY < scrollRange) {
            // Moving on: the layout scrolls to its end before the child scrolls.
            scrollToClamped(oldScrollY + dy);
        } else if (dy < 0 && oldScrollY > 0 && !target.canScrollVertically(-1)) {
            // Moving back: the child first returns to its top, then the layout scrolls.
            scrollToClamped(oldScrollY + dy);
        }
        // The child scrolls only what is left. Example: dy 50 with 20 left in the layout gives
        // consumed 20, and the child scrolls 30.
        consumed[1] = getScrollY() - oldScrollY;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (canScrollVertically && dyUnconsumed != 0) {
            // What the child could not use, at its end or top, moves the layout instead.
            scrollToClamped(getScrollY() + dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (!canScrollVertically) {
            return false;
        }
        // Same conditions as onNestedPreScroll. Returning true takes the fling from the child.
        // Nested velocity is already in scroll direction, so it is not negated.
        if ((velocityY > 0 && getScrollY() < scrollRange)
                || (velocityY < 0 && getScrollY() > 0 && !target.canScrollVertically(-1))) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }
}

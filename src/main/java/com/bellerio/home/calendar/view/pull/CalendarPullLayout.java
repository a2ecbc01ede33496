package com.bellerio.home.calendar.view.pull;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.widget.motto.MottoLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Pull-down container of the calendar tab. Dragging down while the card list is at its top moves
 * the content down; released past a third of the height it expands (the content slides out, the
 * listener is told) and otherwise springs back. Each offset is posted as a {@link PullOffset} with
 * the home tab bar's alpha: 1 when collapsed, 0 when expanded.
 */
public class CalendarPullLayout extends FrameLayout {

    public interface OnPullLayoutExpandListener {
        void onExpand();
    }

    private static final long ANIM_DURATION = 300L;

    /**
     * Minimum finger travel before a downward move counts as a pull, so taps and small jitter
     * still reach the children.
     */
    private final int touchSlop;
    private OnPullLayoutExpandListener expandListener;
    /**
     * While true, touches go straight to the children and no pull starts; only refresh clears it.
     */
    private boolean expanded;
    private boolean dragging;
    private float downY;
    private float lastY;
    /**
     * Current downward translation of the content in px. A drag never makes it negative.
     */
    private float offset;
    private ValueAnimator animator;

    public CalendarPullLayout(@NonNull Context context) {
        this(context, null);
    }

    public CalendarPullLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullLayoutExpandListener(OnPullLayoutExpandListener listener) {
        this.expandListener = listener;
    }

    /**
     * Slides the content out and shows the pulled state.
     */
    public void expand(boolean animate) {
        expanded = true;
        moveTo(getHeight(), animate);
        if (expandListener != null) {
            expandListener.onExpand();
        }
    }

    /**
     * Brings the calendar content back into place.
     */
    public void refresh(boolean animate) {
        expanded = false;
        moveTo(0f, animate);
    }

    /**
     * A back press while expanded collapses the layout and is consumed.
     */
    public boolean handleBackPressed() {
        if (!expanded) {
            return false;
        }
        refresh(true);
        return true;
    }

    /**
     * The home tab bar hides once the pull passes a third, so this layout grows while expanded:
     * the content then slides out to the new height, uncovering the motto page's bottom.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (expanded) {
            // Keeps animating if a slide was already running so it is not cut short; otherwise the
            // content jumps to the new height.
            moveTo(h, animator != null && animator.isRunning());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (expanded) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, and only downward counts, so an upward swipe never
                // starts a pull.
                float dy = ev.getY() - downY;
                // Returning true takes the gesture from the list, and later events arrive in
                // onTouchEvent.
                if (dy > touchSlop && !canContentScrollUp(this)) {
                    dragging = true;
                    // Reset here so the first drag step starts from this point, not from the down
                    // point, and the content does not jump by the slop distance.
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger distance, so the pull feels damped.
                setOffset(Math.max(0f, offset + (event.getY() - lastY) / 2f));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The threshold is a third of the height, e.g. 600 px on an 1800 px layout.
                // Because the pull is halved, the finger travels about 1200 px.
                if (offset > getHeight() / 3f) {
                    expand(true);
                } else {
                    refresh(true);
                }
                return true;
            default:
                // Other actions during a drag are consumed too, so the children never see part of
                // a gesture.
                return true;
        }
    }

    private void moveTo(float target, boolean animate) {
        // Any running slide is cancelled first, so two animators never write the offset at once.
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            setOffset(target);
            return;
        }
        // Starts from the current offset, so an interrupted slide continues from where the content
        // stood.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        translateContent(this, value);
        int height = getHeight();
        // Alpha reaches 0 at a third of the height. With height 1800, offset 300 gives 0.5 and
        // offset 600 or more gives 0. Before layout (height 0), any pull hides the bar.
        float alpha = height > 0 ? Math.max(0f, 1f - value * 3f / height) : (value > 0 ? 0f : 1f);
        // Posted on every offset change, including each animation frame.
        EventBus.getDefault().post(new PullOffset(alpha));
    }

    /**
     * Moves the calendar content; the motto page (behind it, in the same container) stays in place.
     */
    private static void translateContent(android.view.ViewGroup parent, float value) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof MottoLayout) {
                continue;
            }
            // Descends only into groups that hold the motto page, so that page stays put while its
            // siblings move. Other children move as a whole.
            if (child instanceof android.view.ViewGroup && holdsMotto((android.view.ViewGroup) child)) {
                translateContent((android.view.ViewGroup) child, value);
            } else {
                child.setTranslationY(value);
            }
        }
    }

    private static boolean holdsMotto(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof MottoLayout) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a vertical list inside can still scroll towards its top, so the pull must wait. The
     * first item's position and top are read rather than canScrollVertically, which stays true at the
     * top when the first item is 0 px high (the empty operation row).
     */
    private static boolean canContentScrollUp(View view) {
        // Hidden lists are skipped, so an invisible list cannot block the pull.
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView list = (RecyclerView) view;
            if (list.getLayoutManager() == null || !list.getLayoutManager().canScrollVertically()
                    || list.getChildCount() == 0) {
                return false;
            }
            View first = list.getChildAt(0);
            // The list is not at its top if its first visible child is past adapter position 0, or
            // that child's top lies above the padding.
            return list.getChildAdapterPosition(first) > 0 || first.getTop() < list.getPaddingTop();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Any list below that can still scroll up makes the whole layout wait.
                if (canContentScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}

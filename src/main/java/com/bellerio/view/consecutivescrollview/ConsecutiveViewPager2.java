package com.bellerio.view.consecutivescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A ViewPager2 for ConsecutiveScrollerLayout. Before a horizontal swipe turns the page, the slide
 * listener is asked (pre is true for the next page, false for the previous one); when it answers
 * true the pager does not turn for that swipe.
 */
public class ConsecutiveViewPager2 extends FrameLayout {

    public interface OnSlideListener {
        /**
         * @return true to stop the pager from turning to that page
         */
        boolean onSlide(boolean pre);
    }

    private final ViewPager2 viewPager2;
    private final int touchSlop;
    private OnSlideListener onSlideListener;
    private float downX;
    private float downY;
    /**
     * Ensures the slide listener is asked at most once per gesture.
     */
    private boolean slideDecided = false;

    public ConsecutiveViewPager2(Context context) {
        this(context, null);
    }

    public ConsecutiveViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsecutiveViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        viewPager2.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return viewPager2.getAdapter();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager2.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return viewPager2.getCurrentItem();
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager2.setOffscreenPageLimit(limit);
    }

    public int getOffscreenPageLimit() {
        return viewPager2.getOffscreenPageLimit();
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.onSlideListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                slideDecided = false;
                // Input is enabled again on each down, so a block from the previous swipe does not
                // carry over.
                viewPager2.setUserInputEnabled(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Asked only once the drag passes the slop and is more horizontal than vertical.
                if (!slideDecided && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    slideDecided = true;
                    // Moving the finger left turns to the next page.
                    if (onSlideListener != null && onSlideListener.onSlide(dx < 0)) {
                        // The pager ignores the rest of this swipe while input is off.
                        viewPager2.setUserInputEnabled(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The up or cancel is passed on before input is enabled again, so it reaches the
                // pager while the swipe is still blocked.
                boolean result = super.dispatchTouchEvent(ev);
                viewPager2.setUserInputEnabled(true);
                return result;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Provides a floating frame the user drags within the screen, whose height excludes the status
 * bar. setupPosition, run from the constructor, makes the view its own touch listener and, after
 * layout, parks it bottom-right through its margins. onTouch moves it with raw pointer
 * coordinates. On release it either snaps to the nearer side through animateTo or, for a short
 * movement, lets onTouchEvent report a click. The parent must supply MarginLayoutParams for the
 * casts.
 */
package com.bellerio.weather.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DragView extends FrameLayout implements View.OnTouchListener {
    public interface onDragViewClickListener {
        void onDragViewClick();
    }
    /**
     * Pixel threshold: a press that ends less than this far from where it began, on both axes,
     * counts as a click.
     */
    private static final int DIS = 6;
    private Context context;
    private int lastX;
    private int lastY;
    private int pressDownX;
    private int pressDownY;
    private int viewLeft;
    private int viewTop;
    private int screenWidth;
    private int screenHeight;
    private ViewGroup.MarginLayoutParams layoutParams;
    private onDragViewClickListener clickListener;

    private boolean dragging = false;
    /**
     *  最终的的手指抬起放下的坐标
     */
    private int releaseX;
    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        // Taking off the status bar height keeps the bottom clamp and the starting position inside
        // the area below it.
        screenHeight = metrics.heightPixels - getStatusBarHeight();
        setupPosition();
    }

    /**
     * leftMargin follows the animated fraction over 800 ms. Toward the left it shrinks from from
     * to 0; otherwise it grows from from to screenWidth - getWidth(), the right edge. With from
     * 300, width 100 and a 1080 screen, the halfway frame is 300 + 680 * 0.5 = 640.
     */
    public void animateTo(final int from, int to, final boolean toLeft) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to).setDuration(800);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (toLeft) {
                    layoutParams.leftMargin = (int) (from * (1 - animation.getAnimatedFraction()));
                } else {
                    layoutParams.leftMargin = (int) (from + (screenWidth - from - getWidth()) * animation.getAnimatedFraction());
                }
                setLayoutParams(layoutParams);

            }
        });
            
        valueAnimator.start();

    }


    public void setupPosition() {
        setOnTouchListener(this);
        // Posted so it runs after layout, when getWidth and getHeight are measured; a 1080 by 1800
        // area and a 100 by 100 view give a left margin of 980 and a top margin of 1700.
        post(new Runnable() {
            @Override
            public void run() {
                layoutParams = (MarginLayoutParams) getLayoutParams();
                layoutParams.topMargin = screenHeight - getHeight();
                layoutParams.leftMargin = screenWidth - getWidth();
                setLayoutParams(layoutParams);
            }
        });

    }

    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int ea = event.getAction();
        boolean flag;
        switch (ea) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                // The distance from this point, along either axis, decides between a click and a drag.
                pressDownX = lastX;
                pressDownY = lastY;
                flag = true;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // The view moves by the change since the previous event and is clamped on each
                // side: left 10 with dx -30 gives -20, which is reset to 0, with right set to the
                // view width.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                viewLeft = view.getLeft() + dx;
                viewTop = view.getTop() + dy;
                int right = view.getRight() + dx;
                int bottom = view.getBottom() + dy;
                //往左偏移就拉回
                if (viewLeft < 0) {
                    viewLeft = 0;
                    right = viewLeft + view.getWidth();
                }
                //往右偏移就拉回
                if (right > screenWidth) {
                    viewLeft = screenWidth - view.getWidth();
                    right = screenWidth;
                }
                //往上偏移就拉回
                if (viewTop < 0) {
                    viewTop = 0;
                    bottom = viewTop + view.getHeight();
                }
                //往下偏移就拉回
                if (bottom > screenHeight) {
                    viewTop = screenHeight - view.getHeight();
                    bottom = screenHeight;
                }
                // layout() moves the view without touching its params, so a later layout pass
                // would lose the position unless the release step stores it.
                view.layout(viewLeft, viewTop, right, bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                flag = true;
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    layoutParams = (MarginLayoutParams) getLayoutParams();
                    layoutParams.topMargin = viewTop;
                    setLayoutParams(layoutParams);
                }
                releaseX = (int) event.getRawX();
                // Distance is the larger of the two axis movements: 4 px across and 3 px down give
                // 4, which is under DIS, so the press counts as a click.
                int distance = Math.max(Math.abs(pressDownX - releaseX), Math.abs(pressDownY - (int) event.getRawY()));
                //拖动距离不够就继续点击事件
                if (distance < DIS) {
                    // Returning false lets the touch reach onTouchEvent, which fires the click
                    // listener.
                    flag = false;
                }else {
                    flag = true;
                    //左半边吸附
                    if ((viewLeft + view.getWidth() / 2) < screenWidth / 2) {
                        animateTo(viewLeft, screenWidth / 2, true);
                    } else { //右半边吸附
                        animateTo(viewLeft, releaseX, false);
                    }
                }
                break;
            default:
                flag = true;
                break;
        }
        return flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only when onTouch returns false, which here happens only on a short release, so
        // each call reports one click.
        if (clickListener != null) {
            clickListener.onDragViewClick();
        }
        return super.onTouchEvent(event);
    }

    public void setOnDragViewClickListener(onDragViewClickListener mClickListener) {
        this.clickListener = mClickListener;
    }
}

/*
 * Draws a header view over the top of the list that stays pinned while scrolling, and that the
 * next section pushes up and fades out. The host sets the header with setPinnedHeaderView and
 * gives the list an adapter that also implements PinnedHeaderAdapter. onMeasure sizes the header,
 * and onLayout places it and calls updatePinnedHeader, which asks the adapter for the state of the
 * first visible row and positions the header. dispatchDraw paints the header after the rows, and
 * touches in its area go to the header instead of the list.
 */
package com.bellerio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.bellerio.utils.DimenUtils;

public class PinnedHeaderListView extends AutoScrollListView {

    private static final int MAX_ALPHA = 255;

    private PinnedHeaderAdapter adapter;
    private View pinnedHeader;
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;
    private float headerRight;
    private float headerBottom;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void updatePinnedHeader(int firstVisibleItem) {
        if (pinnedHeader == null || adapter == null) {
            return;
        }

        int newTop = 0;
        int viewTopOffset = 0;
        int alpha = MAX_ALPHA;
        int section = firstVisibleItem;
        int pinnedHeaderState = adapter.getPinnedHeaderState(section);

        switch (pinnedHeaderState) {
            case PinnedHeaderAdapter.PINNED_HEADER_GONE: {
                headerVisible = false;
                break;
            }
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE: {
                adapter.configurePinnedHeader(pinnedHeader, section, MAX_ALPHA);
                if (pinnedHeader.getTop() != newTop) {
                    pinnedHeader.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            }
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP: {
                // viewTopOffset is 0, so this is the first visible row, whose bottom edge pushes
                // the header.
                View firstView = getChildAt(viewTopOffset);
                int bottom = 0;
                if (firstView != null) {
                    bottom = firstView.getBottom();
                }
                int headerHeight = pinnedHeader.getHeight();
                // When that row's bottom is above the header's lower edge, the header moves up by
                // the gap and fades in proportion. For example, a 100 px header over a row ending
                // at 40 gives newTop -60 and alpha 255 * 40 / 100 = 102.
                if (bottom < headerHeight) {
                    newTop = bottom - headerHeight;
                    alpha = MAX_ALPHA * (headerHeight + newTop) / headerHeight;
                } else {
                    newTop = 0;
                }
                adapter.configurePinnedHeader(pinnedHeader, section, alpha);
                if (pinnedHeader.getTop() != newTop) {
                    // The local headerHeight above is the view's current height, while
                    // this.headerHeight is the measured height from onMeasure.
                    pinnedHeader.layout(0, newTop, headerWidth, this.headerHeight + newTop);
                }
                headerVisible = true;
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after super.dispatchDraw so the header sits on top of the rows.
            drawChild(canvas, pinnedHeader, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (headerVisible && pinnedHeader != null) {
            // Compares raw screen coordinates with the header's measured size and consumes the
            // event, so the list does not also handle it.
            if (ev.getRawX() <= headerRight &&
                    ev.getRawY() <= headerBottom) {
                pinnedHeader.dispatchTouchEvent(ev);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pinnedHeader != null) {
            pinnedHeader.layout(0, 0, headerWidth, headerHeight);
            updatePinnedHeader(getFirstVisiblePosition());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pinnedHeader != null) {
            // The header is measured against the list's own size limits.
            measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
            headerWidth = pinnedHeader.getMeasuredWidth();
            headerHeight = pinnedHeader.getMeasuredHeight();
            // headerRight and headerBottom are the measured pixel size itself.
            headerRight = headerWidth;
            headerBottom = headerHeight;
        }
    }

    public void setPinnedHeaderView(View view) {
        pinnedHeader = view;

        if (pinnedHeader != null) {
            setFadingEdgeLength(0);
        }
        // requestLayout makes onMeasure and onLayout run again, so the new header gets sized and
        // placed.
        requestLayout();
    }

    @Override
    public void setSelectionFromTop(int position, int y) {
        super.setSelectionFromTop(position, y);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must implement PinnedHeaderAdapter, or this cast throws ClassCastException.
        this.adapter = (PinnedHeaderAdapter) adapter;
    }

    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;

        int PINNED_HEADER_VISIBLE = 1;

        int PINNED_HEADER_PUSHED_UP = 2;

        void configurePinnedHeader(View header, int position, int alpha);

        int getPinnedHeaderState(int position);
    }
}

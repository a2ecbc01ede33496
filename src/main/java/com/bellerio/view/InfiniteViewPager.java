package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellerio.adapter.InfinitePagerAdapter;

/**
 * A pager that pages endlessly over an InfinitePagerAdapter. Items given to setCurrentItem count
 * from the middle of the virtual range (offsetAmount), so 0 is the starting page and -1 the one
 * before it; getCurrentItem and the page callbacks give absolute positions, which
 * getRealPosition maps onto the real pages. A real height, when set, overrides the measured one.
 */
public class InfiniteViewPager extends ViewPager {

    private int realHeight = 0;

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the adapter and shows the page at the given item without animation.
     */
    public void setAdapterAt(PagerAdapter adapter, int item) {
        // The adapter must be set first, because the offset is read from it.
        setAdapter(adapter);
        super.setCurrentItem(getOffsetAmount() + item, false);
    }

    @Override
    public void setCurrentItem(int item) {
        // The offset is added here, so passing an absolute position such as getCurrentItem() would
        // shift the page twice.
        super.setCurrentItem(getOffsetAmount() + item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(getOffsetAmount() + item, smoothScroll);
    }

    /**
     * The absolute position of item 0: the middle of the virtual range, a multiple of the real
     * count, so that it maps onto real page 0. A single page is not repeated.
     */
    public int getOffsetAmount() {
        // realCount × REPEAT_FACTOR is a multiple of realCount, so getRealPosition of it is 0.
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof InfinitePagerAdapter) {
            int realCount = ((InfinitePagerAdapter) adapter).getRealCount();
            if (realCount > 1) {
                return realCount * InfinitePagerAdapter.REPEAT_FACTOR;
            }
        }
        return 0;
    }

    public int getRealPosition(int position) {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof InfinitePagerAdapter) {
            int realCount = ((InfinitePagerAdapter) adapter).getRealCount();
            // Example: position 12 over 5 real pages gives page 2. No real pages gives 0 rather
            // than dividing by zero.
            if (realCount > 0) {
                return position % realCount;
            }
            return 0;
        }
        // Any other adapter's positions are already real.
        return position;
    }

    public int getRealHeight() {
        return realHeight;
    }

    public void setRealHeight(int realHeight) {
        this.realHeight = realHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero or less keeps the height the parent asked for.
        if (realHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

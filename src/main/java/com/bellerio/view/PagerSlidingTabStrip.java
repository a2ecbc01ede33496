/*
 * Shows one tab per ViewPager page in a horizontally scrolling row of equal-weight TextViews built
 * from the adapter. setViewPager hooks a page listener and an adapter observer. Page scrolls
 * record the position and offset that onDraw uses to slide the indicator, and they scroll the
 * strip to centre the tab. Selection recolours the tabs, and any adapter change rebuilds them. The
 * pager must already have its adapter when setViewPager is called.
 */
package com.bellerio.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellerio.R;

/**
 * Tabs for a ViewPager: one tab per page titled by the adapter's page title, an indicator line
 * under the current tab that follows the swipe, and a tap on a tab turns to its page. The strip
 * scrolls sideways when the tabs do not fit.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The selected colour is used by both the tab text and the indicator paint.
     */
    private static final int SELECTED_TEXT_COLOR = Color.parseColor("#FFE04F4C");
    private static final int TEXT_COLOR = Color.parseColor("#FF333333");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Two dp in pixels, for example 6 px at density 3.
     */
    private final int indicatorHeight;

    private ViewPager pager;
    private PagerAdapter observedAdapter;
    private int currentPosition = 0;
    /**
     * Fraction from 0 to 1 of the way from currentPosition toward the next page.
     */
    private float currentPositionOffset = 0f;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a swipe, position is the page at the left edge and positionOffset is how far
            // the next one has come in.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Colours change only when a page is selected, not during the drag.
            updateTabStyles(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the swipe settles, the strip snaps to the exact current page so no part-way
            // scroll stays.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                scrollToTab(pager.getCurrentItem(), 0f);
            }
        }
    };

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fillViewport stretches the tab row to at least the strip's width, so weighted tabs share
        // it equally when their text fits.
        setFillViewport(true);
        // onDraw has to run, because it draws the indicator.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint.setColor(SELECTED_TEXT_COLOR);
    }

    public void setViewPager(ViewPager pager) {
        // The old pager and adapter are released first, so their callbacks no longer drive this
        // strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
            observedAdapter = null;
        }
        this.pager = pager;
        // Without an adapter no tabs are built. An adapter set later is only picked up by calling
        // setViewPager again.
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        observedAdapter = pager.getAdapter();
        observedAdapter.registerDataSetObserver(adapterObserver);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch. A count of 0 leaves an empty row, and onDraw then draws
        // nothing.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The root of view_psts_tab has to be a TextView, or this cast throws
            // ClassCastException.
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_psts_tab, tabsContainer, false);
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            // Each listener keeps its own copy of the index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // After a rebuild, the state is read back from the pager so the indicator and colours
        // match it.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles(currentPosition);
        // Posted so the scroll runs after the new tabs are laid out. Before that their left and
        // width are 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToTab(currentPosition, 0f);
            }
        });
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == selected ? SELECTED_TEXT_COLOR : TEXT_COLOR);
            }
            // setSelected also lets state-based drawables in the tab layout react.
            child.setSelected(i == selected);
        }
    }

    private void scrollToTab(int position, float offset) {
        // Positions outside the tabs, such as during a rebuild, are ignored.
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // Centres the tab, moved by the offset. Example: left 900, width 200, strip 1000 and
        // offset 0.25 give 900 + 50 - 400 = 550.
        int target = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        // The lower end is clamped at 0 here, and scrollTo clamps the upper end.
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Nothing is drawn in the layout preview, or when a shrunk tab list leaves currentPosition
        // out of range.
        if (isInEditMode() || count == 0 || currentPosition >= count) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Linear blend toward the next tab. Example: current spans 0 to 200, next spans 200 to
        // 500, and offset 0.5 gives an indicator from 100 to 350.
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // Drawn along the strip's bottom edge in scrolled content coordinates, so it moves with
        // the tabs.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}

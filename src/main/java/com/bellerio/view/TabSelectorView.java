/*
 * Draws a horizontal segmented tab bar. setTabArray stores the titles and rebuilds one equal-width
 * TextView per title. Each tab is classed as left, middle or right, and that class together with
 * the selected flag picks its background drawable. A tap goes through selectTab, which restyles
 * the tabs and notifies the listener. setCurrentPosition restyles without calling the listener.
 * With exactly one title, clicks are ignored and the tab gets no segment background.
 */
package com.bellerio.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项卡选择器
 */

public class TabSelectorView extends LinearLayout {

    private static final int POSITION_LEFT = 0;
    private static final int POSITION_MIDDLE = 1;
    private static final int POSITION_RIGHT = 2;

    private List<String> tabTitles;
    private List<TextView> tabViews;

    /**
     * Starts as 30 in dp and is turned into pixels by init. setDefaultHeight only affects tabs
     * built after it is called.
     */
    private int tabHeight = 30;

    /**
     * Kept across setTabArray calls. If a new, shorter title list leaves this value out of range,
     * no tab shows as selected.
     */
    private int selectedPosition = 0;

    private OnTabSelectedListener listener;

    public TabSelectorView(Context context) {
        this(context, null);
    }

    public TabSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void addTab(String title, int position) {
        final TextView tabView = new TextView(getContext());
        // A width of 0 with weight 1 gives every tab an equal share of the row.
        LayoutParams tabParams = new LayoutParams(0, tabHeight, 1);
        tabView.setGravity(Gravity.CENTER);
        int size = tabTitles.size();
        // For three titles, index 0 is left, index 2 is right, and index 1 is middle. With a
        // single title, index 0 is classed as left.
        int tabPosition = position == 0
                ? POSITION_LEFT
                : position == (size - 1) ? POSITION_RIGHT : POSITION_MIDDLE;
        applyTabBackground(tabView, tabPosition, selectedPosition == position);
        tabView.setText(TextUtils.isEmpty(title) ? "" : title);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab's index is captured when the tab is built, so the index stays correct
                // only until the tabs are rebuilt.
                selectTab(position);
            }
        });
        addView(tabView, tabParams);
        tabViews.add(tabView);
    }

    private void init(Context context) {
        tabTitles = new ArrayList<>();
        tabViews = new ArrayList<>();

        tabHeight = DimenUtils.dpToPx(tabHeight);

        setBackgroundResource(R.drawable.tabselector_bg);
        setOrientation(HORIZONTAL);
    }

    private void selectTab(int position) {
        // With a single title, a click changes nothing and the listener is not called.
        if (tabTitles != null && 1 == ListUtils.safeSize(tabTitles)) {
            return;
        }
        selectedPosition = position;
        int size = tabViews.size();
        for (int i = 0; i < size; i++) {
            final TextView tabView = tabViews.get(i);
            int tabPosition = i == 0
                    ? POSITION_LEFT
                    : i == (size - 1) ? POSITION_RIGHT : POSITION_MIDDLE;
            applyTabBackground(tabView, tabPosition, i == position);
        }
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }

    private void refreshTabStyles() {
        int size = tabViews.size();
        for (int i = 0; i < size; i++) {
            final TextView tabView = tabViews.get(i);
            int tabPosition = i == 0
                    ? POSITION_LEFT
                    : i == (size - 1) ? POSITION_RIGHT : POSITION_MIDDLE;
            applyTabBackground(tabView, tabPosition, i == selectedPosition);
        }
    }

    /**
     * A null or empty title list leaves the existing tabs untouched. Otherwise all child views and
     * cached tabs are cleared before the rebuild.
     */
    private void rebuildTabs() {
        if (tabTitles != null && tabTitles.size() > 0) {
            removeAllViews();
            tabViews.clear();
            int size = tabTitles.size();
            for (int i = 0; i < size; i++) {
                String title = tabTitles.get(i);
                addTab(title, i);
            }
            invalidate();
        }
    }

    private void applyTabBackground(final TextView tabView, final int position, final boolean isSelected) {
        if (tabView == null) {
            return;
        }
        // The text color is applied before the single-tab check, so a lone tab still shows its
        // selected color while keeping the container background.
        tabView.setTextColor(isSelected ? Color.WHITE : getResources().getColor(R.color.colorMain));

        if (tabTitles != null && 1 == ListUtils.safeSize(tabTitles)) {
            return;
        }

        switch (position) {
            case POSITION_LEFT:
                tabView.setBackgroundResource(isSelected
                        ? R.drawable.tabselector_bg_item_left_selected
                        : R.drawable.tabselector_bg_item_left_normal);
                break;
            case POSITION_RIGHT:
                tabView.setBackgroundResource(isSelected
                        ? R.drawable.tabselector_bg_item_right_selected
                        : R.drawable.tabselector_bg_item_right_normal);
                break;
            case POSITION_MIDDLE:
            default:
                tabView.setBackgroundResource(isSelected
                        ? R.drawable.tabselector_bg_item_middle_selected
                        : R.drawable.tabselector_bg_item_middle_normal);
                break;
        }
    }

    /**
     * An out-of-range position is ignored. A valid one restyles the tabs but does not call the
     * listener.
     */
    public void setCurrentPosition(int position) {
        if (position < 0 || position >= tabTitles.size()) {
            return;
        }
        selectedPosition = position;
        refreshTabStyles();
    }

    public void setDefaultHeight(int height) {
        tabHeight = DimenUtils.dpToPx(height);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list is ignored. Otherwise the given list object is stored as is, and the
     * tabs are rebuilt from it.
     */
    public void setTabArray(List<String> tabTitles) {
        if (tabTitles != null && tabTitles.size() > 0) {
            this.tabTitles = tabTitles;
            rebuildTabs();
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}

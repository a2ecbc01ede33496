/*
 * Pager adapter over a fixed list of already-built views, where each page object is the view
 * itself. instantiateItem attaches the view at index i to the pager and returns it,
 * isViewFromObject compares by identity, and destroyItem detaches the view.
 */
package com.bellerio.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bellerio.utils.ListUtils;

import java.util.List;

/**
 * 基于ViewPager的PageAdapter.
 *
 * @param <T>    View子类.
 */
public class CalendarPagerAdapter<T extends View> extends PagerAdapter {
    private List<T> items;

    public CalendarPagerAdapter(List<T> viewPageList) {
        // Keeps the caller's list reference, so later changes to that list are what the adapter
        // sees.
        items = viewPageList;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object o) {
        if (items != null && i < items.size()) {
            View view = items.get(i);
            if (view.getParent() != null && viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
    }

    @Override
    public int getCount() {
        return ListUtils.safeSize(items);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Object item = null;
        if (viewGroup != null && items != null && i < items.size()) {
            View view = items.get(i);
            // A view can have only one parent, so it is detached from any earlier container before
            // addView; an index past the list returns null.
            if (view.getParent() != null) {
                viewGroup.removeView(view);
            }
            viewGroup.addView(view, 0);
            item = view;
        }
        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is 宜 and every other position is 忌, matching the two-page order.
        return (position == 0) ? "宜" : "忌";
    }
}

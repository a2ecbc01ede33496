/*
 * Serves a list of prebuilt views as ViewPager pages: each page object is the view itself, added
 * on instantiate and removed on destroy.
 */
package com.bellerio.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class RollPicturePageAdapter<T extends View> extends PagerAdapter {
	private List<T> pages; 
	
	public RollPicturePageAdapter(List<T> pages) {
		this.pages = pages;
	}
	
	public void setPages(List<T> pages) {
		// A null or empty list is ignored, so the pager keeps its current pages.
		if (pages != null && pages.size() > 0) {
			this.pages = pages;
			notifyDataSetChanged();
		} else {
			return;
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (container == null || pages == null || pages.size() <= position) {
			return;
		}
		if (object instanceof View) {
			container.removeView((View) object);
		}
	}

	@Override
	public int getCount() {
		return pages == null ? 0 : pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (container == null || pages == null || pages.size() <= position) {
			return null;
		}
		T view = pages.get(position);
		// A view can have only one parent, so a page still attached is removed before being added
		// again at index 0.
		if (view.getParent() != null) {
			container.removeView(view);
		}
		container.addView(view, 0);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// page's key object.
		return view == object;
	}
}

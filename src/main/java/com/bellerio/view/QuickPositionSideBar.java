/*
 * Shows a vertical column of tabs, one per section string, and highlights the one at
 * currentPosition. setSections stores the strings and calls buildTabs, which inflates a tab per
 * section and then paints backgrounds. A tab click tells the listener whether it was a new or
 * repeated selection, then moves currentPosition and repaints. setCurrentPosition moves the
 * highlight from code without calling the listener.
 */
package com.bellerio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bellerio.R;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

/**
 * 快速定位侧边栏
 */
public class QuickPositionSideBar extends LinearLayout {

	/**
	 * Shared by every tab. initLayout gives it vertical margins and must run before any addTab
	 * call.
	 */
	private LinearLayout.LayoutParams tabLayoutParams;
	/**
	 * Empty until setSections runs, so setCurrentPosition ignores every position until then.
	 */
	private String[] sections = {};
	/**
	 * Index of the highlighted tab. buildTabs does not reset it, so after a rebuild it keeps its
	 * old value.
	 */
	private int currentPosition = 0;
	private OnTabActionListener listener;
	private int tabTextSize;
	private int tabBackground, selectedTabBackground;


	public QuickPositionSideBar(Context context) {
		this(context, null);
	}

	public QuickPositionSideBar(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public QuickPositionSideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuickPositionSideBar);
		tabTextSize = DimenUtils.spToPx(14f);
		tabBackground = R.drawable.festival_bg_tab;
		selectedTabBackground = R.drawable.festival_bg_tab_selected;
		// styleable indices: 0 = tab background, 1 = selected tab background, 2 = tab text size
		tabTextSize = typedArray.getDimensionPixelSize(2, tabTextSize);
		tabBackground = typedArray.getResourceId(0, tabBackground);
		selectedTabBackground = typedArray.getResourceId(1, selectedTabBackground);

		typedArray.recycle();
		initLayout();
	}

	private void initLayout() {
		setOrientation(LinearLayout.VERTICAL);
		tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT
				, LayoutParams.WRAP_CONTENT);
		tabLayoutParams.topMargin = DimenUtils.dpToPx(getContext(), 5);
		tabLayoutParams.bottomMargin = DimenUtils.dpToPx(getContext(), 5);
	}

	/**
	 * 新增一个tab
	 * @param position	tab位置
	 * @param text	tab文案
	 * @param tabContainerView	tab对应布局
	 */
	private void addTab(final int position, CharSequence text, View tabContainerView) {
		if (tabContainerView == null) {
			return;
		}
		TextView titleTv = tabContainerView.findViewById(R.id.common_tab_title_view);
		if (titleTv != null && text != null) {
			titleTv.setText(text);
			titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
		}
		tabContainerView.setFocusable(true);
		tabContainerView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
			@Override
			public void onClick(View v) {
				// The check runs before currentPosition is updated. With current 2, clicking tab 2
				// reports a reselect, while clicking tab 0 reports a select and sets current to 0.
				if (currentPosition != position) {
					if (listener != null) {
						listener.onTabSelected(position);
					}
				} else if (listener != null) {
					listener.onTabReselected(position);
				}
				currentPosition = position;
				updateTabBackgrounds();
			}
		}));
		// The tab is inserted at its section index, so child i matches sections[i], which
		// updateTabBackgrounds relies on.
		this.addView(tabContainerView, position, tabLayoutParams);
	}

	private void updateTabBackgrounds() {
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			// Every child first gets the normal background, then the current one gets the selected
			// one. With current 1 of three tabs, tabs 0 and 2 are normal.
			view.setBackgroundResource(tabBackground);
			if (i == currentPosition) {
				view.setBackgroundResource(selectedTabBackground);
			}
		}
	}

	public void buildTabs() {
		// Clears the previous tabs so a rebuild does not add duplicates.
		this.removeAllViews();
		CharSequence text;
		for (int i = 0; i < sections.length; i++) {
			text = sections[i];
			View tabContainerView = LayoutInflater.from(getContext()).inflate(R.layout.view_quick_pos_side_tab, this, false);
			addTab(i, text, tabContainerView);
		}
		// addTab sets no backgrounds, so this pass paints them.
		updateTabBackgrounds();
	}



	public void setCurrentPosition(int pos) {
		// An out-of-range position is ignored and leaves the highlight as it was.
		if (pos < 0 || pos >= sections.length) {
			return;
		}
		currentPosition = pos;
		updateTabBackgrounds();
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * QuickPositionSideBar切换动作监听者
	 */
	public interface OnTabActionListener {
		/**
		 * 有效的切换事件回调，只有点击非当前tab才会产生，如果重复点击当前位置tab，不会触发该事件
		 * @param pos 被点击的tab position
		 */
		void onTabSelected(int pos);

		/**
		 * 重复点击事件回调，只有点击了当前tab才会触发该事件
		 * @param pos 被点击的tab position
		 */
		void onTabReselected(int pos);
	}

	public void setListener(OnTabActionListener listener) {
		this.listener = listener;
	}

	public void setSections(String[] sections) {
		// A null or empty array is ignored, and the existing sections and tabs stay.
		if (sections != null && sections.length > 0) {
			this.sections = sections;
			buildTabs();
		}
	}
}

/*
 * A FrameLayout that keeps the size FrameLayout's own measuring gives it.
 */
package com.welvalor.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 沿用父类测量结果的FrameLayout
 */
public class EquisideLayout extends FrameLayout {

	public EquisideLayout(Context context) {
		super(context);
	}

	public EquisideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Setting the same measured width and height again leaves the result unchanged.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
	}

}

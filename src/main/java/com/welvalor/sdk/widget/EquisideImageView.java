/*
 * An ImageView that always measures square, taking its height from its measured width.
 */
package com.welvalor.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 长宽相同的ImageView
 */
public class EquisideImageView extends ImageView {

	public EquisideImageView(Context context) {
		super(context);
	}

	public EquisideImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A view measured 120 pixels wide also becomes 120 high, whatever height the parent offered.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		//高度与宽度一致
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}

}

/*
 * An image view whose measured height is 600/1024 of the width it is offered, whatever the height
 * spec says.
 */
package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;

public class FixedRatioShapedImageView extends ShapedImageView {
    public FixedRatioShapedImageView(Context context) {
        super(context);
    }

    public FixedRatioShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRatioShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math truncates: a 1080 px width gives 1080 * 600 / 1024 = 632 px. The reported
        // width is the spec size, not what the parent measure produced.
        width = width * 600 / 1024;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), width);
    }
}

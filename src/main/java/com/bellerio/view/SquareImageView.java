/*
 * Forces a square measured size equal to the smaller of the two spec sizes. For example, a 300×200
 * spec becomes 200×200, whatever the image's own size.
 */
package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeigh = MeasureSpec.getSize(heightMeasureSpec);
        int minSize = Math.min(measureWidth, measureHeigh);
        setMeasuredDimension(minSize, minSize);
    }
    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

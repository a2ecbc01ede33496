/*
 * Centres a left drawable and its text as one block by shifting the canvas before the normal text
 * drawing, and redraws whenever the drawable state changes.
 */
package com.bellerio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 解决使用drawableLeft时，drawableLeft和文字居中而非整体居中问题
 */
public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // Index 0 is the left drawable; without one, the text is drawn unshifted.
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                float drawablePadding = getCompoundDrawablePadding();
                //drawable宽度
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                // The block is the text, the drawable and the gap together. A 400 px view with 100
                // px of text, a 24 px icon and 8 px padding gives 132, so the canvas moves (400 -
                // 132) / 2 = 134 to the right.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}

/*
 * Draws outlined text by painting a hidden companion AppCompatTextView first, in white with a
 * 3-pixel fill-and-stroke, and then drawing this view's own text (1-pixel stroke) on top. The
 * companion is built from the same attributes and is never added to the view hierarchy. It is kept
 * in step manually: text is copied during measure, bounds during layout, layout params when set,
 * and gravity on each draw.
 */
package com.bellerio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {
    private AppCompatTextView textView;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Receives the same attrs and style, so it starts with the same text size and font as this
        // view.
        textView = new AppCompatTextView(context,attrs, defStyle);
        TextPaint tp = getPaint();
        tp.setStrokeWidth(1);//描边宽度
        tp.setStyle(Paint.Style.FILL_AND_STROKE);//描边
    }

    public void applyStroke() {
        TextPaint tp = textView.getPaint();//设置描边
        tp.setStrokeWidth(3);//描边宽度
        tp.setStyle(Paint.Style.FILL_AND_STROKE);//描边种类
        textView.setTextColor(Color.WHITE);//字体颜色
        textView.setGravity(getGravity()); //对齐文本方式(位置)
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs on every frame, so the companion always picks up this view's current gravity before
        // it is drawn.
        applyStroke();
        // The white outline is drawn first so that super.onDraw paints the normal text over it,
        // leaving only the stroke's edge visible.
        textView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        textView.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = textView.getText();
        // The text is copied and a redraw requested only when the companion's text differs from
        // this view's, so unchanged text causes no extra invalidation.
        if (text == null || !text.equals(getText())) {
            textView.setText(getText());
            postInvalidate();
        }
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        textView.setLayoutParams(params);
        super.setLayoutParams(params);
    }
}

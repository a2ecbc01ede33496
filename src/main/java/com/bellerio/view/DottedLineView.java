/*
 * Draws a horizontal dashed line across the view's width using a stroke paint with a
 * DashPathEffect. Attributes are read once in the constructor and built into the paint.
 * onSizeChanged records the width as the line length, and onDraw strokes a path from the left edge
 * at y=0 out to that length.
 */
package com.bellerio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bellerio.R;

/**
 * 在paint给定到DashPathEffect画出虚线
 */

public class DottedLineView extends View {
    /*
     * 虚线的颜色
     */
    private int lineColor;
    /*
     * 虚线的长度
     */
    private int lineLength;
    /*
     * 线的宽度
     */
    private float strokeWidth;
    /*
     * 虚线中实线段和间隔的长度
     */
    private int dashLength;
    /*
     * 画笔
     */
    private Paint paint;
    /*
     * 路径
     */
    private Path path;

    public DottedLineView(Context context) {
        this(context,null);
    }

    public DottedLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DottedLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initPaint();
    }

    /**
     * Attribute indices 0 to 2 are the dash length, color and stroke width. The dash default of 20
     * is passed straight in as pixels, while the stroke default is 1dp converted to pixels.
     */
    private void readAttributes(AttributeSet attrs){
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DottedLineView);
        lineColor = a.getColor(1, Color.BLACK);
        strokeWidth = a.getDimension(2, com.bellerio.utils.DimenUtils.dpToPx(getContext(),1f));
        dashLength = (int) a.getDimension(0, 20f);
        a.recycle();
    }

    private void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(lineColor);
        //每个虚线的实线和空隙区间的线的长度
        DashPathEffect pathEffect = new DashPathEffect(new float[]{dashLength, dashLength}, 1);
        paint.setPathEffect(pathEffect);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.moveTo(0, 0);
        path.lineTo(lineLength, 0);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width is used: the line length follows w, and the height plays no part in
        // drawing.
        lineLength = w;
    }
}

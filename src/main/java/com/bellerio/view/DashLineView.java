/*
 * Draws one horizontal dashed line across the view's full width at its vertical centre. Colour,
 * stroke width, dash length and gap length are read from the DashLineView styleable by index
 * position, with defaults from DimenUtils.dpToPx and a light grey. One Paint and one Path are
 * created in the constructor and reused on every draw.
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

import com.bellerio.R;
import com.bellerio.utils.DimenUtils;

public class DashLineView extends View {
    private Paint  paint;
    private Path   path;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DashLineView);
        // Attributes are read by index (3, 2, 1, 0) as plain ints, and each falls back to its
        // default when absent.
        int solidLength = ta.getInt(3, DimenUtils.dpToPx(1));
        int lineWidth = ta.getInt(2, DimenUtils.dpToPx(1));
        int intervalLength = ta.getInt(1, DimenUtils.dpToPx(3));
        int color = ta.getColor(0, Color.parseColor("#ededed"));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        // The pattern draws solidLength, skips intervalLength, and repeats, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{solidLength, intervalLength}, 0));
        path = new Path();
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division puts the line at the centre, rounded down. The path is reset each time
        // so segments do not pile up across draws.
        int y = getHeight() / 2;
        path.reset();
        path.moveTo(0, y);
        path.lineTo(getWidth(), y);
        canvas.drawPath(path, paint);
    }
}

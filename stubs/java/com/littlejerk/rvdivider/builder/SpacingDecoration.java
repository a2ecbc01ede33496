// Stand-in for XRecyclerViewDivider (com.littlejerk.rvdivider, not on Maven Central): the decoration
// both builders return. Subclasses say how much space goes around each row; that space is filled
// with the divider colour (nothing is drawn for a transparent colour).
package com.littlejerk.rvdivider.builder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

abstract class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private final Rect offsets = new Rect();

    SpacingDecoration(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (Color.alpha(paint.getColor()) == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            bounds.offset(Math.round(child.getTranslationX()), Math.round(child.getTranslationY()));
            c.drawRect(bounds.left, bounds.top, bounds.right, bounds.top + offsets.top, paint);
            c.drawRect(bounds.left, bounds.bottom - offsets.bottom, bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, bounds.top + offsets.top, bounds.left + offsets.left,
                    bounds.bottom - offsets.bottom, paint);
            c.drawRect(bounds.right - offsets.right, bounds.top + offsets.top, bounds.right,
                    bounds.bottom - offsets.bottom, paint);
        }
    }
}

// Stand-in for XRecyclerViewDivider (com.littlejerk.rvdivider, not on Maven Central): builds the
// divider of a vertical GridLayoutManager grid: horizontal lines between rows and vertical lines
// between columns, each of its own thickness (dp), optionally also around the grid's outer edge.
package com.littlejerk.rvdivider.builder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XGridBuilder {

    private final float density;
    private float hLineSpacing;
    private float vLineSpacing;
    private boolean includeEdge;
    private int color = Color.TRANSPARENT;

    public XGridBuilder(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /** Thickness in dp of the horizontal lines, the gap between rows. */
    public XGridBuilder setHLineSpacing(float spacingDp) {
        this.hLineSpacing = spacingDp;
        return this;
    }

    /** Thickness in dp of the vertical lines, the gap between columns. */
    public XGridBuilder setVLineSpacing(float spacingDp) {
        this.vLineSpacing = spacingDp;
        return this;
    }

    /** Also puts the lines around the outside of the grid. */
    public XGridBuilder setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
        return this;
    }

    public XGridBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        final int h = Math.round(hLineSpacing * density);
        final int v = Math.round(vLineSpacing * density);
        final boolean edge = includeEdge;
        return new SpacingDecoration(color) {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int spanCount = 1;
                int spanIndex = 0;
                int spanSize = 1;
                int row = position;
                RecyclerView.LayoutManager manager = parent.getLayoutManager();
                if (manager instanceof GridLayoutManager) {
                    GridLayoutManager grid = (GridLayoutManager) manager;
                    GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                    spanCount = grid.getSpanCount();
                    spanIndex = lookup.getSpanIndex(position, spanCount);
                    spanSize = lookup.getSpanSize(position);
                    row = lookup.getSpanGroupIndex(position, spanCount);
                }
                // Each column gives up the same share of the gaps, so the cells stay equally wide.
                if (edge) {
                    outRect.left = v - spanIndex * v / spanCount;
                    outRect.right = (spanIndex + spanSize) * v / spanCount;
                    outRect.top = row == 0 ? h : 0;
                    outRect.bottom = h;
                } else {
                    outRect.left = spanIndex * v / spanCount;
                    outRect.right = v - (spanIndex + spanSize) * v / spanCount;
                    outRect.top = row > 0 ? h : 0;
                }
            }
        };
    }
}

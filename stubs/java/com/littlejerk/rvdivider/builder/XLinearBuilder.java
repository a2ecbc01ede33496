// Stand-in for XRecyclerViewDivider (com.littlejerk.rvdivider, not on Maven Central): builds the
// divider of a LinearLayoutManager list, a line of the given thickness (dp) and colour between rows,
// optionally also before the first row and after the last one.
package com.littlejerk.rvdivider.builder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XLinearBuilder {

    private final float density;
    private float spacing;
    private boolean showFirstTopLine;
    private boolean showLastLine;
    private int color = Color.TRANSPARENT;

    public XLinearBuilder(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /** Thickness of each line in dp. */
    public XLinearBuilder setSpacing(float spacingDp) {
        this.spacing = spacingDp;
        return this;
    }

    /** Also draws a line above (or left of) the first row. */
    public XLinearBuilder setShowFirstTopLine(boolean show) {
        this.showFirstTopLine = show;
        return this;
    }

    /** Also draws a line below (or right of) the last row. */
    public XLinearBuilder setShowLastLine(boolean show) {
        this.showLastLine = show;
        return this;
    }

    public XLinearBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        final int size = Math.round(spacing * density);
        final boolean first = showFirstTopLine;
        final boolean last = showLastLine;
        return new SpacingDecoration(color) {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int lead = position == 0 && first ? size : 0;
                int trail = position < state.getItemCount() - 1 || last ? size : 0;
                RecyclerView.LayoutManager manager = parent.getLayoutManager();
                if (manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
                    outRect.set(lead, 0, trail, 0);
                } else {
                    outRect.set(0, lead, 0, trail);
                }
            }
        };
    }
}

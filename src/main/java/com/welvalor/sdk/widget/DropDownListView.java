package com.welvalor.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a "load more" footer: tapping the footer (or reaching the bottom, when auto load
 * is on) calls the bottom listener; onBottomBegin / onBottomComplete mark a load in progress.
 */
public class DropDownListView extends ListView {

    private boolean dropDownStyle;
    private boolean onBottomStyle;
    private boolean autoLoadOnBottom;
    private boolean loading;
    private String footerDefaultText = "";
    private final String footerLoadingText = "…";
    /** Kept for the callers; the list is never told that the last page came. */
    private String footerNoMoreText = "";
    private TextView footerView;
    private OnClickListener onBottomListener;
    private OnScrollListener outerScrollListener;

    public DropDownListView(Context context) {
        this(context, null);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list keeps the real scroll listener for itself. The bottom check therefore always
        // runs, and the caller's listener still gets every event.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (outerScrollListener != null) {
                    outerScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This fires whenever the last row, the footer included in the count, is visible
                // and no load is running. The listener must call onBottomBegin, or each later
                // scroll event calls it again.
                if (autoLoadOnBottom && onBottomStyle && !loading && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount && onBottomListener != null
                        && footerView != null) {
                    // The footer is passed as the clicked view, just as when it is tapped.
                    onBottomListener.onClick(footerView);
                }
                if (outerScrollListener != null) {
                    outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Only stored; the internal listener passes every event on to it.
        outerScrollListener = listener;
    }

    /** Pull-down refresh is not offered; the flag is kept for callers. */
    public void setDropDownStyle(boolean dropDownStyle) {
        this.dropDownStyle = dropDownStyle;
    }

    public void setAutoLoadOnBottom(boolean autoLoadOnBottom) {
        this.autoLoadOnBottom = autoLoadOnBottom;
    }

    /**
     * Adds the footer (true) or removes it (false).
     */
    public void setOnBottomStyle(boolean onBottomStyle) {
        this.onBottomStyle = onBottomStyle;
        // A second call with true keeps the existing footer instead of adding another.
        if (onBottomStyle && footerView == null) {
            footerView = new TextView(getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                    getResources().getDisplayMetrics());
            footerView.setPadding(padding, padding, padding, padding);
            footerView.setGravity(Gravity.CENTER);
            footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            footerView.setText(footerDefaultText);
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // Taps during a load are ignored.
                    if (!loading && onBottomListener != null) {
                        onBottomListener.onClick(v);
                    }
                }
            });
            // With null data and not selectable, the footer is no list item; only its own click
            // listener reacts.
            addFooterView(footerView, null, false);
        } else if (!onBottomStyle && footerView != null) {
            removeFooterView(footerView);
            // Cleared so that a later call with true builds a new footer.
            footerView = null;
        }
    }

    public void setFooterDefaultText(String text) {
        footerDefaultText = text == null ? "" : text;
        // Text set before the footer exists is kept and used when the footer is built.
        updateFooter();
    }

    public void setFooterNoMoreText(String text) {
        footerNoMoreText = text == null ? "" : text;
        updateFooter();
    }

    public void setOnBottomListener(OnClickListener listener) {
        onBottomListener = listener;
    }

    /** A load started from the footer. */
    public void onBottomBegin() {
        loading = true;
        updateFooter();
    }

    /** The load ended, with or without new rows. */
    public void onBottomComplete() {
        loading = false;
        updateFooter();
    }

    private void updateFooter() {
        if (footerView == null) {
            return;
        }
        // A load shows the ellipsis; otherwise the footer shows the default text.
        if (loading) {
            footerView.setText(footerLoadingText);
        } else {
            footerView.setText(footerDefaultText);
        }
    }
}

/*
 * A RecyclerView that ignores drag gestures unless paging is enabled. While paging is disabled it
 * neither intercepts nor handles touches, so child views still receive events but the list cannot
 * be scrolled by dragging. setPagingEnabled switches this at runtime, and it starts out disabled.
 */
package com.bellerio.home.ui.fragment.fortune.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDateRecyclerView extends RecyclerView {
    private boolean pagingEnabled = false;

    public HorizontalDateRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HorizontalDateRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HorizontalDateRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (this.pagingEnabled) {
            return super.dispatchTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        // Returning false lets touches reach child views instead of starting a scroll.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(motionEvent);
        }
        // Returning false reports the event as unhandled, so it goes back up to the parent view.
        return false;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}

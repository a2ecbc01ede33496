package com.bellerio.home.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Card list of the calendar and fortune tabs; a RecyclerView that can be inflated from the tab
 * layouts.
 */
public class CalendarRecyclerView extends RecyclerView {

    public CalendarRecyclerView(@NonNull Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor, so it has to stay.
     */
    public CalendarRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lets a style attribute be passed, as the base class allows.
     */
    public CalendarRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

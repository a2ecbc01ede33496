/*
 * Calendar-specific view holder that only forwards the row view to BaseViewHolder.
 */
package com.bellerio.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class CalendarBaseViewHolder extends BaseViewHolder {
    public CalendarBaseViewHolder(View view) {
        super(view);    
    }
}

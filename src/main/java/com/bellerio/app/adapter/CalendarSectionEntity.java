/*
 * Calendar list entry: one constructor wraps a data item, the other makes a header row with its
 * title text.
 */
package com.bellerio.app.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;

public abstract class CalendarSectionEntity<T>
        extends SectionEntity<T> {
    public CalendarSectionEntity(T t) {
        super(t);
    }
    public CalendarSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }
}

/*
 * Abstract base for sectioned calendar lists built on BaseSectionQuickAdapter; subclasses must
 * bind both header rows (convertHead) and ordinary item rows (convert) through
 * CalendarBaseViewHolder.
 */
package com.bellerio.app.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;

import java.util.List;

public abstract class CalendarBaseSectionRecyclerAdapter<T extends CalendarSectionEntity>
        extends BaseSectionQuickAdapter<T, CalendarBaseViewHolder> {
    public CalendarBaseSectionRecyclerAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected abstract void convertHead(CalendarBaseViewHolder holder, T item);

    @Override
    protected abstract void convert(CalendarBaseViewHolder holder, T item);
}

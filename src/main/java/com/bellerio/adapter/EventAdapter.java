/*
 * Shows calendar events as a newest-first list broken up by year and month. setEvents must run its
 * steps in order: clearItems empties the shared items list, and addEvents wraps each EventEntry in
 * an EventItem keyed by its start time and sorts newest first. groupItemsByDay then rewrites that
 * same list in place, inserting a year header and a month interval item before each run of events.
 * getView chooses between the event layout and a shared interval layout, which bindIntervalView
 * styles differently for headers and month rows.
 */
package com.bellerio.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.bean.EventEntry;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DimenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class EventAdapter extends BaseAdapter {

    private final static int VIEW_TYPE_COUNT = 3;

    /**
     * Header rows use -1, which equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not
     * recycle them; events and intervals use 0 and 1.
     */
    private final int TYPE_HEADER = -1;
    private final int TYPE_EVENT = 0;
    private final int TYPE_INTERVAL = 1;

    /**
     * Holds the raw sorted events between addEvents and groupItemsByDay, and the final mixed list
     * of headers, intervals and events afterwards.
     */
    private final List<EventItem> items = new ArrayList<>();

    private final Context context;

    private final SimpleDateFormat yearFormat;
    private final SimpleDateFormat monthFormat;

    public EventAdapter(Context context) {
        this.context = context;

        yearFormat = new SimpleDateFormat("yyyy年", Locale.getDefault());
        monthFormat = new SimpleDateFormat("M月", Locale.getDefault());
    }

    private void groupItemsByDay() {
        // Works from a copy because the loop below refills items from scratch.
        List<EventItem> copyItems = new ArrayList<>(items);
        clearItems();

        List<List<EventItem>> groups = new ArrayList<>();
        List<EventItem> group = null;
        // far-future start so the first item always opens a new year group
        long currentDayTime = 31132503651200L;
        for (EventItem item : copyItems) {
            // currentDayTime only moves to the first event of each new group, so later events are
            // compared with that group's opener.
            if (!CalendarUtils.isSameYear(currentDayTime, item.time)) {
                if (group != null && group.size() > 0) {
                    groups.add(group);
                }
                group = new ArrayList<>();
                EventItem headerItem = new EventItem();
                headerItem.viewType = TYPE_HEADER;
                headerItem.time = item.time;
                group.add(headerItem);
                currentDayTime = item.time;
            } else if (!CalendarUtils.isSameMonth(currentDayTime, item.time)) {
                if (group != null && group.size() > 0) {
                    groups.add(group);
                }
                group = new ArrayList<>();
                currentDayTime = item.time;
            }
            if (group == null) {
                group = new ArrayList<>();
            }
            group.add(item);
        }

        if (group != null && group.size() > 0) {
            groups.add(group);
        }

        // Example with events sorted as March 2024, January 2024, December 2023: the groups become
        // [header, March], [January], [header, December]. The output is header 2024, interval
        // March, the March event, interval January, the January event, header 2023, interval
        // December, the December event.
        for (List<EventItem> eventItems : groups) {
            if (eventItems != null && eventItems.size() > 0) {
                EventItem first;
                if (eventItems.get(0).viewType == TYPE_HEADER) {
                    items.add(eventItems.get(0));
                    // Index 1 always exists here, because each header group receives the event
                    // that opened it straight after the header.
                    first = eventItems.get(1);
                } else {
                    first = eventItems.get(0);
                }
                // The interval carries the time of the group's first event, so it shows that
                // event's month.
                addIntervalItem(items, first.time);
                // Only a headerless group can hold a single element, since header groups hold at
                // least two.
                if (eventItems.size() == 1) {
                    items.add(first);
                } else if (eventItems.get(0).viewType == TYPE_HEADER) {
                    items.addAll(eventItems.subList(1, eventItems.size()));
                } else {
                    items.addAll(eventItems);
                }
            }
        }
    }

    private void addIntervalItem(List<EventItem> items, long time) {
        if (items == null) {
            return;
        }
        EventItem item = new EventItem();
        item.viewType = TYPE_INTERVAL;
        item.time = time;
        items.add(item);
    }

    private void clearItems() {
        items.clear();
    }

    private void bindIntervalView(IntervalHolder holder, EventItem item) {
        if (holder == null || item == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(item.time);
        // Header and interval rows share one layout and holder type, so padding, text size and
        // typeface are set on every bind for both kinds.
        if (item.viewType == TYPE_HEADER) {
            holder.container.setPadding(DimenUtils.dpToPx(15), DimenUtils.dpToPx(12), DimenUtils.dpToPx(15), DimenUtils.dpToPx(2));
            holder.timeView.setTextSize(20);
            holder.timeView.setTypeface(null, Typeface.BOLD);
            holder.timeView.setText(yearFormat.format(calendar.getTime()));
        } else {
            holder.container.setPadding(DimenUtils.dpToPx(15), DimenUtils.dpToPx(10), DimenUtils.dpToPx(15), DimenUtils.dpToPx(10));
            holder.timeView.setTextSize(18);
            holder.timeView.setTypeface(null, Typeface.NORMAL);
            holder.timeView.setText(monthFormat.format(calendar.getTime()));
        }
    }

    private void bindEventView(EventHolder holder, EventItem item) {
        if (holder == null || item == null) {
            return;
        }
        EventEntry entry = item.entry;
        if (entry == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(item.time);
        // Shows the month, two-digit day and 24-hour time of the event's start.
        SimpleDateFormat format = new SimpleDateFormat("M月dd日 HH:mm", Locale.getDefault());
        holder.timeView.setText(format.format(calendar.getTime()));

        String title = entry.getTitle();
        if (TextUtils.isEmpty(title)) {
            // Placeholder text shown when the title is null or empty.
            title = "（无标题）";
        }
        holder.titleView.setText(title);
    }

    private void addEvents(List<EventEntry> events) {
        if (events == null || events.size() <= 0) {
            return;
        }
        for (EventEntry e : events) {
            EventItem item = new EventItem();
            item.viewType = TYPE_EVENT;
            item.time = e.getDtstart();
            item.entry = e;
            items.add(item);
        }
        // Sorts ascending by start time through EventItem.compareTo, then reverses to put the
        // latest event first. Because the sort is stable, events with equal times end up in the
        // reverse of their input order.
        Collections.sort(items);
        Collections.reverse(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EventItem getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        EventItem item = getItem(position);
        if (item != null) {
            return item.viewType;
        }
        return TYPE_EVENT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The tag cast below relies on the list only passing back views of the same type, which
        // keeps the EventHolder and IntervalHolder layouts apart.
        if (getItemViewType(position) == TYPE_EVENT) {
            final EventHolder holder;
            if (view == null) {
                holder = new EventHolder();
                view = View.inflate(this.context, R.layout.item_all_note_events_list, null);
                holder.contentView = view.findViewById(R.id.event_item_normal_content_view);
                holder.timeView = (TextView) view.findViewById(R.id.event_item_normal_time_view);
                holder.titleView = (TextView) view.findViewById(R.id.event_item_normal_title_view);
                view.setTag(holder);
            } else {
                holder = (EventHolder) view.getTag();
            }

            bindEventView(holder, items.get(position));
        } else if (TYPE_INTERVAL == getItemViewType(position) || TYPE_HEADER == getItemViewType(position)) {
            final IntervalHolder holder;
            if (view == null) {
                holder = new IntervalHolder();
                view = View.inflate(context, R.layout.item_all_events_list_item_inteval, null);
                holder.container = (ViewGroup) view.findViewById(R.id.container);
                holder.timeView = (TextView) view.findViewById(R.id.event_item_interval_time_view);
                view.setTag(holder);
            } else {
                holder = (IntervalHolder) view.getTag();
            }

            bindIntervalView(holder, items.get(position));
        }

        return view;
    }

    private class EventHolder {
        TextView timeView;
        TextView titleView;
        View contentView;
    }

    private class IntervalHolder {
        TextView timeView;
        ViewGroup container;
    }

    public class EventItem implements Comparable<EventItem> {
        public int viewType;
        public long time;
        public EventEntry entry;

        /**
         * Orders by time alone and uses explicit comparisons instead of subtraction, so large
         * millisecond differences cannot overflow the int result.
         */
        @Override
        public int compareTo(@NonNull EventItem another) {
            if (time < another.time) {
                return -1;
            } else if (time > another.time) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Replaces all content; a null or empty list leaves items empty.
     */
    public void setEvents(List<EventEntry> events) {
        clearItems();
        addEvents(events);
        groupItemsByDay();
    }
}

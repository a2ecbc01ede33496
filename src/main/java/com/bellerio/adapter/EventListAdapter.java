/*
 * Feeds an Android list with reminder events grouped by year and month. setEvents hands the
 * EventEntry objects to collectEvents, which turns each one into an upcoming item, a past item, or
 * both, and sorts them when asked. groupEvents then flattens the items into displayItems as year
 * header rows, month rows and event rows, and setEvents may add a footer. getView reads
 * displayItems and picks one of three row layouts from each item's type, reusing views through
 * holder objects kept in the view tag, and the bind methods fill them. The sort flags and
 * showFooter must be set before setEvents, while showSwitch is read each time a row is bound.
 */
package com.bellerio.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.activity.HistoryEventsActivity;
import com.bellerio.bean.EventEntry;
import com.bellerio.event.EventStore;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.view.SwitchButton;
import com.rj.util.statistic.StatisticHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class EventListAdapter extends BaseAdapter {

    /**
     * Row kinds: typeMonthHeader rows show the year, typeInterval rows show the month, typeEvent
     * rows show one occurrence and typeFooter links to history; header and interval rows share one
     * layout.
     */
    private final int viewTypeCount = 4;
    private final int typeMonthHeader = -1;
    private final int typeEvent = 0;
    private final int typeInterval = 1;
    private final int typeFooter = 2;

    /**
     * Shared formatters for the two header kinds: the year is followed by the year character, and
     * the month, without a leading zero, by the month character.
     */
    private SimpleDateFormat yearFormat;
    private SimpleDateFormat monthFormat;

    private Context context;

    /**
     * upcomingEvents and pastEvents hold the source items of the last setEvents call; displayItems
     * is the flattened row list that getCount, getItem and getView index into.
     */
    private List<EventItem> upcomingEvents = new ArrayList<EventItem>();
    private List<EventItem> pastEvents = new ArrayList<EventItem>();
    private List<EventItem> displayItems = new ArrayList<EventItem>();

    /**
     * Read by setEvents: a section whose sort flag is false is neither sorted nor added to
     * displayItems, so with both false the list can hold only the footer.
     */
    private boolean sortUpcoming = false;
    private boolean sortPast = false;
    private boolean showFooter = false;
    private boolean showSwitch = true;

    public EventListAdapter(Context context) {
        this.context = context;

        yearFormat = new SimpleDateFormat("yyyy年", Locale.getDefault());
        monthFormat = new SimpleDateFormat("M月", Locale.getDefault());
    }

    /**
     * One row of the list or one source occurrence; type selects the row kind, and event is set
     * only on typeEvent items. groupPosition is -1, 0 or 1 for first, middle or last within a
     * month group, or 2 for a group of a single item, counted over the group including its year
     * header when one is present.
     */
    public class EventItem implements Comparable<EventItem> {
        public int type;
        public long timeMillis;
        public long dayOffset;
        public EventEntry event;
        public int groupPosition;

        @Override
        public int compareTo(@NonNull EventItem another) {
            if (CalendarUtils.isSameMinute(timeMillis, another.timeMillis)) {
                return 0;
            } else {
                return timeMillis < another.timeMillis ? -1 : (timeMillis > another.timeMillis ? 1 : 0);
            }
        }
    }

    /**
     * Both header kinds share the recycled interval layout, so each bind sets padding, text size,
     * typeface and text again; otherwise a row reused from the other kind would keep that kind's
     * style.
     */
    private void bindInterval(IntervalViewHolder viewHolder, EventItem item) {
        if (viewHolder == null || item == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(item.timeMillis);

        if (item.type == typeMonthHeader) {
            viewHolder.container.setPadding(
                    DimenUtils.dpToPx(15), DimenUtils.dpToPx(12),
                    DimenUtils.dpToPx(15), DimenUtils.dpToPx(2));
            viewHolder.timeView.setTextSize(20);
            viewHolder.timeView.setTypeface(null, android.graphics.Typeface.BOLD);
            viewHolder.timeView.setText(yearFormat.format(calendar.getTime()));
        } else {
            viewHolder.container.setPadding(
                    DimenUtils.dpToPx(15), DimenUtils.dpToPx(10),
                    DimenUtils.dpToPx(15), DimenUtils.dpToPx(10));
            viewHolder.timeView.setTextSize(18);
            viewHolder.timeView.setTypeface(null, 0);
            viewHolder.timeView.setText(monthFormat.format(calendar.getTime()));
        }
    }

    /**
     * Rebuilds every list from scratch, because clearAll drops the previous items first. Upcoming
     * groups come before past groups, and the footer is added whenever at least one past
     * occurrence exists, even when sortPast is false and no past rows are shown.
     */
    public void setEvents(List<EventEntry> events) {
        clearAll();

        collectEvents(events);

        if (sortUpcoming) {
            groupEvents(displayItems, upcomingEvents);
        }

        if (sortPast) {
            groupEvents(displayItems, pastEvents);
        }

        if (showFooter && pastEvents != null && pastEvents.size() > 0) {
            addFooter(displayItems);
        }
    }

    /**
     * Works in two passes: the first splits the sorted items into per-month lists and opens each
     * new year with a typeMonthHeader item; the second flattens those lists into displayItems,
     * with a typeInterval month row before each group's events.
     */
    private void groupEvents(List<EventItem> displayItems, List<EventItem> events) {
        if (displayItems == null || events == null || events.size() <= 0) {
            return;
        }

        // The first item's year is checked against this starting value, and a differing year makes
        // the first group open with a year header.
        long lastMonthHeader = 31132503651200L;
        List<EventItem> tempItems = null;
        List<List<EventItem>> groupItems = new ArrayList<List<EventItem>>();

        for (EventItem item : events) {
            // A year change also counts as a month change, so this branch both flushes the
            // previous group and opens one that starts with a header. For example, items in
            // November and December of one year and January of the next give the groups [header,
            // Nov items], [Dec items] and [header, Jan items].
            if (!CalendarUtils.isSameYear(lastMonthHeader, item.timeMillis)) {
                if (tempItems != null && tempItems.size() > 0) {
                    groupItems.add(tempItems);
                }
                tempItems = new ArrayList<EventItem>();

                EventItem monthHeader = new EventItem();
                monthHeader.type = typeMonthHeader;
                monthHeader.timeMillis = item.timeMillis;
                tempItems.add(monthHeader);
                // lastMonthHeader always holds the time of the current group's first event, and
                // each later item is compared against it.
                lastMonthHeader = item.timeMillis;

            } else if (!CalendarUtils.isSameMonth(lastMonthHeader, item.timeMillis)) {
                if (tempItems != null && tempItems.size() > 0) {
                    groupItems.add(tempItems);
                }
                tempItems = new ArrayList<EventItem>();

                lastMonthHeader = item.timeMillis;
            }

            // tempItems is still null here only when the first item shares both the year and the
            // month of the starting value.
            if (tempItems == null) {
                tempItems = new ArrayList<EventItem>();
            }
            tempItems.add(item);
        }

        if (tempItems != null && tempItems.size() > 0) {
            groupItems.add(tempItems);
        }

        for (List<EventItem> groupItem : groupItems) {
            if (groupItem == null || groupItem.size() <= 0) {
                continue;
            }
            EventItem firstItem = null;
            // A header group always holds an event after its header, because every item is
            // appended right after its group is opened, so get(1) exists.
            if (groupItem.get(0).type == typeMonthHeader) {
                displayItems.add(groupItem.get(0));
                firstItem = groupItem.get(1);
            } else {
                firstItem = groupItem.get(0);
            }
            // The month row takes the time of the group's first event, and bindInterval formats
            // that time as its month.
            addDateItem(displayItems, firstItem.timeMillis);

            // Only a month group without a header can have a single entry. In a year's first group
            // the header sits at index 0, so the events take positions from the loop: for [header,
            // A, B], A gets 0 and B gets 1, while for [A, B, C] the values are -1, 0 and 1.
            if (groupItem.size() == 1) {
                firstItem.groupPosition = 2;
                displayItems.add(firstItem);
            } else {
                for (int i = 0; i < groupItem.size(); i++) {

                    EventItem item = groupItem.get(i);
                    if (i == 0) {
                        item.groupPosition = 0 - 1; // first
                    } else if (i == groupItem.size() - 1) {
                        item.groupPosition = 0 + 1; // last
                    } else {
                        item.groupPosition = 0; // middle
                    }
                    // The header was already added above, so it is skipped here even though it
                    // received a position.
                    if (item.type != typeMonthHeader) {
                        displayItems.add(item);
                    }
                }
            }
        }
    }

    /**
     * The footer carries no time or event; bindFooter only attaches a click action to it.
     */
    private void addFooter(List<EventItem> displayItems) {
        if (displayItems == null) {
            return;
        }
        EventItem item = new EventItem();
        item.type = typeFooter;
        displayItems.add(item);
    }

    /**
     * The month row reuses the event's time rather than the start of the month, because the month
     * format ignores the day.
     */
    private void addDateItem(List<EventItem> displayItems, long timeMillis) {
        if (displayItems == null) {
            return;
        }
        EventItem item = new EventItem();
        item.type = typeInterval;
        item.timeMillis = timeMillis;
        displayItems.add(item);
    }

    private void clearAll() {
        displayItems.clear();
        upcomingEvents.clear();
        pastEvents.clear();
    }

    /**
     * Each bind attaches a fresh listener wrapped in LimitClickWrapper; a click opens
     * HistoryEventsActivity with the adapter's context and reports a statistics event.
     */
    private void bindFooter(FooterViewHolder viewHolder, EventItem item) {
        if (viewHolder == null || item == null) {
            return;
        }
        viewHolder.container.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                HistoryEventsActivity.launch(context);
                StatisticHelper.reportEvent( "记事提醒_列表_查看历史提醒_点击");
            }
        }));
    }

    /**
     * Fills one occurrence row: date and time, an optional tag chip, a title on one or two lines
     * sized to the width left, a relative-day label and, when showSwitch is true, the reminder
     * switch.
     */
    private void bindEvent(EventViewHolder viewHolder, EventItem item) {
        if (viewHolder == null || item == null) {
            return;
        }

        final EventEntry event = item.event;
        if (event == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(item.timeMillis);

        SimpleDateFormat timeFormat = new SimpleDateFormat("M月dd日 HH:mm", Locale.getDefault());
        viewHolder.timeView.setText(timeFormat.format(calendar.getTime()));

        String tag = event.getTag();
        // Width available to the title in pixels: the screen width minus 124 dp, reduced further
        // by the tag width below. AtomicInteger serves here only as a mutable int.
        AtomicInteger leftWidth = new AtomicInteger(DimenUtils.getScreenWidth() - DimenUtils.dpToPx(31 + 77 + 16));
        if (!TextUtils.isEmpty(tag)) {
            // The anniversary, birthday and countdown tags each get their own chip background; any
            // other non-empty tag uses the schedule background.
            switch (tag) {
                case "纪念日":
                    viewHolder.tagView.setBackgroundResource(R.drawable.bg_reminder_events_tag_anniversary_day);
                    break;
                case "生日":
                    viewHolder.tagView.setBackgroundResource(R.drawable.bg_reminder_events_tag_birthday);
                    break;
                case "倒数日":
                    viewHolder.tagView.setBackgroundResource(R.drawable.bg_reminder_events_tag_count_down_day);
                    break;
                default:
                    viewHolder.tagView.setBackgroundResource(R.drawable.bg_reminder_events_tag_schedule);
                    break;

            }
            viewHolder.tagView.setText(tag);
            viewHolder.tagView.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams tagParams = viewHolder.tagView.getLayoutParams();
            // Three-character tags get a 49 dp chip and all others 36.5 dp, and that width is
            // subtracted from the title space.
            if (3 == tag.length()) {
                tagParams.width = DimenUtils.dpToPx(49);
                leftWidth.addAndGet(-tagParams.width);
            } else {
                tagParams.width = DimenUtils.dpToPx(36.5f);
                leftWidth.addAndGet(-tagParams.width);
            }
            viewHolder.tagView.setLayoutParams(tagParams);
        } else {
            viewHolder.tagView.setVisibility(View.GONE);
        }
        // An empty or null title shows a fixed placeholder in full-width parentheses.
        String title = "";
        if (TextUtils.isEmpty(event.getTitle())){
            title = "（无标题）";
        }else {
            title = event.getTitle();
        }



        //analysis title ,if first line can show all,title show to first line,or not,
        // title show to two line
        final TextPaint paint=viewHolder.titleView.getPaint();

        // maxNum estimates how many characters fit on the first line from the width of one CJK
        // character; for example, 561 px available and a 45 px character give 12.
        int oneWidth= (int) paint.measureText("字");
        int textWidth= (int) paint.measureText(title);
        int maxNum=leftWidth.get()/oneWidth;

        // Spaces and newlines are stripped before splitting, but the fit test measures the
        // original title. A 20-character title with maxNum 12 shows 12 characters on the first
        // line and the remaining 8 on the second, whose length is not limited here.
        String title1= title.replaceAll(" ","");
        title1=title1.replaceAll("\n","");
        if (leftWidth.get()>=textWidth){
            viewHolder.titleSecondLineView.setVisibility(View.GONE);
            viewHolder.titleView.setText(title1);
        }else if (title1.length()>maxNum){
            viewHolder.titleSecondLineView.setVisibility(View.VISIBLE);
            String tv2=title1.substring(maxNum);
            title1=title1.substring(0,maxNum);
            viewHolder.titleView.setText(title1);
            viewHolder.titleSecondLineView.setText(tv2);
        }else{
            viewHolder.titleSecondLineView.setVisibility(View.GONE);
            viewHolder.titleView.setText(title1);
        }

        // Computed from the current time at bind time, so the label stays as drawn until the row
        // is bound again. -1 and -2 get the words for yesterday and the day before, other
        // negatives read N days ago, 0 is today, 1 is tomorrow and larger values read N days
        // later.
        long dayOffset = CalendarUtils.daysBetween(System.currentTimeMillis(), item.timeMillis);
        if (dayOffset < 0) {
            String reminderDay;
            if (dayOffset == -1) {
                reminderDay = "昨天";
            } else if (dayOffset == -2) {
                reminderDay = "前天";
            } else {
                reminderDay = Math.abs(dayOffset) + "天前";
            }
            viewHolder.daysLeftView.setText(reminderDay);
        } else if (dayOffset == 0) {
            viewHolder.daysLeftView.setText("今天");

        } else if (dayOffset == 1) {
            viewHolder.daysLeftView.setText("明天");
        } else {
            String dayOffsetStr = dayOffset + "天后";
            viewHolder.daysLeftView.setText(dayOffsetStr);
        }

        // When showSwitch is false, the switch state and listener are left as they are. Method 0
        // means the reminder is on, and the state is set before the new listener replaces the one
        // left by a recycled row.
        if (showSwitch) {
            viewHolder.reminderSwitch.setCheckedImmediatelyNoEvent(event.getMethod() == 0);
            viewHolder.reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView == null) {
                        return;
                    }
                    Context context = buttonView.getContext();

                    // The in-memory event is updated only when EventStore reports success, to 0
                    // for on and -1 for off; the statistics event is reported either way.
                    if (EventStore.setEventMethod(context, event.getId(), isChecked)) {
                        event.setMethod(isChecked ? 0 : -1);
                    }

                    if (isChecked) {

                        StatisticHelper.reportEvent("提醒列表_单条提醒开");
                    } else {

                        StatisticHelper.reportEvent("提醒列表_单条提醒关");
                    }
                }
            });
        }
    }

    //存储和排序事件
    private void collectEvents(List<EventEntry> events) {
        // One EventEntry can give two items: its next occurrence if that falls today or later, and
        // its latest occurrence if that falls before today. Every offset is measured from one
        // Calendar taken before the loop, so all entries share the same reference time.
        if (events == null || events.size() <= 0) {
            return;
        }

        Calendar nowCal = Calendar.getInstance();

        for (EventEntry event : events) {
            long comingDay = event.getNextComingDay();
            long daysBetween = CalendarUtils.daysBetween(nowCal.getTimeInMillis(), comingDay);
            if (daysBetween >= 0) {
                EventItem item = new EventItem();
                item.type = typeEvent;
                item.timeMillis = comingDay;
                item.dayOffset = daysBetween;
                item.event = event;
                upcomingEvents.add(item);
            }

            long happenedDay = event.getLatestHappenedDay();
            daysBetween = CalendarUtils.daysBetween(nowCal.getTimeInMillis(), happenedDay);
            if (daysBetween < 0) {
                EventItem item = new EventItem();
                item.type = typeEvent;
                item.timeMillis = happenedDay;
                item.dayOffset = daysBetween;
                item.event = event;
                pastEvents.add(item);
            }
        }

        if (sortUpcoming) {
            Collections.sort(upcomingEvents);
        }

        if (sortPast) {
            // Past items are sorted ascending and then reversed so the newest comes first; the
            // reversal also flips the order of items within the same minute.
            Collections.sort(pastEvents);
            Collections.reverse(pastEvents);
        }
    }

    @Override
    public EventItem getItem(int position) {
        // Out-of-range positions return null, and getItemViewType then falls back to typeEvent.
        if (displayItems == null || position < 0 || position >= displayItems.size()) {
            return null;
        }
        return displayItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a different row after setEvents rebuilds the
        // list.
        return position;
    }

    /**
     * The sort flags and showFooter are read only inside setEvents, so they must be set before it
     * is called; showSwitch takes effect on the next bind.
     */
    public void setSortUpcoming(boolean sortUpcoming) {
        this.sortUpcoming = sortUpcoming;
    }

    public void setSortPast(boolean sortPast) {
        this.sortPast = sortPast;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setShowSwitch(boolean showSwitch) {
        this.showSwitch = showSwitch;
    }

    @Override
    public int getCount() {
        return displayItems == null ? 0 : displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        EventItem item = getItem(position);
        return item != null ? item.type : 0;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    private class EventViewHolder {
        private View root;
        private TextView timeView;
        private TextView titleView;
        private TextView titleSecondLineView;
        private TextView daysLeftView;
        private TextView tagView;
        private SwitchButton reminderSwitch;
    }

    private class IntervalViewHolder {
        private ViewGroup container;
        private TextView timeView;
    }

    private class FooterViewHolder {
        private View container;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each branch reads convertView's tag as its own holder type, which relies on the list
        // handing back only views of the same view type.
        if (getItemViewType(position) == typeEvent) {
            EventViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new EventViewHolder();

                // With no parent given, the layout root's layout attributes are not turned into
                // layout params when it is inflated.
                convertView = View.inflate(context, R.layout.item_all_events_list, null);
                viewHolder.root = convertView.findViewById(R.id.event_item_normal_content_view);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.event_item_normal_time_view);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.event_item_normal_title_view);
                viewHolder.titleSecondLineView= (TextView) convertView.findViewById(R.id.tv_title_second_line);
                viewHolder.daysLeftView = (TextView) convertView.findViewById(R.id.event_item_interval_leftday_view);
                viewHolder.tagView = (TextView) convertView.findViewById(R.id.event_item_normal_tag_view);
                viewHolder.reminderSwitch = (SwitchButton) convertView.findViewById(R.id.event_item_normal_switch_view);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (EventViewHolder) convertView.getTag();
            }

            EventItem item = displayItems.get(position);
            bindEvent(viewHolder, item);

        } else if (typeInterval == getItemViewType(position)
                || typeMonthHeader == getItemViewType(position)) {
            IntervalViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new IntervalViewHolder();

                convertView = View.inflate(context, R.layout.item_all_events_list_item_inteval, null);
                viewHolder.container = (ViewGroup) convertView.findViewById(R.id.container);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.event_item_interval_time_view);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (IntervalViewHolder) convertView.getTag();
            }

            EventItem item = displayItems.get(position);
            bindInterval(viewHolder, item);

        } else if (typeFooter == getItemViewType(position)) {
            FooterViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new FooterViewHolder();

                convertView = View.inflate(context, R.layout.item_all_events_list_view_footer, null);
                viewHolder.container = convertView.findViewById(R.id.event_show_history_view);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (FooterViewHolder) convertView.getTag();
            }

            EventItem item = displayItems.get(position);
            bindFooter(viewHolder, item);

        }
        return convertView;
    }
}

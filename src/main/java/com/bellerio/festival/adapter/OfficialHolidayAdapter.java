/*
 * Feeds a PinnedHeaderListView with official holiday rows. Each row shows the name, lunar and
 * solar date, weekday, the holiday's start-to-end span with a highlighted day count, the dates
 * from getData, and a countdown or in-holiday label. Rows and sections arrive together through
 * updateData, which converts the section lists into an ArraySectionIndexer; until then the indexer
 * is empty and there are no rows. getView recycles views through a tag-held holder and leaves all
 * text and inline-header work to bindItem. The same indexer answers getPinnedHeaderState and
 * configurePinnedHeader, which the list calls after onScroll passes it the first visible position.
 */
package com.bellerio.festival.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.adapter.ArraySectionIndexer;
import com.bellerio.bean.SingleHolidayData;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.lunar.LunarConverter;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.view.PinnedHeaderListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OfficialHolidayAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

    private Context context;
    private ArraySectionIndexer<String> sectionIndex;

    private List<SingleHolidayData> holidays = new ArrayList<SingleHolidayData>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日", Locale.getDefault());

    /**
     * Starts with an empty indexer so the pinned-header methods have one to query before
     * updateData supplies real sections.
     */
    public OfficialHolidayAdapter(Context context) {
        this.context = context;
        this.sectionIndex = new ArraySectionIndexer<String>(
                new String[] {},
                new int[] {});
    }

    private String formatDate(Calendar calendar) {
        if (calendar == null) {
            return "";
        }

        return dateFormat.format(calendar.getTime());
    }

    /**
     * Appends the weekday name from CalendarUtils either in brackets, as date(weekday), or after a
     * space; a null calendar gives an empty string.
     */
    private String formatDateWithWeek(Calendar calendar, boolean showBrackets) {
        if (calendar == null) {
            return "";
        }

        String date = dateFormat.format(calendar.getTime());
        String weekName = CalendarUtils.getWeekDayName(calendar, 1);

        if (showBrackets) {
            return date + "(" + weekName + ")";
        } else {
            return date + " " + weekName;
        }
    }

    /**
     * Builds start~end, then a space and the day count from getDuration, and colors only the
     * count. pos is taken after the space, so for 10月1日 to 10月7日 with duration 7 the text is
     * 10月1日~10月7日 共7天 and the span covers characters 12 to 15, the 共7天 part. Start and end are
     * used without null checks, so the holiday must have both set.
     */
    private CharSequence formatDateRange(SingleHolidayData holiday) {
        if (holiday == null) {
            return "";
        }

        String start = dateFormat.format(holiday.getStart().getTime());
        String end = dateFormat.format(holiday.getEnd().getTime());
        int length = holiday.getDuration();

        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(start).append("~").append(end);
        result.append(" ");

        int pos = result.length();
        result.append("共").append(String.valueOf(length)).append("天");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#e04f4c"));
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the span out of the
        // colored range.
        result.setSpan(span, pos, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;
    }

    /**
     * Joins each date from getData with 、, formatting each one with its weekday in brackets. A
     * null holiday, a null list and an empty list all give 无.
     */
    private String formatHolidayDates(SingleHolidayData holiday) {
        if (holiday == null) {
            return "无";
        } else {
            List<Calendar> dates = holiday.getData();
            if (dates == null || dates.size() <= 0) {
                return "无";
            }

            StringBuilder builder = new StringBuilder();
            boolean first = true;
            // The first flag puts the separator only between entries, never before the first one.
            for (Calendar date : dates) {
                if (!first) {
                    builder.append("、");
                } else {
                    first = false;
                }
                builder.append(formatDateWithWeek(date, true));
            }

            return builder.toString();
        }
    }

    private String formatLunar(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        return LunarCalendarHelper.formatLunarDateText(LunarConverter.solarToLunarFields(calendar));
    }

    /**
     * Bounds-checked, so an out-of-range position returns null instead of throwing.
     */
    @Override
    public SingleHolidayData getItem(int position) {
        if (holidays == null || position < 0 || position >= holidays.size()) {
            return null;
        }
        return holidays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return null == holidays ? 0 : holidays.size();
    }

    /**
     * Sets every text field and the inline header on each call, because a recycled row may still
     * carry the values and header visibility of another holiday.
     */
    private void bindItem(HolidayViewHolder holder, SingleHolidayData item, int position) {
        if (holder == null || item == null) {
            return;
        }

        holder.nameText.setText(item.getName());
        holder.lunarText.setText(formatLunar(item.getHoliday()));
        holder.weekText.setText(CalendarUtils.getWeekDayName(item.getHoliday()));
        holder.dateText.setText(formatDate(item.getHoliday()));
        holder.durationText.setText(formatDateRange(item));
        holder.workText.setText(formatHolidayDates(item));

        // A holiday that is under way at the current time shows 假期中 instead of a count.
        if (item.isInHoliday(Calendar.getInstance())) {
            holder.leftDaysText.setText("假期中");
        } else {
            // The count runs from the current time to the holiday date. A negative result is shown
            // as its absolute value with the days-ago suffix, so -3 reads 3天前; zero shows today's
            // word and a positive N reads N天后.
            long days = CalendarUtils.daysBetween(Calendar.getInstance().getTimeInMillis(),
                    item.getHoliday().getTimeInMillis());

            String text = "";
            if (days < 0) {
                days = Math.abs(days);
                text = days + "天前";
            } else if (days == 0) {
                text = "今天";
            } else {
                text = days + "天后";
            }

            holder.leftDaysText.setText(text);
        }

        // The inline header appears only on the row whose position equals the position the indexer
        // returns for its section; every other row sets it to GONE.
        int section = sectionIndex.getSectionForPosition(position);
        int sectionPosition = sectionIndex.getPositionForSection(section);

        if (sectionPosition == position) {
            holder.headerParent.setVisibility(View.VISIBLE);
            String sectionTitle = sectionIndex.getItem(section);
            if (sectionTitle == null) {
                sectionTitle = "";
            }
            holder.headerTitle.setText(sectionTitle);
        } else {
            holder.headerParent.setVisibility(View.GONE);
        }
    }

    /**
     * Null sections or counts throw before any state changes. A null or empty holiday list makes
     * the call do nothing: rows and indexer stay as they were and the list is not notified.
     * Otherwise the caller's list itself becomes the adapter's data, without being copied.
     */
    public void updateData(List<SingleHolidayData> holidays, List<String> sections, List<Integer> counts) {
        if (sections == null || counts == null) {
            throw new NullPointerException();
        }
        if (holidays != null && holidays.size() > 0) {
            this.holidays = holidays;
            // Unboxes each count into an int array for the indexer; a null element in counts would
            // throw here.
            int[] sectionCounts = new int[counts.size()];
            for (int i = 0; i < counts.size(); i++) {
                sectionCounts[i] = counts.get(i);
            }
            this.sectionIndex = new ArraySectionIndexer<String>(
                    sections.toArray(new String[sections.size()]),
                    sectionCounts);
            notifyDataSetChanged();
        }
    }

    // ======================PinnedHeader Impl ========================

    private static final class HolidayHeaderHolder {
        TextView headerText;
        ColorStateList textColors;
        Drawable background;
    }

    /**
     * Returns 0 for a negative position, 2 for the row just before the next section's first
     * position, and 1 otherwise; a -1 from getPositionForSection counts as having no next section.
     * Example: if the next section starts at 3, position 2 gets 2.
     */
    @Override
    public int getPinnedHeaderState(int position) {
        if (position < 0) {
            return 0;
        }
        int section = sectionIndex.getSectionForPosition(position);
        int nextSectionPosition = sectionIndex.getPositionForSection(section + 1);
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return 2;
        }

        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        if (header == null) {
            return;
        }
        // The header holder is created once and kept in the header view's tag, so later calls only
        // update the title.
        HolidayHeaderHolder holder = (HolidayHeaderHolder) header.getTag();
        if (holder == null) {
            holder = new HolidayHeaderHolder();
            holder.headerText = (TextView) header.findViewById(R.id.tv_festival_sticky_header);
            holder.textColors = holder.headerText.getTextColors();
            holder.background = header.getBackground();
            header.setTag(holder);
        }
        int section = sectionIndex.getSectionForPosition(position);

        String title = sectionIndex.getItem(section);
        if (title == null) {
            title = "";
        }
        holder.headerText.setText(title);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // nothing
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView is asked to reposition its floating header for the new first
        // visible row.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view)
                    .updatePinnedHeader(firstVisibleItem);
        }
    }

    private static class HolidayViewHolder {

        View headerParent;
        TextView headerTitle;

        TextView dateText;
        TextView weekText;
        TextView nameText;
        TextView lunarText;
        TextView durationText;
        TextView workText;
        TextView leftDaysText;
    }

    /**
     * On the first use of a view, this inflates the row layout and looks up each child once,
     * storing the holder in the view's tag; recycled views reuse that holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolidayViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new HolidayViewHolder();
            view = View.inflate(context, R.layout.item_holiday_official, null);
            holder.headerParent = view.findViewById(R.id.ll_holiday_header_parent);
            holder.headerTitle = (TextView) view.findViewById(R.id.tv_holiday_header_title);

            holder.dateText = (TextView) view.findViewById(R.id.tv_holiday_item_date);
            holder.weekText = (TextView) view.findViewById(R.id.tv_holiday_item_week);
            holder.nameText = (TextView) view.findViewById(R.id.tv_holiday_item_name);
            holder.lunarText = (TextView) view.findViewById(R.id.tv_holiday_item_lunar_date);
            holder.durationText = (TextView) view.findViewById(R.id.tv_holiday_item_duration);
            holder.workText = (TextView) view.findViewById(R.id.tv_holiday_item_work);
            holder.leftDaysText = (TextView) view.findViewById(R.id.tv_holiday_item_left_days);

            view.setTag(holder);
        } else {
            holder = (HolidayViewHolder) convertView.getTag();
            view = convertView;
        }

        // The list is read directly, so position must be below getCount().
        SingleHolidayData item = holidays.get(position);

        bindItem(holder, item, position);

        return view;
    }

}

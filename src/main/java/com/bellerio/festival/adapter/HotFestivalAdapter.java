/*
 * Feeds a PinnedHeaderListView with festival rows grouped into titled sections. The section titles
 * and counts passed to the constructor or to updateData build an ArraySectionIndexer. getView
 * recycles row views through a holder kept in the view's tag. bindItem then fills the date,
 * weekday, name, lunar date and days-left texts, and updateSectionHeader shows the inline header
 * only on the row the indexer reports as its section's first position. The same indexer drives the
 * floating header: onScroll passes the first visible position to the list, and the list in turn
 * calls getPinnedHeaderState and configurePinnedHeader.
 */
package com.bellerio.festival.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.adapter.ArraySectionIndexer;
import com.bellerio.bean.FestivalSolarTermItem;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.lunar.LunarConverter;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.ListUtils;
import com.bellerio.view.PinnedHeaderListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HotFestivalAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

    private Context context;
    private ArraySectionIndexer<String> sectionIndex;
    /**
     * Month and day are not zero-padded, so March 5 renders as 3月5日.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日", Locale.getDefault());
    /**
     * The adapter owns this list; the constructor and updateData copy the caller's elements into
     * it, so later additions or removals in the caller's list do not reach the adapter.
     */
    private List<FestivalSolarTermItem> items = new ArrayList<FestivalSolarTermItem>();

    /**
     * A null items list leaves the adapter with no rows, but the section arrays are still used to
     * build the indexer.
     */
    public HotFestivalAdapter(Context context, List<FestivalSolarTermItem> items, String[] sections, int[] counts) {
        this.context = context;
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        sectionIndex = new ArraySectionIndexer<String>(sections, counts);
    }

    /**
     * A null date gives an empty string, which bindItem sets as the date text so the row is
     * cleared rather than left as it was.
     */
    private String formatDate(Calendar date) {
        if (date == null) {
            return "";
        }

        return dateFormat.format(date.getTime());
    }

    @Override
    public FestivalSolarTermItem getItem(int position) {
        return ListUtils.safeGet(items, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return ListUtils.safeSize(items);
    }

    /**
     * Looks up each child view once, when a row is first inflated; getView stores the holder as
     * the view's tag so recycled rows skip these lookups.
     */
    private void initViews(View view, HotFestivalViewHolder holder) {
        if (view == null || holder == null) {
            return;
        }
        holder.headerParent = view.findViewById(R.id.ll_festival_item_header_parent);
        holder.headerTitle = (TextView) view.findViewById(R.id.tv_festival_item_header);

        holder.dateText = (TextView) view.findViewById(R.id.tv_festival_item_date);
        holder.weekText = (TextView) view.findViewById(R.id.tv_festival_item_week);
        holder.nameText = (TextView) view.findViewById(R.id.tv_festival_item_name);
        holder.lunarText = (TextView) view.findViewById(R.id.tv_festival_item_lunar_date);
        holder.leftDaysText = (TextView) view.findViewById(R.id.tv_festival_item_left_days);

    }

    private void bindItem(HotFestivalViewHolder holder, FestivalSolarTermItem item, int position) {
        if (holder == null || item == null) {
            return;
        }

        holder.dateText.setText(formatDate(item.getCalendar()));
        holder.weekText.setText(CalendarUtils.getWeekDayName(item.getCalendar()));
        holder.nameText.setText(item.getName());

        // The lunar line is only computed for a non-null calendar; otherwise it is set to empty so
        // a recycled row does not keep the previous festival's lunar date.
        CharSequence text = null;
        if (item.getCalendar() != null) {
            text = "农历" + LunarCalendarHelper.formatLunarDateText(LunarConverter.solarToLunarFields(item.getCalendar()));
        } else {
            text = "";
        }

        holder.lunarText.setText(text);

        // Negative values blank the label, 0 and 1 get the words for today and tomorrow, and any
        // larger count N becomes N with the days-later suffix; for example, 12 shows 12天后.
        long daysLeft = item.getLeftDays();
        if (daysLeft < 0) {
            text = "";
        } else if (daysLeft == 0) {
            text = "今天";
        } else if (daysLeft == 1) {
            text = "明天";
        } else {
            text = daysLeft + "天后";
        }

        holder.leftDaysText.setText(text);

    }

    /**
     * The header is shown only when this row's position equals the position the indexer returns
     * for the row's section. For example, if getPositionForSection gives 4, row 4 shows the title
     * and rows 5 and 6 hide it. Setting GONE explicitly matters because a recycled view may still
     * have a visible header.
     */
    private void updateSectionHeader(HotFestivalViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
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
     * A null items list keeps the current rows, but the indexer is still rebuilt from the new
     * arrays before the list is told to redraw.
     */
    public void updateData(List<FestivalSolarTermItem> items, String[] sections, int[] counts) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        this.sectionIndex = new ArraySectionIndexer<String>(sections, counts);
        notifyDataSetChanged();
    }

    // ======================PinnedHeader Impl ========================

    private static final class HotFestivalHeaderHolder {
        TextView headerText;
        ColorStateList textColors;
        Drawable background;
    }

    /**
     * Returns 0 for a negative position, 2 for the row just before the next section's first
     * position, and 1 otherwise. A -1 from getPositionForSection counts as having no next section.
     * Example: if the next section starts at 7, position 6 gets 2 and position 5 gets 1.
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
        // The holder is cached in the header view's tag, so the view lookup happens only the first
        // time this header view is configured.
        HotFestivalHeaderHolder holder = (HotFestivalHeaderHolder) header.getTag();
        if (holder == null) {
            holder = new HotFestivalHeaderHolder();
            holder.headerText = (TextView) header.findViewById(R.id.tv_festival_sticky_header);
            holder.textColors = holder.headerText.getTextColors();
            holder.background = header.getBackground();
            header.setTag(holder);
        }
        // The title comes from the section of the given position; a null title is shown as an
        // empty string.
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
        // Only a PinnedHeaderListView is told to refresh its floating header; any other list just
        // ignores the scroll.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view)
                    .updatePinnedHeader(firstVisibleItem);
        }
    }

    private static class HotFestivalViewHolder {
        View headerParent;
        TextView headerTitle;

        TextView dateText;
        TextView weekText;
        TextView nameText;
        TextView lunarText;
        TextView leftDaysText;
    }

    /**
     * Reuses convertView and its holder when one is given, and otherwise inflates the row layout
     * and builds a holder. The tag is cast directly, so recycled views must come from this
     * adapter.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotFestivalViewHolder holder;
        View view;

        if (convertView == null) {
            holder = new HotFestivalViewHolder();
            view = View.inflate(context, R.layout.item_hot_festival, null);

            initViews(view, holder);
            view.setTag(holder);
        } else {
            holder = (HotFestivalViewHolder) convertView.getTag();
            view = convertView;
        }

        // The list is read directly, so position must be below getCount().
        FestivalSolarTermItem item = items.get(position);

        bindItem(holder, item, position);
        // Runs after bindItem on every call, because a recycled view may have belonged to a row in
        // another section.
        updateSectionHeader(holder, position);

        return view;
    }
}

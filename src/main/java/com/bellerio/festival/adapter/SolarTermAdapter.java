/*
 * Feeds a PinnedHeaderListView with solar-term rows grouped into titled sections. Each row shows
 * the term's name, its zero-padded date with the lunar date, an optional transition time, a
 * days-left label and an icon chosen by the item's id. The adapter keeps the caller's list rather
 * than copying it, and it builds an ArraySectionIndexer from the section titles and counts, both
 * in the constructor and again in updateData. getView recycles row views through a tag-held
 * holder; bindItem fills the row, and updateSectionHeader shows the inline header only on a
 * section's first row. The indexer also drives the floating header that the list refreshes after
 * onScroll.
 */
package com.bellerio.festival.adapter;

import app.init.AppContextHolder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.ListUtils;
import com.bellerio.view.MaskableImageView;
import com.bellerio.view.PinnedHeaderListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SolarTermAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

    private Context context;
    private ArraySectionIndexer<String> sectionIndex;
    /**
     * The month and day are zero-padded, so March 5 renders as 03月05日.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    
    /**
     * The caller's list is held by reference, so changes the caller makes to it appear here as
     * well.
     */
    private List<FestivalSolarTermItem> items;

    public SolarTermAdapter(Context context, List<FestivalSolarTermItem> items, String[] sections, int[] counts) {
        this.context = context;
        this.items = items;

        sectionIndex = new ArraySectionIndexer<String>(sections, counts);
    }

    /**
     * Looks up a drawable named icon_solar_terms_ followed by the id; for example, id 5 looks up
     * icon_solar_terms_5. getIdentifier returns 0 when no such resource exists, so a non-positive
     * result, or any error thrown, falls back to the default drawable.
     */
    private int getIconResId(int id) {
        try {
            int resId = AppContextHolder.getContext()
                    .getResources()
                    .getIdentifier("icon_solar_terms_" + id, "drawable", AppContextHolder.getContext().getPackageName());
            if (resId > 0) {
                return resId;
            }
        } catch (Throwable ex) {
            // ignore
        }

        return R.drawable.main_icon_tools_default;
    }

    /**
     * Gives the padded solar date, then a space, 农历 and the lunar date text; a null date gives an
     * empty string.
     */
    private String formatDate(Calendar date) {
        if (date == null) {
            return "";
        }
        String lunarDate = " 农历"
                + LunarCalendarHelper.formatLunarDateText(LunarConverter.solarToLunarFields(date));
        return dateFormat.format(date.getTime()) + lunarDate;
    }

    private void initViews(View view, SolarTermViewHolder holder) {
        if (view == null || holder == null) {
            return;
        }
        holder.headerParent = view.findViewById(R.id.ll_solar_terms_item_header);
        holder.headerTitle = (TextView) view.findViewById(R.id.tv_solar_terms_item_header);

        holder.iconView = (MaskableImageView) view.findViewById(R.id.iv_solar_terms);
        // The mask is set up once at inflation, so every recycled row keeps the same mask settings
        // without setting them again.
        holder.iconView.setColorMaskEnable(true);
        holder.iconView.setColorStateList(DimenUtils.createColorStateList(0, Color.parseColor("#2A000000")));
        holder.nameText = (TextView) view.findViewById(R.id.tv_solar_terms_name);
        holder.dateText = (TextView) view.findViewById(R.id.tv_solar_terms_date);
        holder.daysLeftText = (TextView) view.findViewById(R.id.tv_solar_terms_days_left);
        holder.timeText = (TextView) view.findViewById(R.id.tv_solar_term_time);
    }

    private void bindItem(SolarTermViewHolder holder, FestivalSolarTermItem item, int position) {
        if (holder == null || item == null) {
            return;
        }

        holder.dateText.setText(formatDate(item.getCalendar()));
        holder.nameText.setText(item.getName());
        // The time line is shown only when there is a time, and otherwise set to GONE, so a
        // recycled row never shows the previous term's time.
        if (!TextUtils.isEmpty(item.getTime())) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText("交节时刻：" + item.getTime());
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

        CharSequence text = null;
        // Negative values blank the label, 0 and 1 get the words for today and tomorrow, and a
        // larger N reads N天后; for example, 15 shows 15天后.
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

        holder.daysLeftText.setText(text);

        // The icon is set on every bind because a recycled row would otherwise keep the previous
        // term's image.
        holder.iconView.setImageResource(getIconResId(item.getId()));
    }

    /**
     * Shows the header only when the row's position equals the position the indexer returns for
     * the row's section; for example, if that is 0, only row 0 shows the title. Other rows use
     * GONE, so recycled views lose any header they had.
     */
    private void updateSectionHeader(SolarTermViewHolder holder, int position) {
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

    @Override
    public FestivalSolarTermItem getItem(int position) {
        return ListUtils.safeGet(items, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list reference and the indexer together, so rows and section boundaries stay in
     * step, and then asks the list to redraw.
     */
    public void updateData(List<FestivalSolarTermItem> items, String[] sections, int[] counts) {
        this.items = items;

        this.sectionIndex = new ArraySectionIndexer<String>(sections, counts);

        notifyDataSetChanged();
    }

    // ======================PinnedHeader Impl ========================

    private static final class SolarTermHeaderHolder {
        TextView headerText;
        ColorStateList textColors;
        Drawable background;
    }

    /**
     * Returns 0 for a negative position, 2 for the row just before the next section's first
     * position, and 1 otherwise; a -1 from getPositionForSection counts as having no next section.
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
        // The holder is cached in the header view's tag, so the view lookup runs only the first
        // time.
        SolarTermHeaderHolder holder = (SolarTermHeaderHolder) header.getTag();
        if (holder == null) {
            holder = new SolarTermHeaderHolder();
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
        // Only a PinnedHeaderListView is told to refresh its floating header for the first visible
        // position.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view)
                    .updatePinnedHeader(firstVisibleItem);
        }
    }

    private static class SolarTermViewHolder {

        View headerParent;
        TextView headerTitle;

        MaskableImageView iconView;
        TextView nameText;
        TextView daysLeftText;
        TextView dateText;
        TextView timeText;
    }

    @Override
    public int getCount() {
        return ListUtils.safeSize(items);
    }

    /**
     * Reuses convertView with its tag-held holder when given, and otherwise inflates the row and
     * runs initViews once before storing the holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SolarTermViewHolder holder;
        View view;

        if (convertView == null) {
            holder = new SolarTermViewHolder();
            view = View.inflate(context, R.layout.item_solar_terms, null);

            initViews(view, holder);
            view.setTag(holder);
        } else {
            holder = (SolarTermViewHolder) convertView.getTag();
            view = convertView;
        }

        // The list is read directly, so position must be below getCount().
        FestivalSolarTermItem item = items.get(position);

        bindItem(holder, item, position);
        updateSectionHeader(holder, position);

        return view;
    }
}

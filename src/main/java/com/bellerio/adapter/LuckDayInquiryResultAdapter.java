/*
 * A RecyclerView adapter that shows lucky-day inquiry results from one of two lists, picked by the
 * useSecondList flag. getItemCount, getItem, onBindViewHolder and the footer check in bindInquiry
 * all read the list that flag selects, so the flag and the lists must agree whenever a bind
 * happens. bindInquiry formats each day's solar and lunar dates, swapping which one goes on the
 * main line by calendar type. It colors the row by past or upcoming and weekend or weekday, and
 * adds a relative-day label and an optional level text. Setters only swap references or flags and
 * never call a notify method, so refreshing is left to the caller.
 */
package com.bellerio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.bean.LuckyDayInquiry;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.TimeFormatUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.ListUtils;
import com.bellerio.view.AlertTimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LuckDayInquiryResultAdapter extends RecyclerView.Adapter<LuckDayInquiryResultAdapter.InquiryResultViewHolder> {
    /**
     * Both lists start empty and non-null, and the constructor and setters ignore null, so size()
     * and get() are called here without null checks. Given lists are stored by reference, so
     * clear() also empties the caller's list.
     */
    private List<LuckyDayInquiry> primaryItems = new ArrayList<>();
    private List<LuckyDayInquiry> secondaryItems = new ArrayList<>();

    private Context context;
    private AlertTimePicker.CalendarTypeEnum calendarType;
    private boolean showLevelText;
    /**
     * Resolved once in the constructor; bindInquiry chooses among them by past/upcoming state and
     * by weekend versus weekday.
     */
    private int mainColor, pastTextColor, primaryTextColor, secondaryTextColor, tertiaryTextColor, pastDayColor, pastSubTextColor;
    /**
     * Stays null when the font asset cannot be loaded; bindInquiry then leaves the default
     * typeface in place.
     */
    private Typeface dinTypeface;
    private OnItemClickListener itemClickListener;
    /**
     * False by default, so the primary list is displayed until setUseSecondList(true) is called.
     */
    private boolean useSecondList;

    /**
     * A null primaryItems keeps the empty default list; the secondary list can only be filled
     * through setSecondaryItems or setAllItems.
     */
    public LuckDayInquiryResultAdapter(Context context,
                                       AlertTimePicker.CalendarTypeEnum calendarType,
                                       List<LuckyDayInquiry> primaryItems, boolean showLevelText) {
        this.context = context;
        this.calendarType = calendarType;
        this.showLevelText = showLevelText;
        mainColor = context.getResources().getColor(R.color.colorMain);
        pastTextColor = context.getResources().getColor(R.color.lucky_day_past_text_color);
        primaryTextColor = Color.parseColor("#333333");
        secondaryTextColor = Color.parseColor("#666666");
        tertiaryTextColor = Color.parseColor("#999999");
        pastDayColor = Color.parseColor("#999999");
        pastSubTextColor = Color.parseColor("#666666");
        if (primaryItems != null) {
            this.primaryItems = primaryItems;
        }
        // The font is loaded once per adapter rather than on every bind; any failure is caught and
        // only leaves dinTypeface null.
        try {
            dinTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN_Medium.otf");
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * position is used only for the footer check, so it must index the same list the flag selects.
     * Nothing is bound when the inquiry or holder is null.
     */
    private void bindInquiry(final LuckyDayInquiry inquiry, final InquiryResultViewHolder holder, int position) {
        if (inquiry != null && holder != null) {
            // && binds tighter than ||, so this reads as two alternatives: the last row of the
            // active list. For example, with the flag set and 5 secondary items, only position 4
            // shows the footer.
            if (useSecondList && position == secondaryItems.size() - 1 ||
            !useSecondList && position == primaryItems.size() - 1) {
                holder.footerText.setVisibility(View.VISIBLE);
            } else {
                holder.footerText.setVisibility(View.GONE);
            }
            // 阳历年月
            Calendar calendar = (Calendar) inquiry.getCalendar().clone();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int date = calendar.get(Calendar.DATE);
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar.MONTH is zero-based, so March (2) becomes 3 before padding.
            String normalYearMonth = year + "." + TimeFormatUtils.padTwoDigits(month + 1);  // 原始格式
            // 农历月日
            String lunarYearMonthDay = LunarCalendarHelper.formatLunarDate(calendar, false);

            // 农历模式下主行显示农历日期，副行显示阳历年月
            if (calendarType == AlertTimePicker.CalendarTypeEnum.LUNAR) {
                holder.yearMonthText.setText(lunarYearMonthDay);
                holder.lunarDateText.setText(normalYearMonth);
            } else {
                holder.yearMonthText.setText(normalYearMonth);
                holder.lunarDateText.setText(lunarYearMonthDay);
            }

            if (dinTypeface != null) {
                try {
                    holder.yearMonthText.setTypeface(dinTypeface);  // 文件异常的情况下，没有此字体
                    holder.dayText.setTypeface(dinTypeface);
                } catch (Exception e){}
            }
            holder.dayText.setText(TimeFormatUtils.padTwoDigits(date));

            holder.weekText.setText(CalendarUtils.getWeekDayName(calendar, 1));
            // 是否是已经过去的日期
            int daysAway = inquiry.getDaysAway();
            // Only -1 counts as a past day; every other value takes the upcoming branch below.
            if (daysAway == -1) {
                // 星期日、星期六--过去日期颜色，其他--灰字
                if (weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY) {
                    // Every text color is set in both branches because holders are recycled;
                    // skipping one would let a previous row's color leak into this row.
                    holder.yearMonthText.setTextColor(pastTextColor);
                    holder.dayText.setTextColor(pastTextColor);
                    holder.weekText.setTextColor(pastTextColor);
                } else {
                    holder.yearMonthText.setTextColor(pastDayColor);
                    holder.dayText.setTextColor(pastDayColor);
                    holder.weekText.setTextColor(pastDayColor);
                }
                holder.lunarDateText.setTextColor(pastSubTextColor);
                holder.ganzhiText.setTextColor(pastSubTextColor);
                holder.xingshenText.setTextColor(tertiaryTextColor);
                holder.shiershenText.setTextColor(tertiaryTextColor);
                holder.xingxiuText.setTextColor(tertiaryTextColor);
                // INVISIBLE, unlike GONE, keeps the label's space in the row.
                holder.whichDayText.setVisibility(View.INVISIBLE);
                holder.contentLayout.setBackgroundResource(R.drawable.bg_lucky_inquiry_sublist_past_item);
            } else {
                // 未过去的日期
                // 星期日、星期六--主色，其他--普通字体颜色
                if (weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY) {
                    holder.yearMonthText.setTextColor(mainColor);
                    holder.dayText.setTextColor(mainColor);
                    holder.weekText.setTextColor(mainColor);
                } else {
                    holder.yearMonthText.setTextColor(primaryTextColor);
                    holder.dayText.setTextColor(primaryTextColor);
                    holder.weekText.setTextColor(primaryTextColor);
                }
                holder.lunarDateText.setTextColor(primaryTextColor);
                holder.ganzhiText.setTextColor(primaryTextColor);
                holder.xingshenText.setTextColor(secondaryTextColor);
                holder.shiershenText.setTextColor(secondaryTextColor);
                holder.xingxiuText.setTextColor(secondaryTextColor);
                holder.whichDayText.setVisibility(View.VISIBLE);
                // 几天后
                if (daysAway <= 1) {
                    String whichDay = daysAway == 0 ? "今天" : "明天";
                    holder.whichDayText.setText(whichDay);
                } else if (daysAway <= 365) {
                    String whichDay = daysAway + "天后";
                    holder.whichDayText.setText(whichDay);
                } else {
                    holder.whichDayText.setVisibility(View.INVISIBLE);
                }
                holder.contentLayout.setBackgroundResource(R.drawable.bg_lucky_inquiry_sublist_item);
            }
            // 干支
            holder.ganzhiText.setText(inquiry.getGanzhi());

            // 星神
            String xingshenText = "星神：" + inquiry.getXingshen();
            holder.xingshenText.setText(xingshenText);

            // 十二神
            String shiershenText = "十二神：" + inquiry.getShiershen();
            holder.shiershenText.setText(shiershenText);

            // 星宿
            String xingxiu = "星宿：" + inquiry.getXingxiu();
            holder.xingxiuText.setText(xingxiu);

            // Visibility is set in both branches so recycled rows don't keep a stale state.
            if (showLevelText) {
                holder.shangjiText.setVisibility(View.VISIBLE);
                // 上中下吉
                int jiLevel = inquiry.getJiLevel();
                // jiLevel 1 maps to shangji and -1 to xiaji; every other value falls back to
                // zhongji.
                int resId = R.string.zhongji;
                if (jiLevel == 1) {
                    resId = R.string.shangji;
                } else if (jiLevel == -1) {
                    resId = R.string.xiaji;
                }
                holder.shangjiText.setText(context.getString(resId));
            } else {
                holder.shangjiText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts the primary list whatever the flag says.
     */
    public int getPrimaryCount() {
        return ListUtils.safeSize(primaryItems);
    }

    /**
     * Reads from the list the flag selects and returns null for an out-of-range position instead
     * of throwing.
     */
    public LuckyDayInquiry getItem(int position) {
        if (useSecondList) {
            if (position >= 0 && position < secondaryItems.size()) {
                return secondaryItems.get(position);
            }
        } else {
            if (position >= 0 && position < primaryItems.size()) {
                return primaryItems.get(position);
            }
        }
        return null;
    }

    public int getSecondaryCount() {
        return ListUtils.safeSize(secondaryItems);
    }

    @Override
    public void onBindViewHolder(@NonNull final InquiryResultViewHolder holder, final int position) {
        LuckyDayInquiry item ;
        if (useSecondList) {
            item = secondaryItems.get(position);
        } else {
            item = primaryItems.get(position);
        }
        bindInquiry(item, holder, position);
        // A new listener replaces any earlier one on the recycled view. It reports the position
        // captured at bind time, which is not updated if items move without a rebind.
        holder.itemView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        }));
    }

    /**
     * Checks the secondary list whatever the flag says.
     */
    public boolean isSecondaryEmpty() {
        return ListUtils.safeSize(secondaryItems) == 0;
    }

    @Override
    @NonNull
    public InquiryResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed
        // only so layout params are resolved.
        return new InquiryResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yiji_query, parent, false));
    }

    /**
     * Takes effect on the next bind; already visible rows keep their text until they are rebound.
     */
    public void setCalendarType(AlertTimePicker.CalendarTypeEnum calendarType) {
        this.calendarType = calendarType;
    }

    public void setPrimaryItems(List<LuckyDayInquiry> items) {
        if (items != null) {
            this.primaryItems = items;
        }
    }

    /**
     * Stores suanjiItems as the secondary list and primaryItems as the primary list; a null
     * argument leaves that list as it was.
     */
    public void setAllItems(final List<LuckyDayInquiry> primaryItems, final List<LuckyDayInquiry> suanjiItems,
                            final List<LuckyDayInquiry> lunarItems, final List<LuckyDayInquiry> oppositeItems) {
        setSecondaryItems(suanjiItems);
        setPrimaryItems(primaryItems);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * getItemCount and getItem change at once, so the caller should refresh the adapter right
     * after switching.
     */
    public void setUseSecondList(boolean useSecond) {
        this.useSecondList = useSecond;
    }

    public void setSecondaryItems(List<LuckyDayInquiry> items) {
        if (items != null) {
            this.secondaryItems = items;
        }
    }

    @Override
    public int getItemCount() {
        if (useSecondList) {
            return secondaryItems.size();
        }
        return primaryItems.size();
    }

    /**
     * Checks only the primary list, whatever the flag says.
     */
    public boolean isDataEmpty() {
        return ListUtils.safeSize(primaryItems) == 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    /**
     * Empties the lists in place, so the caller's own lists, which the adapter shares by
     * reference, are emptied too.
     */
    public void clear() {
        if (primaryItems != null) {
            primaryItems.clear();
            if (secondaryItems != null) {
                secondaryItems.clear();
            }
        }
    }

    /**
     * Looks up every row view once per inflated item so binding avoids repeated findViewById
     * calls.
     */
    protected static class InquiryResultViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;
        TextView yearMonthText;
        TextView dayText;
        TextView weekText;
        TextView lunarDateText;
        TextView whichDayText;
        TextView ganzhiText;
        TextView xingshenText;
        TextView shiershenText;
        TextView xingxiuText;
        TextView footerText;
        TextView shangjiText;

        public InquiryResultViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.ll_content);
            yearMonthText = itemView.findViewById(R.id.tv_date_year_month);
            dayText = itemView.findViewById(R.id.tv_date_day);
            weekText = itemView.findViewById(R.id.tv_date_week);
            lunarDateText = itemView.findViewById(R.id.tv_lunar_date);
            whichDayText = itemView.findViewById(R.id.tv_which_day);
            ganzhiText = itemView.findViewById(R.id.tv_ganzhi);
            xingshenText = itemView.findViewById(R.id.tv_xingshen);
            shiershenText = itemView.findViewById(R.id.tv_shiershen);
            xingxiuText = itemView.findViewById(R.id.tv_xingxiu);
            footerText = itemView.findViewById(R.id.tv_footer);
            shangjiText = itemView.findViewById(R.id.tv_shangji);

        }
    }

    /**
     * Receives the bind-time position within whichever list was active at that moment.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}

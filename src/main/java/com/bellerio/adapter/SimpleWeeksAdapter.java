/*
 * Supplies one SimpleWeekView row per week of the shown month, each row starting at startDay plus
 * seven days for every position, with the icon bitmaps decoded once and shared by all rows.
 * updateData and setDate move the shown month, recomputing startDay, cellHeight and the selected
 * day. setSelectedDate tells the listener only when the MONTH of currentMonth equals
 * selectedMonth. Touches on a row pass through a GestureDetector. A completed tap finds the date
 * under the finger, drops a quick repeat tap on the day already selected, then selects the date
 * and calls notifyDataSetChanged.
 */
package com.bellerio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.res.ResourcesCompat;

import com.bellerio.R;
import com.bellerio.event.DayEventCache;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.view.SimpleWeekView;
import com.rj.util.statistic.StatisticHelper;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日历月数据适配器
 */
public class SimpleWeeksAdapter extends BaseAdapter implements View.OnTouchListener {
    /**
     * setSelectedDate passes TAPPED when it is called with isTapped true and NORMAL otherwise.
     */
    public static enum ActionType {
        /** 普通更新 */
        NORMAL,
        /** 点击更新 */
        TAPPED,
        /** 浮动更新 */
        FLOAT
    };

    /**
     * The Calendar handed to listeners is the adapter's own selectedDay field, which
     * setSelectedDate later changes in place, so a listener that keeps it sees every later
     * selection.
     */
    public static interface OnSelectedDayListener {
        /**
         * 当前选中的天变化
         * 
         * @param day 选中的天
         * 
         * @param actionType 要执行的操作
         */
        public void onSelectedDayChanged(Calendar day, ActionType actionType);
    }

    private Context context;

    /** 选中的天 */
    private Calendar selectedDay;

    /** 当前月 */
    private Calendar currentMonth;

    // 工作图标
    private Bitmap workIcon;
    private Bitmap workIconSmall;
    // 休息图标
    private Bitmap restIcon;
    private Bitmap restIconSmall;
    // 圆形角标图标
    private Bitmap circleCornerBg;
    // 矩形角标图标
    private Bitmap rectCornerBg;
    // 特殊节日矩形角标图标
    private Bitmap springFestivalCornerBg;
    /**
     * Cast to GradientDrawable and handed with the bitmaps to every new row, so all rows share
     * this one drawable instance.
     */
    private GradientDrawable cycleNotesBg;

    /** 起始日期 */
    private Calendar startDay;

    /** 当前视图所在月的位置 */
    private int selectedMonth = -1;

    /** 每一个星期的单元格高度 */
    private int cellHeight = DEFAULT_CELL_HEIGHT;

    /** 每周起始日 */
    private int firstDayOfWeek;

    /** 手势识别器 */
    private GestureDetector gestureDetector;

    /** 最后一次手势点击的时间 */
    private long lastTapTime = 0;

    /**
     * 216 * 2 / 3 is 144 in integer arithmetic; this is only the field's starting value, since
     * initialize replaces cellHeight before any row is built.
     */
    private static int DEFAULT_CELL_HEIGHT = 216 * 2 / 3;

    /** 是否显示节假日、调休、假期等 */
    private boolean showHoliday;

    /**
     * Called from setSelectedDate, and only when the shown month matches selectedMonth.
     */
    private OnSelectedDayListener selectedDayListener;

    /**
     * Passed unchanged to every row in getView; it stays null until setEventSource is called.
     */
    private DayEventCache eventSource;

    /** 是否需要显示更新提示气泡 */
    private boolean showMarks = false;

    /** 更新提示文字 */
    private String markText = null;

    /** 更新提示图标 */
    private Bitmap markBitmap;

    /** 更新提示图标类型 */
    private int markType;

    /** Set when the selection moved: the rows are redrawn as well as rebuilt on the next pass. */
    private boolean needRefresh;

    /**
     * initialize must run first: it builds the gesture detector from the context field and reads
     * firstDayOfWeek, which setDate then reuses; if selectedDay is null, setDate keeps the
     * first-of-month copy made in initialize.
     */
    public SimpleWeeksAdapter(Context context, Calendar firstOfMonth, Calendar selectedDay) {
        this.context = context;
        initialize();
        loadBitmaps(context);
        setDate(firstOfMonth, selectedDay, firstDayOfWeek);
    }

    /**
     * Each resource is decoded only while its field is still null, so a repeat call decodes
     * nothing new; with a null context every field stays null.
     */
    private void loadBitmaps(Context context) {
        if (context == null) {
            return;
        }
        if (workIcon == null) {
            workIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_icon_work);
        }
        if (workIconSmall == null) {
            workIconSmall = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_icon_work);
        }
        if (restIconSmall == null) {
            restIconSmall = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_icon_rest);
        }
        if (restIcon == null) {
            restIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_icon_rest);
        }
        if (circleCornerBg == null) {
            circleCornerBg = BitmapFactory.decodeResource(context.getResources(), R.drawable.calendar_corner_bg_circle);
        }
        if (rectCornerBg == null) {
            rectCornerBg = BitmapFactory.decodeResource(context.getResources(), R.drawable.calendar_corner_bg_rect);
        }
        if (springFestivalCornerBg == null) {
            springFestivalCornerBg =
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.calendar_corner_bg_rect_spring_festival);
        }
        if (cycleNotesBg == null) {
            cycleNotesBg = (GradientDrawable) ResourcesCompat.getDrawable(
                    context.getResources(),
                    R.drawable.bg_cycle_notes,
                    context.getTheme());
        }
    }

    private void initialize() {
        gestureDetector = new GestureDetector(context, new SingleTapListener());
        // Starts on the month that contains now, with the selection at that month's first day,
        // until setDate or updateData moves it.
        Calendar now = Calendar.getInstance(Locale.getDefault());

        firstDayOfWeek = CalendarUtils.getWeekStartSetting(context);

        currentMonth = CalendarUtils.getFirstDayOfMonth(now.getTimeInMillis());
        selectedDay = CalendarUtils.copyCalendar(currentMonth);

        cellHeight = DimenUtils.getWeekViewHeight(context);

        startDay = CalendarUtils.getWeekStartOfDate(currentMonth.getTimeInMillis(), firstDayOfWeek);
    }

    private void selectDefaultDay() {
        selectDay(null);
    }

    /**
     * A null date picks today when today lies in the shown month (same YEAR and MONTH, so the same
     * month in another year does not count), and otherwise picks the month's first day.
     */
    private void selectDay(Calendar date) {
        if (date != null) {
            selectDate(date);
        } else {
            int year = currentMonth.get(Calendar.YEAR), month = currentMonth.get(Calendar.MONTH);
            Calendar today = Calendar.getInstance();
            if (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month) {
                selectDate(today);
            } else {
                selectDate(currentMonth);
            }
        }
    }

    public void setEventSource(DayEventCache source) {
        eventSource = source;
    }

    public Calendar getSelectedDay() {
        return selectedDay;
    }

    /**
     * The time of day is copied from the previous selection into the tapped date (the date object
     * itself is changed), so only the day moves. Rows are redrawn through notifyDataSetChanged
     * before the click is reported.
     */
    protected void onCalendarClicked(Calendar date) {
        if (date == null) {
            return;
        }
        date.set(Calendar.HOUR_OF_DAY, selectedDay.get(Calendar.HOUR_OF_DAY));
        date.set(Calendar.MINUTE, selectedDay.get(Calendar.MINUTE));
        date.set(Calendar.SECOND, selectedDay.get(Calendar.SECOND));

        setSelectedDate(date, true);
        notifyDataSetChanged();

        StatisticHelper.reportEvent("月历_点击");
    }

    protected void refreshData() {
        notifyDataSetChanged();
    }

    /**
     * 更新显示数据
     * 
     * @param firstOfMonth 第一天
     * @param firstDayOfWeek 周起始
     * @param currentYearMonthPage 当前年月页面
     * @param showMarks 是否需要显示更新提示气泡
     * @param markText 更新提示文字
     * @param markBitmap 更新提示图标
     * @param markType 更新提示图标类型
     */
    public void updateData(
            Calendar firstOfMonth,
            int firstDayOfWeek,
            int currentYearMonthPage,
            Calendar selectedDate,
            boolean showMarks,
            String markText,
            Bitmap markBitmap,
            int markType) {
        // selectedMonth is stored before the reselection below, so the listener check in
        // setSelectedDate compares against the new page. updateData never calls
        // notifyDataSetChanged itself.
        selectedMonth = currentYearMonthPage;
        this.showMarks = showMarks;
        this.markText = markText;
        this.markBitmap = markBitmap;
        this.markType = markType;

        // A selected date outside firstOfMonth's month is dropped, so selectDay falls back to
        // today or to the month's first day.
        if (!CalendarUtils.isSameMonth(firstOfMonth, selectedDate)) {
            selectedDate = null;
        }
        // The month data is rebuilt only when the month or the week start changed; in both
        // branches the selection is set again and the listener may fire.
        if (firstOfMonth != null && (!CalendarUtils.isSameDay(firstOfMonth, currentMonth) || this.firstDayOfWeek != firstDayOfWeek)) {
            this.firstDayOfWeek = firstDayOfWeek;

            currentMonth = CalendarUtils.getFirstDayOfMonth(firstOfMonth.getTimeInMillis());

            cellHeight = DimenUtils.getWeekViewHeight(context);

            startDay = CalendarUtils.getWeekStartOfDate(currentMonth.getTimeInMillis(), this.firstDayOfWeek);

            selectDay(selectedDate);

        } else {
            selectDay(selectedDate);
        }
    }

    /**
     * While true, getView also invalidates each row it returns; it stays in effect until set back
     * to false.
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setShowHoliday(boolean shouldShow) {
        showHoliday = shouldShow;
    }

    public void setOnSelectedDayListener(OnSelectedDayListener listener) {
        selectedDayListener = listener;
    }

    public void selectDate(Calendar date) {
        setSelectedDate(date, false);
    }

    /**
     * A null focus changes nothing. A null selectedDate keeps the current selection. Unlike
     * updateData, this method never calls the listener, but it does ask the list to refresh.
     */
    public void setDate(Calendar focus, Calendar selectedDate, int firstDayOfWeek) {
        if (focus == null) {
            return;
        }
        this.firstDayOfWeek = firstDayOfWeek;

        if (selectedDate != null) {
            this.selectedDay = CalendarUtils.copyCalendar(selectedDate);
        }
        currentMonth = CalendarUtils.getFirstDayOfMonth(focus.getTimeInMillis());

        cellHeight = DimenUtils.getWeekViewHeight(context);

        startDay = CalendarUtils.getWeekStartOfDate(currentMonth.getTimeInMillis(), this.firstDayOfWeek);

        refreshData();
    }

    /**
     * A non-null date is copied into the existing selectedDay object rather than replacing it, so
     * a Calendar obtained from getSelectedDay follows the change; a null date makes selectedDay a
     * fresh copy of the month's first day.
     */
    public void setSelectedDate(Calendar date, boolean isTapped) {
        int month = currentMonth.get(Calendar.MONTH);
        if (date == null) {
            selectedDay = CalendarUtils.copyCalendar(currentMonth);
            if (selectedDayListener != null && month == selectedMonth) {
                selectedDayListener.onSelectedDayChanged(selectedDay, isTapped ? ActionType.TAPPED : ActionType.NORMAL);
            }
            return;
        } else {
            selectedDay.setTimeInMillis(date.getTimeInMillis());
        }
        if (selectedDayListener != null && month == selectedMonth) {
            selectedDayListener.onSelectedDayChanged(selectedDay, isTapped ? ActionType.TAPPED : ActionType.NORMAL);
        }
    }

    @Override
    public int getCount() {
        // The row count is 5 while currentMonth is null; otherwise the number of weeks comes from
        // CalendarUtils for the month and the week start.
        return currentMonth == null ? 5 : CalendarUtils.getWeekCountInMonth(currentMonth.getTimeInMillis(), firstDayOfWeek);
    }

    @Override
    public Object getItem(int position) {
        // Rows are derived from their position and startDay, so no item object is kept.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleWeekView v;
        // Recycled rows already have their bitmaps, layout params and touch listener, so only new
        // rows are set up.
        if (convertView != null) {
            v = (SimpleWeekView) convertView;
        } else {
            v = new SimpleWeekView(context);

            v.setBitmaps(workIcon, workIconSmall, restIcon, restIconSmall, circleCornerBg, rectCornerBg,
                    springFestivalCornerBg, cycleNotesBg);
            // 设置布局参数
            android.widget.AbsListView.LayoutParams params =
                    new android.widget.AbsListView.LayoutParams(android.widget.AbsListView.LayoutParams.MATCH_PARENT, android.widget.AbsListView.LayoutParams.MATCH_PARENT);
            v.setLayoutParams(params);

            v.setClickable(true);
            v.setOnTouchListener(this);
        }
        // Copied so that startDay itself is never moved; for example, position 2 starts 14 days
        // after startDay.
        Calendar startDate = CalendarUtils.copyCalendar(startDay);
        startDate.add(Calendar.DATE, position * 7);
        int month = currentMonth.get(Calendar.MONTH);
        // Only the page of the selected month draws a selected day; the other pages get null.
        if (selectedMonth != month) {
            v.setWeekData(eventSource, startDate, null, cellHeight, month, showHoliday, showMarks, markText, markBitmap, markType);
        } else {
            v.setWeekData(
                    eventSource, startDate, selectedDay, cellHeight, month, showHoliday, showMarks, markText, markBitmap, markType);
        }
        // Layout is requested on every bind because cellHeight can change when the month is
        // updated.
        v.requestLayout();
        if (needRefresh) {
            v.invalidate();
        }
        return v;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // In SingleTapListener only onSingleTapUp returns true, so this branch runs for a
        // completed single tap; all other events return false and are left to the view.
        if (gestureDetector.onTouchEvent(event)) {
            SimpleWeekView weekView = (SimpleWeekView) v;
            Calendar date = weekView.getDateAtX(event.getX());
            if (CalendarUtils.isSameDay(selectedDay, date)) {
                long curTime = System.currentTimeMillis();
                // A second tap on the selected day 0 to 600 ms after the recorded one is ignored
                // and does not update lastTapTime. For example, taps at 1000, 1400 and 1700 ms:
                // the one at 1400 is ignored, and the one at 1700 (700 ms later) is handled. A
                // negative gap fails the check, so that tap is handled.
                if (curTime - lastTapTime >= 0 && curTime - lastTapTime <= 600) { // 避免手势双击调用单击
                    return true;
                }
                lastTapTime = curTime;
            } else {
                // A tap on a different day clears the timer, so the next tap on the newly selected
                // day only records its time.
                lastTapTime = 0;
            }
            if (date != null) {
                onCalendarClicked(date);
            }
            return true;
        }
        return false;
    }

    private class SingleTapListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}

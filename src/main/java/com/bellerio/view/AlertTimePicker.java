/*
 * Shows a bottom dialog with year, month and day wheels that lets the user pick a date in the
 * solar or the lunar calendar and reports it as a solar date. The constructor inflates the layout
 * and loads a year range and today's date into list data, and setters store texts and flags. All
 * of that is pushed into the views only in the dialog's onCreate, on first show. Wheel changes
 * come back through onValueChange, which updates the shared year, month, day and lunarLeap fields,
 * rebuilds the dependent month and day lists and reselects wheels by label. Switching tabs
 * converts the current date between calendars, and confirm converts a lunar pick back to solar
 * before calling the listener.
 */
package com.bellerio.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.bean.TinyPickerDValue;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click, wheel and tab listener, so every callback lands in the one object that
 * owns the date state.
 */
public class AlertTimePicker implements OnLimitClickListener,
        TinyNumberPicker.OnValueChangeListener<TinyPickerDValue>, TabSelectorView.OnTabSelectedListener {

    //日历类型
    public enum CalendarTypeEnum {
        /**
         * Tab position 0 maps to SOLAR and position 1 to LUNAR, in the order the tab labels are
         * added in the constructor.
         */
        LUNAR, SOLAR
    }

    //日期选择器类型
    public enum TimePickerTypeEnum {
        /**
         * YEAR_MONTH hides the day wheel, and on a lunar confirm the day is forced to 1 before
         * conversion.
         */
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    /**
     * onTimePick runs after confirm, onCancel after the cancel button, and onDismiss from the
     * dialog's dismiss listener, which also fires when either button closes the dialog.
     */
    public static interface OnTimePickerEventListener {
        void onDismiss(AlertTimePicker picker);

        void onCancel(AlertTimePicker picker);

        void onTimePick(AlertTimePicker picker, SelectedDate selectedDate);
    }

    //日期选择器选中的日期对象
    public class SelectedDate {

        /**
         * Always a solar year, since onClick converts a lunar pick before filling this.
         */
        int year;

        /**
         * Zero-based as in Calendar.MONTH, so 0 means January, whichever calendar was shown.
         */
        int month;

        int day;

        /**
         * Copy of the every-year toggle at the moment of confirm.
         */
        boolean everyYear;

        /**
         * Calendar the picker was showing at confirm, not the calendar of the stored numbers,
         * which are solar.
         */
        CalendarTypeEnum type;

        public int getDay() {
            return day;
        }

        public int getMonth() {
            return month;
        }

        public int getYear() {
            return year;
        }

        public boolean isEveryYear() {
            return everyYear;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setEveryYear(boolean everyYear) {
            this.everyYear = everyYear;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setYear(int year) {
            this.year = year;
        }
        public void setType(CalendarTypeEnum lunar) {
            this.type = lunar;
        }
        public CalendarTypeEnum getType() {
            return type;
        }
    }

    /**
     * Kind selectors for the two format helpers, choosing a suffix or lunar name; they are not
     * wheel positions.
     */
    private static final int YEAR_PICKER = 0;

    private static final int MONTH_PICKER = 1;

    private static final int DAY_PICKER = 2;

    /**
     * Inflated in the constructor and set as content in onCreate, so the view fields below are
     * usable before the dialog is shown.
     */
    private View contentView;

    /**
     * Read live by the back-key override, but copied into touch-outside cancelling only once, in
     * onCreate.
     */
    private boolean cancelable;

    private Dialog dialog;

    private CharSequence title;

    private CharSequence confirmText;

    /**
     * Toggled by the every-year row click and copied into SelectedDate on confirm.
     */
    private boolean everyYear = false;

    private CharSequence everyYearText;

    private CharSequence cancelText;

    private TextView confirmButton, cancelButton, titleView, lunarInfoText;

    private TabSelectorView tabSelector;

    private View everyYearLayout;

    private ImageView everyYearTag;

    private TextView everyYearTextView;

    private TinyNumberPicker<TinyPickerDValue> dayPicker, monthPicker, yearPicker;

    private boolean showEveryYear;

    /**
     * Set to the screen width in the constructor and applied to the window in onCreate.
     */
    private int dialogWidth;

    private OnTimePickerEventListener listener;

    /**
     * Decides how year, month and day are read: in solar mode month is 0-based as in
     * Calendar.MONTH, in lunar mode it is 1-based as the lunar lists build it.
     */
    private CalendarTypeEnum calendarType = CalendarTypeEnum.SOLAR;

    /**
     * Current selection in the current calendar; for example month 1 means February in solar mode
     * but the first lunar month in lunar mode.
     */
    private int year, month, day;

    //是否闰月
    private boolean lunarLeap;

    /**
     * Backing lists for the three wheels; each entry pairs a label with a number, and
     * syncPickerValues reselects wheels by label, so a label it builds must match one built for
     * these lists.
     */
    private List<TinyPickerDValue> yearData = new ArrayList<>(), monthData = new ArrayList<>(),
            dayData = new ArrayList<>();

    /**
     * Tab labels, solar first then lunar, so position 0 is solar and 1 is lunar.
     */
    private List<String> indData = new ArrayList<>();

    private TimePickerTypeEnum timePickerType;

    /**
     * Today's date with a 0-based month, captured once in the constructor and used only to mark
     * today's solar day label.
     */
    private int todayYear;
    private int todayMonth;
    private int todayDay;

    /**
     * Builds the solar day label shared by the day list and syncPickerValues; the 5th of a month
     * that is today gives "05日 今天", any other day the two-digit day and the short weekday name.
     */
    @NonNull
    private String getFullDateLabel(@NonNull Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (todayYear == year && todayMonth == month && todayDay == day) {
            return String.format(Locale.getDefault(), "%02d日 今天", day);
        }

        String weekDayName = CalendarUtils.getWeekDayName(calendar, Calendar.SHORT);
        return String.format(Locale.getDefault(), "%02d日 %s", day, weekDayName);
    }

    /**
     * Everything is prepared here but views get their data only in onCreate, so setters called
     * between construction and show take effect.
     */
    public AlertTimePicker(Context context, TimePickerTypeEnum timePickerType) {
        this.timePickerType = timePickerType;
        // Anonymous Dialog subclass so onCreate can wire views that already exist in contentView
        // and onKeyDown can honor cancelable.
        dialog = new Dialog(context, R.style.PopupDialogAlertPick) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(contentView);
                if (getWindow() != null) {
                    getWindow().setGravity(Gravity.BOTTOM);
                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.width = dialogWidth;
                getWindow().setAttributes(lp);
                // Texts left unset or empty keep the layout's own text.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                if (!TextUtils.isEmpty(confirmText)) {
                    confirmButton.setText(confirmText);
                }

                if (!TextUtils.isEmpty(cancelText)) {
                    cancelButton.setText(cancelText);
                }

                if (!TextUtils.isEmpty(everyYearText)) {
                    everyYearTextView.setText(everyYearText);
                }
                everyYearLayout.setVisibility(
                        showEveryYear ? View.VISIBLE : View.GONE);

                // Each clickable goes through LimitClickWrapper back to onClick, which tells them
                // apart by view id.
                confirmButton.setOnClickListener(new LimitClickWrapper(AlertTimePicker.this));
                cancelButton.setOnClickListener(new LimitClickWrapper(AlertTimePicker.this));
                everyYearLayout.setOnClickListener(new LimitClickWrapper(AlertTimePicker.this));

                setCanceledOnTouchOutside(cancelable);
                setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onDismiss(AlertTimePicker.this);
                        }
                    }
                });

                everyYearTag
                        .setImageResource(everyYear ? R.drawable.event_icon_switch_selected :
                                R.drawable.event_icon_switch_unselected);


                tabSelector.setTabArray(indData);
                tabSelector.setOnTabSelectedListener(AlertTimePicker.this);
                // The tab starts on the stored calendar type, 1 for lunar and 0 for solar.
                tabSelector.setCurrentPosition(calendarType == CalendarTypeEnum.LUNAR ? 1 : 0);
                // Each range runs from 0 to size minus one so every wheel index maps to one list
                // entry.
                yearPicker.setMaxValue(yearData.size() - 1);
                yearPicker.setMinValue(0);
                yearPicker.setDisplayedValues(yearData);

                monthPicker.setMaxValue(monthData.size() - 1);
                monthPicker.setMinValue(0);
                monthPicker.setDisplayedValues(monthData);

                dayPicker.setMaxValue(dayData.size() - 1);
                dayPicker.setMinValue(0);
                dayPicker.setDisplayedValues(dayData);

                // Must follow the list setup, since each wheel is moved by matching a label
                // against its displayed values.
                syncPickerValues();

                onPickerChanged();
            }

            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                // When not cancelable the back key is consumed, so it neither cancels nor
                // dismisses.
                if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        // Today is captured before setDate below and before any day label is built.
        Calendar calendar = Calendar.getInstance();
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);

        contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_alert_time_picker, null);
        titleView = (TextView) contentView.findViewById(R.id.popup_title_text);
        lunarInfoText = (TextView) contentView.findViewById(R.id.popup_lunar_info_text);

        tabSelector = (TabSelectorView) contentView.findViewById(R.id.popup_tab_selector);
        confirmButton = (TextView) contentView.findViewById(R.id.popup_button_confirm);
        cancelButton = (TextView) contentView.findViewById(R.id.popup_button_cancel);
        everyYearLayout = contentView.findViewById(R.id.popup_every_year);
        everyYearTag = (ImageView) contentView.findViewById(R.id.popup_every_year_tag);
        everyYearTextView = (TextView) contentView.findViewById(R.id.popup_every_year_text);

        yearPicker = (TinyNumberPicker<TinyPickerDValue>) contentView.findViewById(R.id.popup_content_wheel_year);
        monthPicker = (TinyNumberPicker<TinyPickerDValue>) contentView.findViewById(R.id.popup_content_wheel_month);
        dayPicker = (TinyNumberPicker<TinyPickerDValue>) contentView.findViewById(R.id.popup_content_wheel_day);

        // Only visibility depends on the type; day data is still built and tracked.
        if (timePickerType == TimePickerTypeEnum.YEAR_MONTH) {
            dayPicker.setVisibility(View.GONE);
        } else {
            dayPicker.setVisibility(View.VISIBLE);
        }

        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        dayPicker.setOnValueChangedListener(this);

        indData.add(context.getString(R.string.calendar_solar));
        indData.add(context.getString(R.string.calendar_lunar));

        cancelable = true;

        dialogWidth = DimenUtils.getScreenWidth();

        // Fills yearData with 1901 through 2099, 199 entries, which onCreate hands to the year
        // wheel.
        setYearRange(1901, 2099);

        // Starts on today; calendarType is still SOLAR here, so the numbers are stored without
        // lunar conversion.
        setDate(todayYear, todayMonth, todayDay);

    }

    /**
     * Formats a solar wheel label by kind: (3, MONTH_PICKER) gives "03月" and (1901, YEAR_PICKER)
     * gives "1901年"; an unknown kind gives a bare two-digit number.
     */
    @NonNull
    private static String formatYearDay(int value, int type) {

        //年
        if (type == YEAR_PICKER) {
            return String.format(Locale.getDefault(), "%04d年", value);
        }
        //月
        else if (type == MONTH_PICKER) {
            return String.format(Locale.getDefault(), "%02d月", value);
        } else if (type == DAY_PICKER) {
            //日
            return String.format(Locale.getDefault(), "%02d日", value);
        }

        return String.format(Locale.getDefault(), "%02d", value);
    }

    /**
     * Years format as in formatYearDay, while month and day names come from LunarCalendarHelper;
     * leap only affects the month name.
     */
    private static String formatYearDayLunar(int value, int type, boolean leap) {

        //年
        if (type == YEAR_PICKER) {
            return String.format(Locale.getDefault(), "%04d年", value);
        }
        //月
        else if (type == MONTH_PICKER) {
            return LunarCalendarHelper.formatLunarMonth(value, leap);
        } else if (type == DAY_PICKER) {
            //日
            return LunarCalendarHelper.formatLunarDay(value);
        }

        return String.format(Locale.getDefault(), "%02d", value);
    }

    /**
     * Rebuilds the day list for the current year, month and type and resets the wheel's range and
     * data, used whenever those change the number of days.
     */
    private void refreshDayList() {
        buildDayData();
        dayPicker.setMaxValue(dayData.size() - 1);
        dayPicker.setMinValue(0);
        dayPicker.setDisplayedValues(dayData);
        // postInvalidate queues a redraw of the wheel.
        dayPicker.postInvalidate();
    }

    private void refreshMonthList() {
        buildMonthData();
        monthPicker.setMaxValue(monthData.size() - 1);
        monthPicker.setMinValue(0);
        monthPicker.setDisplayedValues(monthData);
        monthPicker.postInvalidate();
    }

    /**
     * Each entry's number is the day of month starting at 1 in both calendars; only the labels
     * differ.
     */
    private void buildDayData() {

        if (dayData == null) {
            dayData = new ArrayList<>();
        }
        dayData.clear();

        if (calendarType == CalendarTypeEnum.LUNAR) {

            int days;
            //闰月
            if (lunarLeap) {
                // For a leap lunar month the count comes from the year's leap-month length,
                // otherwise from the regular month, with month 1-based here.
                days = LunarCalendarHelper.getLeapDays(year);
            } else {
                days = LunarCalendarHelper.getMonthDays(year, month);
            }

            for (int i = 1; i <= days; i++) {
                dayData.add(new TinyPickerDValue(formatYearDayLunar(i, DAY_PICKER,
                        lunarLeap), i));
            }
        } else {
            // A solar label shows the weekday, so a running Calendar is stepped one day at a time.
            // For example, a 31-day month gives 31 labels from "01日 星期X" to "31日 星期X".
            int days = LunarCalendarHelper.getDaysInMonth(year, month);
            // Only the date is set, with the same 0-based month as the solar fields; the time of
            // day stays as it was.
            Calendar dataTime = Calendar.getInstance();
            dataTime.set(year, month, 1);
            int yearDay;
            for (int i = 1; i <= days; i++) {
                yearDay = i;

                //每天的日期格式 17日星期四这个格式
                dayData.add(new TinyPickerDValue(getFullDateLabel(dataTime), yearDay));
                // Stepping one day moves the weekday forward; after the last day it rolls into the
                // next month, but the loop has ended by then.
                dataTime.add(Calendar.DATE, 1);
            }
        }

    }

    /**
     * A lunar year with a leap month gets 13 entries: the leap entry follows its regular month,
     * shares its number and is marked with type 1, which onValueChange reads back into lunarLeap.
     * For leap month 4 the order is 1, 2, 3, 4, leap 4, 5 through 12.
     */
    private void buildMonthData() {
        if (monthData == null) {
            monthData = new ArrayList<>();
        }
        monthData.clear();

        if (calendarType == CalendarTypeEnum.LUNAR) {
            int leapMonth = LunarCalendarHelper.getLeapMonth(year);
            for (int i = 1; i <= 12; i++) {
                monthData.add(new TinyPickerDValue(formatYearDayLunar(i, MONTH_PICKER, false), i));

                if (leapMonth == i) {
                    monthData.add(new TinyPickerDValue(formatYearDayLunar(i, MONTH_PICKER, true), i, 1));
                }
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                // Solar entries carry 0 through 11 to match Calendar.MONTH, with labels "01月"
                // through "12月".
                monthData.add(new TinyPickerDValue(formatYearDay(i, MONTH_PICKER), i - 1));
            }
        }
    }

    /**
     * Solar month is shifted by one because labels are 1-based while the field is 0-based, and the
     * solar day label needs a full date to get its weekday.
     */
    private void syncPickerValues() {
        if (calendarType == CalendarTypeEnum.LUNAR) {
            // lunarLeap only changes the month label, so a leap month reselects its leap entry.
            yearPicker.setValue(formatYearDayLunar(year, YEAR_PICKER, lunarLeap));
            monthPicker.setValue(formatYearDayLunar(month, MONTH_PICKER, lunarLeap));
            dayPicker.setValue(formatYearDayLunar(day, DAY_PICKER, lunarLeap));
        } else {
            yearPicker.setValue(formatYearDay(year, YEAR_PICKER));
            monthPicker.setValue(formatYearDay(month + 1, MONTH_PICKER));
            dayPicker.setValue(getFullDateLabel(new GregorianCalendar(year, month, day)));
        }
    }

    /**
     * Converts the shown date into the other calendar through a solar Calendar, then rebuilds both
     * lists and reselects the wheels; the tab is moved first, even when the type is unchanged.
     */
    public void switchCalendarType(CalendarTypeEnum calendarType) {
        tabSelector.setCurrentPosition(calendarType == CalendarTypeEnum.SOLAR ? 0 : 1);
        if (calendarType == this.calendarType) {
            return;
        }

        Calendar lunarToSolarTime = Calendar.getInstance();
        // The old type decides the direction: a lunar date goes through lunarToSolar with its leap
        // flag, a solar one is copied as is.
        if (this.calendarType == CalendarTypeEnum.LUNAR) {
            //将农历year，month，day转为公历
            lunarToSolarTime = LunarCalendarHelper.lunarToSolar(year, month, day, lunarLeap);
        } else {
            lunarToSolarTime.set(Calendar.YEAR, year);
            lunarToSolarTime.set(Calendar.MONTH, month);
            lunarToSolarTime.set(Calendar.DAY_OF_MONTH, day);
        }

        // The new type must be set before setCalendarDate, which converts the solar Calendar to
        // lunar only when the type already is LUNAR.
        this.calendarType = calendarType;
        setCalendarDate(lunarToSolarTime);

        // The wheels get the new lists and ranges here, before syncPickerValues selects by label.
        refreshMonthList();
        refreshDayList();
        syncPickerValues();

    }

    public void setDayWrap(boolean day) {
        if (dayPicker != null) {
            dayPicker.setWrapSelectorWheel(day);
        }
    }

    public CalendarTypeEnum getCalendarType() {
        return calendarType;
    }

    /**
     * Updates the field of the wheel that moved, pulls the date inside the bounds clamped below,
     * rebuilds dependent lists and resyncs the wheels when a value had to move.
     */
    @Override
    public void onValueChange(TinyNumberPicker picker,
                              TinyPickerDValue oldVal,
                              TinyPickerDValue newVal) {
        // A null new value leaves the state unchanged.
        if (newVal == null) {
            return;
        }

        if (picker == yearPicker) {//年

            try {
                // Year entries store the year itself, so no index lookup is needed.
                year = newVal.getValue();

                boolean flag = false;

                //选的年月日到范围头的时候，滚动月和日事
                if (calendarType == CalendarTypeEnum.SOLAR) {
                    // Moving to 1901 while on January 5 (month 0) sets month 1, day 19 and flags a
                    // resync.
                    if (year == 1901) {
                        if (month < 1 || (month == 1 && day < 19)) {
                            month = 1;
                            day = 19;
                            flag = true;
                        }
                    }
                } else if (calendarType == CalendarTypeEnum.LUNAR) {
                    // Moving to 2099 with month 12 gives month 11, day 20; month 11 with day 25
                    // also becomes day 20.
                    if (year == 2099) {
                        if (month > 11 || (month == 11 && day > 20)) {
                            month = 11;
                            day = 20;
                            flag = true;
                        }
                    }
                }

                //刷新第二列月到范围头
                if (calendarType == CalendarTypeEnum.LUNAR) {
                    // The month list is rebuilt with the new year's own leap month, so a leap flag
                    // from the old year is dropped.
                    lunarLeap = false;
                }

                refreshMonthList();

                //刷新第三列日到范围头
                refreshDayList();

                // Clamps a day the new month lacks; a solar 29th of February moved to a year with
                // a 28-day February becomes day 28.
                if (day > dayData.size()) {
                    day = dayData.size();
                    flag = true;
                }

                onPickerChanged();

                //滚动月和日回到范围开始头时，滚动年和月
                if (flag || calendarType == CalendarTypeEnum.LUNAR) {
                    syncPickerValues();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (picker == monthPicker) {//月

            try {
                // In solar mode this is 0 through 11, in lunar mode 1 through 12, with the leap
                // flag read separately below.
                month = newVal.getValue();

                boolean flag = false;
                //选的年月日到范围头的时候，滚动年和日事
                if (calendarType == CalendarTypeEnum.SOLAR) {
                    if (year == 1901) {
                        // In 1901, January (0) is raised to February (1).
                        if (month < 1) {
                            month = 1;
                            flag = true;
                        }
                    }
                } else if (calendarType == CalendarTypeEnum.LUNAR) {
                    if (year == 2099) {
                        if (month > 11) {
                            month = 11;
                            flag = true;
                        }
                    }
                }

                //农历时根据所选月份更新闰月标记
                if (calendarType == CalendarTypeEnum.LUNAR) {
                    // Type 1 marks the inserted leap entry, so choosing it switches the day list
                    // to the leap month's length.
                    lunarLeap = newVal.getType() == 1;
                }

                refreshMonthList();

                refreshDayList();

                onPickerChanged();

                //同步第三列当前选中的日
                TinyPickerDValue day = dayPicker.getCurrentValue();
                if (day != null) {
                    this.day = day.getValue();
                }

                //滚动日和月回到范围开始头时，滚动年
                if (flag) {
                    syncPickerValues();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (picker == dayPicker) {//日

            try {
                // Day entries carry the day of month from 1 in both calendars.
                day = newVal.getValue();

                boolean flag = false;

                //选的日到范围头的时候，滚动月和日事
                if (calendarType == CalendarTypeEnum.SOLAR) {
                    if (year == 1901) {
                        if (month < 1 || (month == 1 && day < 19)) {
                            month = 1;
                            day = 19;
                            flag = true;
                        }
                    }
                } else if (calendarType == CalendarTypeEnum.LUNAR) {
                    if (year == 2099) {
                        if (month > 11 || (month == 11 && day > 20)) {
                            month = 11;
                            day = 20;
                            flag = true;
                        }
                    }
                }

                onPickerChanged();

                //滚动天回到范围开始头时，滚动月和日
                if (flag) {
                    syncPickerValues();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Empty text is ignored and the current value kept; like the other text setters it returns
     * this for chaining and only shows if called before the dialog is first shown.
     */
    public AlertTimePicker setCancelText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            cancelText = text;
        }
        return this;
    }

    public AlertTimePicker setConfirmText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            confirmText = text;
        }
        return this;
    }

    /**
     * Applies to the back key at any time, but touch-outside cancelling is set only in onCreate.
     */
    public AlertTimePicker setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Expects a solar date with a 0-based month and converts it when in lunar mode. Rebuilds the
     * lists but does not move the wheels; onCreate or the refresh path in switchCalendarType does
     * that.
     */
    public void setDate(int year, int month, int day) {

        this.year = year;
        this.month = month;
        this.day = day;

        //公历转为农历
        if (calendarType == CalendarTypeEnum.LUNAR) {
            // The helper's array holds year, month, day and a leap marker in that order; a
            // positive marker means leap.
            int[] lunar = LunarCalendarHelper.solarToLunar(year, month, day);

            this.year = lunar[0];
            this.month = lunar[1];
            this.day = lunar[2];
            lunarLeap = lunar[3] > 0;
        }

        //生成月数据
        buildMonthData();

        //生成日数据
        buildDayData();
    }

    /**
     * Same as setDate but reads the solar date from a Calendar; null is ignored.
     */
    public void setCalendarDate(Calendar calendar) {
        if (calendar == null) {
            return;
        }

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        //公历转为农历
        if (calendarType == CalendarTypeEnum.LUNAR) {
            int[] lunar = LunarCalendarHelper.solarToLunar(year, month, day);

            this.year = lunar[0];
            this.month = lunar[1];
            this.day = lunar[2];
            lunarLeap = lunar[3] > 0;
        }

        //生成月数据
        buildMonthData();

        //生成日数据
        buildDayData();
    }

    public AlertTimePicker setEveryYearText(CharSequence everyYearText) {
        if (!TextUtils.isEmpty(everyYearText)) {
            this.everyYearText = everyYearText;
        }
        return this;
    }

    /**
     * Only decides whether the every-year row is visible in onCreate; the toggle itself is set
     * with setEveryYear.
     */
    public AlertTimePicker setShowEveryYear(boolean showEveryYear) {
        this.showEveryYear = showEveryYear;
        return this;
    }

    public AlertTimePicker setEveryYear(boolean everyYear) {
        this.everyYear = everyYear;
        return this;
    }

    /**
     * Unlike switchCalendarType it moves neither the tab nor the wheels, so it fits setup before
     * show; solar numbers are converted to lunar when the new type is LUNAR.
     */
    public void setCalendarType(CalendarTypeEnum calendarType) {
        if (calendarType == this.calendarType) {
            return;
        }

        this.calendarType = calendarType;

        //公历转为农历
        if (calendarType == CalendarTypeEnum.LUNAR) {
            int[] lunar = LunarCalendarHelper.solarToLunar(year, month, day);

            this.year = lunar[0];
            this.month = lunar[1];
            this.day = lunar[2];
            lunarLeap = lunar[3] > 0;
        }

        //生成月数据
        buildMonthData();

        //生成日数据
        buildDayData();
    }

    public void setOnTimePickerEventListener(OnTimePickerEventListener listener) {
        this.listener = listener;
    }

    public AlertTimePicker setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        return this;
    }

    public void setYearWrap(boolean year) {
        if (yearPicker != null) {
            yearPicker.setWrapSelectorWheel(year);
        }
    }

    /**
     * A reversed range is ignored; only yearData is rebuilt, and onCreate sets the year wheel's
     * range from it.
     */
    public void setYearRange(int begin, int end) {
        if (begin > end) {
            return;
        }

        if (yearData == null) {
            yearData = new ArrayList<>();
        }

        yearData.clear();
        for (int i = begin; i <= end; i++) {
            yearData.add(new TinyPickerDValue(formatYearDay(i, YEAR_PICKER), i));
        }

    }

    /**
     * Showing the first time runs onCreate, which copies all stored settings into the views.
     */
    public void show() {
        try {
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMonthWrap(boolean month) {
        if (monthPicker != null) {
            monthPicker.setWrapSelectorWheel(month);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popup_button_confirm) {
            // Dismiss comes first, so the dismiss listener also reports to onDismiss.
            dialog.dismiss();
            if (listener != null) {
                int year = this.year;
                int month = this.month;
                int day = this.day;

                if (calendarType == CalendarTypeEnum.LUNAR) {//农历转公历
                    // With no day wheel the day field may hold any day, so the first day of the
                    // lunar month is converted instead.
                    if (timePickerType == TimePickerTypeEnum.YEAR_MONTH) {
                        day = 1;
                    }
                    // The result month comes from Calendar.MONTH, 0-based, the same as a solar
                    // pick.
                    Calendar time = LunarCalendarHelper.lunarToSolar(year, month, day, lunarLeap);
                    year = time.get(Calendar.YEAR);
                    month = time.get(Calendar.MONTH);
                    day = time.get(Calendar.DAY_OF_MONTH);
                }

                SelectedDate date = new SelectedDate();
                date.year = year;
                date.month = month;
                date.day = day;
                date.type = calendarType;
                date.everyYear = everyYear;
                listener.onTimePick(AlertTimePicker.this, date);
            }
        } else if (v.getId() == R.id.popup_button_cancel) {
            // cancel also dismisses the dialog, so onDismiss follows as well.
            dialog.cancel();
            if (listener != null) {
                listener.onCancel(AlertTimePicker.this);
            }
        } else if (v.getId() == R.id.popup_every_year) {
            // Only the flag and icon change here; the value reaches the listener on confirm.
            everyYear = !everyYear;

            everyYearTag
                    .setImageResource(everyYear ? R.drawable.event_icon_switch_selected :
                            R.drawable.event_icon_switch_unselected);
        }
    }

    @Override
    public void onTabSelected(int position) {
        if (position == 1) {
            switchCalendarType(CalendarTypeEnum.LUNAR);
        } else {
            switchCalendarType(CalendarTypeEnum.SOLAR);
        }
    }

    private void onPickerChanged() {//选择变了
    }
}

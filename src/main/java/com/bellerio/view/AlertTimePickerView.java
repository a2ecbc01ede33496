/*
 * A three-wheel year, month and day picker that lets the user pick a date in either the solar
 * (Gregorian) or the lunar calendar, and reports the result as a solar date. The year, month and
 * day fields hold the selection in whichever calendar is active. Each wheel change goes through
 * onValueChange, which updates those fields, clamps them at the edges of the range, rebuilds the
 * month and day item lists, and reselects wheel entries by label. Switching calendars converts the
 * current date through LunarCalendarHelper, and the confirm button converts a lunar selection back
 * to solar before passing a SelectedDate to the listener.
 */
package com.bellerio.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellerio.R;
import com.bellerio.bean.TinyPickerDValue;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 公历农历选择器
 */

public class AlertTimePickerView extends FrameLayout implements OnLimitClickListener, TinyNumberPicker.OnValueChangeListener<TinyPickerDValue> {


    private TextView titleView, confirmView;
    private TextView solarView, lunarView;


    private TinyNumberPicker<TinyPickerDValue> yearPicker;
    private TinyNumberPicker<TinyPickerDValue> monthPicker;
    private TinyNumberPicker<TinyPickerDValue> dayPicker;

    /**
     * Selection in the active calendar. In SOLAR mode month is zero-based like Calendar.MONTH (0 =
     * January); in LUNAR mode it is the lunar month number from 1 to 12. Day is 1-based in both
     * modes.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Only meaningful in LUNAR mode. buildDayItems uses it to choose between the month's day count
     * and the leap month's day count, and it is passed into every lunar label.
     */
    private boolean leapMonth;  // 当前月份是否是一个闰月

    /**
     * Set after every wheel change and passed to the listener on confirm, then cleared. A confirm
     * with no listener leaves it set.
     */
    private boolean valueChanged; //值是否发生改变

    private List<String> calendarTypeNames = new ArrayList<>();


    private OnTimePickerEventListener mListener;


    private LinearLayout solarLunarLayout;


    private AnimationSet animationSet;

    //选中时颜色
    private int selectedTextColor = Color.parseColor("#1d495b");
    //未选中时颜色
    private int unselectedTextColor = Color.WHITE;

    private int placeholder = -1;


    /**
     * Today's date, read once in initView. formatDayLabel marks this date as today, so the mark
     * stays on that date if the view is still shown after midnight.
     */
    private int currentYear, currentMonth, currentDay;

    /**
     * Result holder filled in onClick with the solar year, the zero-based month and the day, plus
     * the calendar type the user was in. onClick never writes leapMonth, so it stays false.
     */
    public class SelectedDate {

        boolean leapMonth;
        CalendarTypeEnum type;

        int year;
        int month;
        int day;

        public void setYear(int year) {
            this.year = year;
        }

        public int getDay() {
            return day;
        }

        public int getMonth() {
            return month;
        }

        public int getYear() {
            return year;
        }

        public boolean isLeapMonth() {
            return leapMonth;
        }

        public void setLeapMonth(boolean leapMonth) {
            this.leapMonth = leapMonth;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setMonth(int month) {
            this.month = month;
        }


        public void setType(CalendarTypeEnum type) {
            this.type = type;
        }

        public CalendarTypeEnum getType() {
            return type;
        }
    }


    public enum CalendarTypeEnum {
        LUNAR, // 农历
        SOLAR, // 公历
    }


    /**
     * Default mode. initView styles the solar/lunar toggle from this value, and setDate and the
     * builders branch on it.
     */
    private CalendarTypeEnum calendarType = CalendarTypeEnum.SOLAR; //日历类型

    private static final int YEAR_INDEX = 0, MONTH_INDEX = 1, DAY_INDEX = 2;
    /**
     * Wheel contents: each item pairs a display label with a numeric value, and a lunar leap month
     * also carries type 1. The lists are cleared and refilled in place, and the same list objects
     * are handed to the pickers again after each rebuild.
     */
    private List<TinyPickerDValue> yearItems = new ArrayList<>();
    private List<TinyPickerDValue> monthItems = new ArrayList<>();
    private List<TinyPickerDValue> dayItems = new ArrayList<>();

    public AlertTimePickerView(Context context) {
        this(context, null);
    }

    public AlertTimePickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlertTimePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    public void clearConfirmAnimation() {
        confirmView.clearAnimation();
    }

    /**
     * Does nothing when the requested type is already active. Otherwise it restyles the two toggle
     * labels, converts the current date into the new calendar, and refreshes the month and day
     * wheels and all three selections.
     */
    public void switchCalendarType(CalendarTypeEnum newType) {
        if (newType == calendarType) return;

        if (newType == CalendarTypeEnum.SOLAR) {
            solarView.setBackgroundResource(R.drawable.bg_fortune_guide_solar_or_lunar_selected);
            lunarView.setBackgroundResource(R.drawable.bg_fortune_guide_solar_or_lunar_default);
            solarView.setTextColor(selectedTextColor);
            lunarView.setTextColor(unselectedTextColor);
        } else {
            lunarView.setBackgroundResource(R.drawable.bg_fortune_guide_solar_or_lunar_selected);
            solarView.setBackgroundResource(R.drawable.bg_fortune_guide_solar_or_lunar_default);
            lunarView.setTextColor(selectedTextColor);
            solarView.setTextColor(unselectedTextColor);
        }

        // The current state becomes a solar Calendar first. A lunar selection goes through
        // lunarToSolar, including the leap flag. A solar one is set field by field on a Calendar
        // for the current moment.
        Calendar calendar = Calendar.getInstance();
        if (calendarType == CalendarTypeEnum.LUNAR) {
            calendar = LunarCalendarHelper.lunarToSolar(year, month, day, leapMonth);
        } else {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
        }

        // The type must change before setDateFromCalendar, because setDateFields converts to lunar
        // only when calendarType is already LUNAR. If the conversion returned null, the fields
        // keep their old values.
        calendarType = newType;
        setDateFromCalendar(calendar);
        updateMonthPicker();
        updateDayPicker();
        updatePickerValues();
    }

    /**
     * Builds the whole widget. It inflates the layout into this view, applies the title and
     * confirm text from XML, wires listeners, fills the three wheels, and selects today in the
     * default calendar.
     */
    public void initView(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View contentView = inflater.inflate(R.layout.view_alert_time_picker, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AlertTimePickerView);

        // Styleable index 1 is read as the title and index 0 as the confirm text. An empty or
        // missing value keeps the text from the layout.
        String title = ta.getString(1);
        String confirmText = ta.getString(0);
        ta.recycle();

        Calendar nowCalendar = Calendar.getInstance();
        currentYear = nowCalendar.get(Calendar.YEAR);
        currentMonth = nowCalendar.get(Calendar.MONTH);
        currentDay = nowCalendar.get(Calendar.DAY_OF_MONTH);

        // 标题
        titleView = contentView.findViewById(R.id.tv_picker_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // 确认
        confirmView = contentView.findViewById(R.id.tv_picker_confirm_btn);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }

        yearPicker = contentView.findViewById(R.id.picker_content_wheel_year);
        monthPicker = contentView.findViewById(R.id.picker_content_wheel_month);
        dayPicker = contentView.findViewById(R.id.picker_content_wheel_day);

        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        dayPicker.setOnValueChangedListener(this);


        calendarTypeNames.add(context.getString(R.string.calendar_solar));
        calendarTypeNames.add(context.getString(R.string.calendar_lunar));

        // Both calendars use the same year wheel, 1901 to 2099. onValueChange clamps dates at the
        // low end in SOLAR mode and at the high end in LUNAR mode.
        int startYear = 1901;
        int endYear = 2099;
        buildYearItems(startYear, endYear);

        // setDate builds the month and day lists before the range calls below read their sizes.
        // Its wheel selection runs before the year wheel has any items.
        setDate(currentYear, currentMonth, currentDay); //显示今天日期

        confirmView.setOnClickListener(new LimitClickWrapper(this));


        solarLunarLayout = contentView.findViewById(R.id.ll_solar_and_lunar);

        solarView = contentView.findViewById(R.id.tv_solar);
        lunarView = contentView.findViewById(R.id.tv_lunar);

        if (calendarType == CalendarTypeEnum.SOLAR) {
            solarView.setBackgroundResource(R.drawable.bg_fortune_guide_solar_or_lunar_selected);
            lunarView.setBackgroundResource(R.drawable.bg_fortune_guide_solar_or_lunar_default);
            solarView.setTextColor(selectedTextColor);
            lunarView.setTextColor(unselectedTextColor);
        } else {
            lunarView.setBackgroundResource(R.drawable.bg_fortune_guide_solar_or_lunar_selected);
            solarView.setBackgroundResource(R.drawable.bg_fortune_guide_solar_or_lunar_default);
            lunarView.setTextColor(selectedTextColor);
            solarView.setTextColor(unselectedTextColor);
        }

        solarView.setOnClickListener(new LimitClickWrapper(this));
        lunarView.setOnClickListener(new LimitClickWrapper(this));

        // The year wheel's range and items are set only here. buildYearItems on its own does not
        // refresh the wheel.
        yearPicker.setMaxValue(yearItems.size() - 1);
        yearPicker.setMinValue(0);
        yearPicker.setDisplayedValues(yearItems);

        monthPicker.setMaxValue(monthItems.size() - 1);
        monthPicker.setMinValue(0);
        monthPicker.setDisplayedValues(monthItems);

        dayPicker.setMaxValue(dayItems.size() - 1);
        dayPicker.setMinValue(0);
        dayPicker.setDisplayedValues(dayItems);

        // Reselects once all three wheels hold their final items, which makes up for the early
        // selection made inside setDate.
        updatePickerValues();
        onDateChanged();
    }

    /**
     * Dispatches on which wheel moved. Each branch copies the new item's value into its field,
     * clamps against the range edges, rebuilds dependent lists where needed, and reselects by
     * label only when a value was forced or the lists may have shifted. Exceptions are printed and
     * swallowed, and valueChanged is set in every case, even a null value.
     */
    @Override
    public void onValueChange(TinyNumberPicker picker, TinyPickerDValue oldVal, TinyPickerDValue newVal) {
        if (newVal == null) return;
        if (picker == yearPicker) {
            try {
                boolean dateChanged = false;
                year = newVal.getValue();

                if (calendarType == CalendarTypeEnum.SOLAR) {
                    // Solar lower bound: in 1901, any date before month index 1, day 19 becomes
                    // that date. For example, 1901 with month 0 (January) and day 5 becomes month
                    // 1, day 19.
                    if (year == 1901 && (month < 1 || (month == 1 && day < 19))) {
                        month = 1;
                        day = 19;
                        dateChanged = true;
                    }
                } else if (calendarType == CalendarTypeEnum.LUNAR) {
                    // Lunar upper bound: in 2099, any date after month 11, day 20 becomes that
                    // date. For example, month 12, day 3 becomes month 11, day 20.
                    if (year == 2099 && (month > 11 || (month == 11 && day > 20))) {
                        month = 11;
                        day = 20;
                        dateChanged = true;
                    }
                }

                // The new year may have no leap month, or a different one, so the leap flag is
                // dropped and the plain month is kept.
                if (calendarType == CalendarTypeEnum.LUNAR) {
                    leapMonth = false;
                }

                updateMonthPicker();
                updateDayPicker();
                // A shorter month in the new year moves the day to the last item. For example, day
                // 29 in a month that now lists 28 days becomes 28.
                if (day > dayItems.size()) {
                    day = dayItems.size();
                    dateChanged = true;
                }
                onDateChanged();
                // In LUNAR mode the month list gains or loses a leap entry between years, so
                // entries can move. The wheels are always reselected by label in that case.
                if (dateChanged || calendarType == CalendarTypeEnum.LUNAR) {
                    updatePickerValues();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (picker == monthPicker) {
            try {
                boolean dateChanged = false;
                month = newVal.getValue();

                if (calendarType == CalendarTypeEnum.SOLAR) {
                    if (year == 1901 && month < 1) {
                        month = 1;
                        dateChanged = true;
                    }
                } else if (calendarType == CalendarTypeEnum.LUNAR) {
                    if (year == 2099 && month > 11) {
                        month = 11;
                        dateChanged = true;
                    }
                }

                if (calendarType == CalendarTypeEnum.LUNAR) {
                    // Leap months are separate items that share the month value but carry type 1.
                    // That type is how the leap flag is set.
                    leapMonth = (newVal.getType() == 1);
                }

                updateMonthPicker();
                updateDayPicker();
                onDateChanged();

                // Day is read back from the day wheel after its list is rebuilt, so the field
                // follows whatever entry the wheel kept when the month got shorter.
                TinyPickerDValue selDay = dayPicker.getCurrentValue();

                if (selDay != null) {
                    day = selDay.getValue();
                }
                if (dateChanged) {
                    updatePickerValues();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (picker == dayPicker) {
            try {
                boolean dateChanged = false;
                day = newVal.getValue();

                if (calendarType == CalendarTypeEnum.SOLAR) {
                    if (year == 1901 && (month < 1 || (month == 1 && day < 19))) {
                        month = 1;
                        day = 19;
                        dateChanged = true;
                    }
                } else if (calendarType == CalendarTypeEnum.LUNAR) {
                    if (year == 2099 && (month > 11 || (month == 11 && day > 20))) {
                        month = 11;
                        day = 20;
                        dateChanged = true;
                    }
                }
                onDateChanged();
                if (dateChanged) {
                    updatePickerValues();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        valueChanged = true;
    }


    /**
     * Takes a solar date with a zero-based month, as Calendar gives it. In LUNAR mode it stores
     * the lunar equivalent instead. It then rebuilds the month and day lists and selects all three
     * wheels.
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        if (calendarType == CalendarTypeEnum.LUNAR) {
            // solarToLunar returns the year, month and day, then the leap indicator at index 3,
            // where any value above 0 means a leap month.
            int[] lunar = LunarCalendarHelper.solarToLunar(year, month, day);
            this.year = lunar[0];
            this.month = lunar[1];
            this.day = lunar[2];
            leapMonth = lunar[3] > 0;
        }
        updateMonthPicker();
        updateDayPicker();
        updatePickerValues();
    }

    /**
     * Fluent setter that returns this for chaining; an empty text leaves the current label.
     */
    public AlertTimePickerView withConfirmText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            confirmView.setText(text);
        }
        return this;
    }


    public AlertTimePickerView withTitleText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
        return this;
    }


    /**
     * Returns with no change when start is after end. Each year becomes a label such as "2024年"
     * with the plain year as its value. The year wheel is not updated here.
     */
    public void buildYearItems(int start, int end) {
        if (start > end) return;
        if (yearItems == null) {
            yearItems = new ArrayList<>();
        }
        yearItems.clear();
        for (int i = start; i <= end; i++) {
            yearItems.add(new TinyPickerDValue(formatSolarPart(i, YEAR_INDEX), i));
        }
    }


    /**
     * Pulses the confirm button by scaling it from 90% to full size around its centre. Each
     * half-cycle lasts 500 ms, and the animation repeats in reverse until clearConfirmAnimation is
     * called. Each call replaces the previous animation set.
     */
    public void startConfirmAnimation() {
        animationSet = new AnimationSet(true);
        ScaleAnimation btnShineAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        btnShineAnimation.setDuration(500);
        btnShineAnimation.setRepeatCount(Animation.INFINITE);
        btnShineAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        animationSet.addAnimation(btnShineAnimation);
        confirmView.startAnimation(animationSet);
    }

    public CalendarTypeEnum getMode() {
        return calendarType;
    }

    /**
     * Rebuilds the day items for the current year, month and leap flag, then resets the wheel's
     * range and items. postInvalidate schedules a redraw on the UI thread.
     */
    private void updateDayPicker() {
        buildDayItems();
        dayPicker.setMaxValue(dayItems.size() - 1);
        dayPicker.setMinValue(0);
        dayPicker.setDisplayedValues(dayItems);
        dayPicker.postInvalidate();
    }

    private void updateMonthPicker() {
        buildMonthItems();
        monthPicker.setMaxValue(monthItems.size() - 1);
        monthPicker.setMinValue(0);
        monthPicker.setDisplayedValues(monthItems);
        monthPicker.postInvalidate();
    }

    /**
     * Same conversion as setDate, but it only writes the fields and leaves the wheels untouched.
     * Callers must refresh the wheels afterwards.
     */
    private void setDateFields(int yearVal, int monthVal, int dayVal) {
        year = yearVal;
        month = monthVal;
        day = dayVal;
        if (calendarType == CalendarTypeEnum.LUNAR) {
            int[] lunar = LunarCalendarHelper.solarToLunar(yearVal, monthVal, dayVal);
            year = lunar[0];
            month = lunar[1];
            day = lunar[2];
            leapMonth = lunar[3] > 0;
        }
    }


    private void onDateChanged() {
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_picker_confirm_btn) {
            if (mListener != null) {
                int y = year;
                int m = month;
                int d = day;
                // A lunar selection is converted to solar with the leap flag, so the listener
                // always receives a solar date with a zero-based month.
                if (calendarType == CalendarTypeEnum.LUNAR) {
                    Calendar solar = LunarCalendarHelper.lunarToSolar(y, m, d, leapMonth);
                    y = solar.get(Calendar.YEAR);
                    m = solar.get(Calendar.MONTH);
                    d = solar.get(Calendar.DAY_OF_MONTH);
                }
                SelectedDate selectedDate = new SelectedDate();
                selectedDate.year = y;
                selectedDate.month = m;
                selectedDate.day = d;
                selectedDate.type = calendarType;
                mListener.onTimePick(this, selectedDate, valueChanged);
                // Cleared after reporting, so the next confirm reports false unless a wheel moves
                // in between.
                valueChanged = false;
            }

        } else if (viewId == R.id.tv_solar) {
            if (calendarType == CalendarTypeEnum.SOLAR) return;
            switchCalendarType(CalendarTypeEnum.SOLAR);

        } else if (viewId == R.id.tv_lunar) {
            if (calendarType == CalendarTypeEnum.LUNAR) return;
            switchCalendarType(CalendarTypeEnum.LUNAR);

        }

    }

    /**
     * Solar day label: the two-digit day followed by "今天" when the date equals the one captured in
     * initView. Otherwise the day is followed by the week-day name from CalendarUtils.
     */
    private String formatDayLabel(@NonNull Calendar calendar) {
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);

        if (currentYear == y && currentMonth == m && currentDay == d) {
            return String.format(Locale.getDefault(), "%02d日 今天", d);
        } else {
            String weekLabel = CalendarUtils.getWeekDayName(calendar, 1);
            return String.format(Locale.getDefault(), "%02d日 %s", d, weekLabel);
        }
    }


    /**
     * Fills the day wheel for the current month. Lunar labels come from the helper. Solar labels
     * include the weekday, so each label is unique to its date.
     */
    private void buildDayItems() {
        if (dayItems == null) {
            dayItems = new ArrayList<>();
        }
        dayItems.clear();
        if (calendarType == CalendarTypeEnum.LUNAR) {
            // A selected leap month uses the year's leap-month day count instead of the regular
            // month's.
            int maxDay = !leapMonth ? LunarCalendarHelper.getMonthDays(year, month) : LunarCalendarHelper.getLeapDays(year);
            for (int i = 1; i <= maxDay; i++) {
                dayItems.add(new TinyPickerDValue(formatLunarPart(i, DAY_INDEX, leapMonth), i));
            }
        } else {
            int maxDay = LunarCalendarHelper.getDaysInMonth(year, month);
            Calendar itemCalendar = Calendar.getInstance();
            // The calendar starts on day 1 and advances one day per item, so each label gets its
            // own weekday.
            itemCalendar.set(year, month, 1);
            for (int i = 1; i <= maxDay; i++) {
                dayItems.add(new TinyPickerDValue(formatDayLabel(itemCalendar), i));
                itemCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    /**
     * Formats solar parts: a year as four digits plus "年" (2024 to "2024年"), a month as two digits
     * plus "月" (3 to "03月"), and a day as two digits plus "日". Digits follow the default locale.
     */
    private static String formatSolarPart(int value, int type) {
        if (type == YEAR_INDEX) {
            return String.format(Locale.getDefault(), "%04d年", value);
        }
        if (type == MONTH_INDEX) {
            return String.format(Locale.getDefault(), "%02d月", value);
        }
        if (type == DAY_INDEX) {
            return String.format(Locale.getDefault(), "%02d日", value);
        }
        return String.format(Locale.getDefault(), "%02d", value);
    }

    /**
     * Lunar years use the solar year format. Months and days use the helper's lunar names, and the
     * leap flag changes only the month label.
     */
    private static String formatLunarPart(int value, int type, boolean isLeap) {
        if (type == YEAR_INDEX) {
            return String.format(Locale.getDefault(), "%04d年", value);
        }
        if (type == MONTH_INDEX) {
            return LunarCalendarHelper.formatLunarMonth(value, isLeap);
        }
        if (type == DAY_INDEX) {
            return LunarCalendarHelper.formatLunarDay(value);
        }
        return String.format(Locale.getDefault(), "%02d", value);
    }

    /**
     * Lunar mode lists months 1 to 12 and inserts the year's leap month right after its regular
     * month. That gives 13 items in a leap year, and the leap item has the same value and type 1.
     */
    private void buildMonthItems() {
        if (monthItems == null) {
            monthItems = new ArrayList<>();
        }
        monthItems.clear();
        if (calendarType == CalendarTypeEnum.LUNAR) {
            // This local variable shadows the leapMonth field. Inside the loop it is the year's
            // leap month number from the helper.
            int leapMonth = LunarCalendarHelper.getLeapMonth(year);
            for (int i = 1; i <= 12; i++) {
                monthItems.add(new TinyPickerDValue(formatLunarPart(i, MONTH_INDEX, false), i));
                if (leapMonth == i) {
                    monthItems.add(new TinyPickerDValue(formatLunarPart(i, MONTH_INDEX, true), i, 1));
                }
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                // A solar item is labelled with the month number from 1 and carries the zero-based
                // value. For example, "03月" holds 2.
                monthItems.add(new TinyPickerDValue(formatSolarPart(i, MONTH_INDEX), i - 1));
            }
        }
    }

    /**
     * Selects each wheel by label, so each string here must be built by the same formatter as the
     * matching items. The solar month is shifted by one to match "03月" for month 2, and the solar
     * day label is rebuilt with formatDayLabel.
     */
    private void updatePickerValues() {
        if (calendarType == CalendarTypeEnum.LUNAR) {
            yearPicker.setValue(formatLunarPart(year, YEAR_INDEX, leapMonth));
            monthPicker.setValue(formatLunarPart(month, MONTH_INDEX, leapMonth));
            dayPicker.setValue(formatLunarPart(day, DAY_INDEX, leapMonth));
        } else {
            yearPicker.setValue(formatSolarPart(year, YEAR_INDEX));
            monthPicker.setValue(formatSolarPart(month + 1, MONTH_INDEX));
            Calendar dayCalendar = Calendar.getInstance();
            dayCalendar.set(year, month, day);
            dayPicker.setValue(formatDayLabel(dayCalendar));
        }
    }


    /**
     * A null Calendar is ignored, leaving the fields unchanged.
     */
    private void setDateFromCalendar(Calendar calendar) {
        if (calendar == null) return;
        setDateFields(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setConfirmBackgroundColor(ColorStateList csl) {
        if (csl != null) {
            confirmView.setBackgroundTintList(csl);
        }
    }

    public void setConfirmText(String text) {
        if (!TextUtils.isEmpty(text)) {
            confirmView.setText(text);
        }
    }

    public void setConfirmTextColor(int color) {
        confirmView.setTextColor(color);
    }

    public void setDayLoopAble(boolean loopAble) {
        if (dayPicker != null) {
            dayPicker.setWrapSelectorWheel(loopAble);
        }
    }

    public void setLlSolarAndLunarBackgroundColor(ColorStateList csl) {
        if (csl != null) {
            solarLunarLayout.setBackgroundTintList(csl);
        }
    }


    /**
     * Changes mode without the steps switchCalendarType takes. It converts the fields only when
     * the new mode is LUNAR, and it rebuilds the item lists without restyling the toggle or
     * pushing the lists to the wheels.
     */
    public void setMode(CalendarTypeEnum mode) {
        if (mode == calendarType) return;
        calendarType = mode;
        if (calendarType == CalendarTypeEnum.LUNAR) {
            //转为农历
            int[] lunar = LunarCalendarHelper.solarToLunar(year, month, day);
            year = lunar[0];
            month = lunar[1];
            day = lunar[2];
            leapMonth = lunar[3] > 0;
        }
        buildMonthItems();
        buildDayItems();
    }

    public void setMonthLoopAble(boolean loopAble) {
        if (monthPicker != null) {
            monthPicker.setWrapSelectorWheel(loopAble);
        }
    }

    public void setOnTimePickEventListener(OnTimePickerEventListener eventListener) {
        mListener = eventListener;
    }

    public void setPickerDefaultTextColor(int color) {
        yearPicker.setDefaultTextColor(color);
        monthPicker.setDefaultTextColor(color);
        dayPicker.setDefaultTextColor(color);
    }

    public void setPickerSelectedTextColor(int color) {
        yearPicker.setSelectedTextColor(color);
        monthPicker.setSelectedTextColor(color);
        dayPicker.setSelectedTextColor(color);
    }

    public void setPickerSelectionDivider(ColorDrawable colorDrawable) {
        if (colorDrawable != null) {
            yearPicker.setSelectionDivider(colorDrawable);
            monthPicker.setSelectionDivider(colorDrawable);
            dayPicker.setSelectionDivider(colorDrawable);
        }
    }

    /**
     * Stored for later toggles, and applied at once only to the label of the active calendar.
     */
    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        if (calendarType == CalendarTypeEnum.SOLAR) {
            solarView.setTextColor(color);
        } else {
            lunarView.setTextColor(color);
        }
    }

    public void setTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setYearLoopAble(boolean loopAble) {
        if (yearPicker != null) {
            yearPicker.setWrapSelectorWheel(loopAble);
        }
    }


    /**
     * onTimePick gets the solar date and the mode it was picked in. The valueChanged argument says
     * whether a wheel moved since the last confirm.
     */
    public interface OnTimePickerEventListener {
        /**
         * 点击确认时回调所选的公历日期
         */
        void onTimePick(AlertTimePickerView view, SelectedDate selectedDate, boolean valueChanged);
    }


}

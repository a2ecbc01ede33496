/*
 * Shows a bottom-anchored dialog with month, day, hour and minute wheels and a tab that switches
 * between solar and lunar calendars, then reports the chosen moment as a solar date. The
 * constructor inflates the layout, wires every wheel to onValueChange and loads today into the
 * year/month/day/hour/minute fields; the setters adjust that state; the dialog's onCreate, run on
 * the first show(), copies the stored texts, width, tabs and wheel lists into the views. Wheel and
 * tab callbacks rewrite the shared fields and rebuild the month and day lists. onClick converts
 * lunar state back to solar before calling the listener.
 */
package com.bellerio.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.bean.TinyPickerDValue;
import com.bellerio.bean.TinyPickerValue;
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
 * 事件时间选择弹窗
 */

public class EventTimePicker implements OnLimitClickListener, TinyNumberPicker.OnValueChangeListener<TinyPickerDValue>, TabSelectorView.OnTabSelectedListener {
    /**
     * Calendar modes, which also match the tab positions: solar is tab 0 and lunar is tab 1.
     */
    public static final int TYPE_SOLAR = 0;
    public static final int TYPE_LUNAR = 1;
    /**
     * Label styles chosen by formatValue and formatLunarValue; any other value gets a bare
     * two-digit number.
     */
    private static final int FORMAT_MINUTE = 4;
    private static final int FORMAT_MONTH = 1;
    private static final int FORMAT_YEAR = 0;
    private static final int FORMAT_DAY = 2;

    private static final int FORMAT_HOUR = 3;

    /**
     * Receives the button outcomes: confirm leads to onTimePick, the cancel button to onCancel,
     * and any close of the dialog to onDismiss.
     */
    public interface OnTimePickerEventListener {
        void onCancel(EventTimePicker eventTimePicker);

        void onDismiss(EventTimePicker eventTimePicker);

        void onTimePick(EventTimePicker eventTimePicker, TimeResult timeResult);
    }

    /**
     * Confirmed date built in onClick: always solar, with month 0-based as in Calendar.MONTH.
     */
    public class TimeResult {
        public int day;
        public int hour;
        public boolean leapMonth;
        public int minute;
        public int month;
        public int year;
    }

    private CharSequence cancelText;
    private boolean cancelableOnTouchOutside;
    private CharSequence confirmText;
    /**
     * In solar mode day, month and year are Gregorian with month 0–11; in lunar mode they are
     * lunar values with month 1–12, and isLeapMonth marks the leap copy of that month.
     */
    private int day;
    private int hour;
    private boolean isLeapMonth;
    private OnTimePickerEventListener listener;
    private int minute;
    private int month;
    /**
     * Tab captions in tab-position order; onCreate cuts this to the solar caption alone when lunar
     * is disabled.
     */
    private List<String> tabLabels = new ArrayList();

    /**
     * Starts in solar mode; setCalendarType or the tab changes it.
     */
    private int calendarType = 0;
    private boolean lunarEnabled = true;

    /**
     * Wheel contents; each entry pairs a display label with a numeric value, and syncPickerValues
     * selects entries by label text.
     */
    private List<TinyPickerDValue> monthValues = new ArrayList<>();
    private List<TinyPickerDValue> dayValues = new ArrayList<>();
    private List<TinyPickerDValue> hourValues = new ArrayList<>();

    private List<TinyPickerDValue> minuteValues = new ArrayList<>();

    private int year;
    private Dialog dialog;

    private View contentView;

    /**
     * Today's date, captured once in the constructor; formatDayLabel uses it to mark today's row,
     * so that mark does not move if the dialog stays open past midnight.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    private int currentHour;

    private int currentMinute;
    private TextView titleView;
    private TextView yearInfoView;
    private TabSelectorView tabSelector;
    private TextView confirmButton;
    private TextView cancelButton;
    private TinyNumberPicker<TinyPickerDValue> monthPicker;
    private TinyNumberPicker<TinyPickerDValue> dayPicker;
    private TinyNumberPicker<TinyPickerDValue> hourPicker;
    private TinyNumberPicker<TinyPickerDValue> minutePicker;
    /**
     * Window width applied in onCreate; the constructor sets it to the screen width.
     */
    private int width;
    private CharSequence title;

    public EventTimePicker(Context context) {
        this.dialog = new Dialog(context, R.style.PopupDialogAlertPick) {
            // Runs once, when show() first creates the dialog, so title, button texts, the
            // outside-touch flag and lunarEnabled must be set before the first show(); later
            // changes to them do not reach the views.
            @Override
            protected void onCreate(Bundle bundle) {
                super.onCreate(bundle);
                setContentView(EventTimePicker.this.contentView);
                if (getWindow() != null) {
                    // 80 is the value of Gravity.BOTTOM, which pins the dialog to the bottom edge.
                    getWindow().setGravity(80);
                }
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.width = EventTimePicker.this.width;
                getWindow().setAttributes(layoutParams);
                // Empty values leave the texts from the layout in place.
                if (!TextUtils.isEmpty(EventTimePicker.this.title)) {
                    EventTimePicker.this.titleView.setText(EventTimePicker.this.title);
                }
                if (!TextUtils.isEmpty(EventTimePicker.this.confirmText)) {
                    EventTimePicker.this.confirmButton.setText(EventTimePicker.this.confirmText);
                }
                if (!TextUtils.isEmpty(EventTimePicker.this.cancelText)) {
                    EventTimePicker.this.cancelButton.setText(EventTimePicker.this.cancelText);
                }
                EventTimePicker.this.confirmButton.setOnClickListener(new LimitClickWrapper(EventTimePicker.this));
                EventTimePicker.this.cancelButton.setOnClickListener(new LimitClickWrapper(EventTimePicker.this));

                setCanceledOnTouchOutside(EventTimePicker.this.cancelableOnTouchOutside);
                setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (EventTimePicker.this.listener != null) {
                            EventTimePicker.this.listener.onDismiss(EventTimePicker.this);
                        }
                    }
                });
                // With lunar disabled only the solar tab is offered, so the user cannot switch
                // modes.
                if (!lunarEnabled) {
                    tabLabels.clear();
                    tabLabels.add(getContext().getString(R.string.calendar_solar));
                }
                EventTimePicker.this.tabSelector.setTabArray(tabLabels);
                EventTimePicker.this.tabSelector.setOnTabSelectedListener(EventTimePicker.this);
                EventTimePicker.this.tabSelector.setCurrentPosition(calendarType == TYPE_LUNAR ? 1 : 0);
                // Wheels are index based: indices 0..size-1 map to the entries of each list, so
                // the month wheel spans 12 entries in solar mode and 12 or 13 in lunar mode.
                EventTimePicker.this.monthPicker.setMaxValue(EventTimePicker.this.monthValues.size() - 1);
                EventTimePicker.this.monthPicker.setMinValue(0);
                EventTimePicker.this.monthPicker.setDisplayedValues(EventTimePicker.this.monthValues);

                EventTimePicker.this.dayPicker.setMaxValue(EventTimePicker.this.dayValues.size() - 1);
                EventTimePicker.this.dayPicker.setMinValue(0);
                EventTimePicker.this.dayPicker.setDisplayedValues(EventTimePicker.this.dayValues);

                EventTimePicker.this.hourPicker.setMaxValue(EventTimePicker.this.hourValues.size() - 1);
                EventTimePicker.this.hourPicker.setMinValue(0);
                EventTimePicker.this.hourPicker.setDisplayedValues(EventTimePicker.this.hourValues);

                EventTimePicker.this.minutePicker.setMaxValue(EventTimePicker.this.minuteValues.size() - 1);
                EventTimePicker.this.minutePicker.setMinValue(0);
                EventTimePicker.this.minutePicker.setDisplayedValues(EventTimePicker.this.minuteValues);

                // Selects the entries matching the current fields and shows the year, since the
                // wheels otherwise start at their first entries.
                syncPickerValues();

                updateYearLabel();
            }

            // Key code 4 is KeyEvent.KEYCODE_BACK; when cancelableOnTouchOutside is false the back
            // key is consumed, so the flag blocks both outside taps and back presses. The flag is
            // read at key time, so a later setter call still affects this part.
            @Override
            public boolean onKeyDown(int i, @NonNull KeyEvent keyEvent) {
                if (i != 4 || EventTimePicker.this.cancelableOnTouchOutside) {
                    return super.onKeyDown(i, keyEvent);
                }
                return true;
            }
        };
        // Today's values serve both as the "today" marker and as the default selection passed to
        // setDateTime below.
        Calendar defaultCalendar = Calendar.getInstance();
        currentYear = defaultCalendar.get(Calendar.YEAR);
        currentMonth = defaultCalendar.get(Calendar.MONTH);
        currentDay = defaultCalendar.get(Calendar.DAY_OF_MONTH);
        currentHour = defaultCalendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = defaultCalendar.get(Calendar.MINUTE);
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_event_time_picker, null);
        titleView = contentView.findViewById(R.id.popup_title_text);
        yearInfoView = contentView.findViewById(R.id.popup_year_info_text);
        tabSelector = contentView.findViewById(R.id.popup_tab_selector);
        confirmButton = contentView.findViewById(R.id.popup_button_confirm);
        cancelButton = contentView.findViewById(R.id.popup_button_cancel);

        monthPicker = contentView.findViewById(R.id.popup_content_wheel_month);
        dayPicker = contentView.findViewById(R.id.popup_content_wheel_day);
        hourPicker = contentView.findViewById(R.id.popup_content_wheel_hour);
        minutePicker = contentView.findViewById(R.id.popup_content_wheel_minute);

        // This object handles changes from all four wheels; onValueChange tells them apart by
        // reference.
        monthPicker.setOnValueChangedListener(this);
        dayPicker.setOnValueChangedListener(this);
        hourPicker.setOnValueChangedListener(this);
        minutePicker.setOnValueChangedListener(this);

        // Added in TYPE_SOLAR, TYPE_LUNAR order so a tab position equals its calendar type.
        tabLabels.add(context.getString(R.string.calendar_solar));
        tabLabels.add(context.getString(R.string.calendar_lunar));
        cancelableOnTouchOutside = true;
        width = DimenUtils.getScreenWidth();
        // Hour and minute lists are the same in both calendars, so they are built only here; month
        // and day lists are rebuilt whenever year, month or mode change.
        this.buildHourValues();
        this.buildMinuteValues();
        setDateTime(currentYear, currentMonth, currentDay, currentHour, currentMinute);
    }

    /**
     * Builds a solar day row label, for example "05日" followed by the weekday name, or "05日 今天"
     * for today's date; syncPickerValues must rebuild this exact text to find the row.
     */
    private String formatDayLabel(@NonNull Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (this.currentYear == year && this.currentMonth == month && this.currentDay == day) {
            return String.format(Locale.getDefault(), "%02d日 今天", Integer.valueOf(day));
        }
        String weekDayName = CalendarUtils.getWeekDayName(calendar, 1);
        return String.format(Locale.getDefault(), "%02d日 %s", Integer.valueOf(day), weekDayName);
    }

    /**
     * Tab handler: moves the tab even when the type is unchanged, then converts the selected date
     * into the new calendar and refreshes the month and day wheels, the year label and the
     * selections.
     */
    private void selectCalendarType(int type) {
        tabSelector.setCurrentPosition(type == TYPE_SOLAR ? 0 : 1);
        if (type == this.calendarType) {
            return;
        }
        // A solar Calendar is assembled from the current fields, converting from lunar first when
        // needed, so setCalendar can start from one known form.
        Calendar newCalendar = Calendar.getInstance();
        if (this.calendarType == TYPE_LUNAR) {
            newCalendar = LunarCalendarHelper.lunarToSolar(this.year, this.month, this.day, this.isLeapMonth);
        } else {
            newCalendar.set(Calendar.YEAR, this.year);
            newCalendar.set(Calendar.MONTH, this.month);
            newCalendar.set(Calendar.DAY_OF_MONTH, this.day);
        }
        newCalendar.set(Calendar.HOUR_OF_DAY, this.hour);
        newCalendar.set(Calendar.MINUTE, this.minute);
        // The mode must change before setCalendar, because setCalendar converts to lunar according
        // to the new calendarType.
        this.calendarType = type;
        setCalendar(newCalendar);
        refreshMonthPicker();
        refreshDayPicker();
        updateYearLabel();
        syncPickerValues();
    }

    /**
     * Solar labels, for example formatValue(2024, FORMAT_YEAR) gives "2024年" and formatValue(5,
     * FORMAT_MONTH) gives "05月".
     */
    private static String formatValue(int value, int type) {
        if (type == FORMAT_YEAR) {
            return String.format(Locale.getDefault(), "%04d年", Integer.valueOf(value));
        }
        if (type == FORMAT_MONTH) {
            return String.format(Locale.getDefault(), "%02d月", Integer.valueOf(value));
        }
        if (type == FORMAT_DAY) {
            return String.format(Locale.getDefault(), "%02d日", Integer.valueOf(value));
        }
        if (type == FORMAT_HOUR) {
            return String.format(Locale.getDefault(), "%02d时", Integer.valueOf(value));
        }
        if (type == FORMAT_MINUTE) {
            return String.format(Locale.getDefault(), "%02d分", Integer.valueOf(value));
        }
        return String.format(Locale.getDefault(), "%02d", Integer.valueOf(value));
    }

    /**
     * Lunar labels: month and day text come from LunarCalendarHelper, the year uses the solar
     * pattern, and hour or minute fall through to a bare two-digit number.
     */
    private static String formatLunarValue(int value, int type, boolean leapMonth) {
        if (type == FORMAT_YEAR) {
            return String.format(Locale.getDefault(), "%04d年", Integer.valueOf(value));
        }
        if (type == FORMAT_MONTH) {
            return LunarCalendarHelper.formatLunarMonth(value, leapMonth);
        }
        if (type == FORMAT_DAY) {
            return LunarCalendarHelper.formatLunarDay(value);
        }
        return String.format(Locale.getDefault(), "%02d", Integer.valueOf(value));
    }

    /**
     * Rebuilds the day list for the current year and month and hands it to the wheel;
     * postInvalidate schedules a redraw.
     */
    private void refreshDayPicker() {
        this.buildDayValues();
        dayPicker.setMaxValue(this.dayValues.size() - 1);
        dayPicker.setMinValue(0);
        dayPicker.setDisplayedValues(this.dayValues);
        dayPicker.postInvalidate();
    }

    private void refreshMonthPicker() {
        this.buildMonthValues();
        monthPicker.setMaxValue(this.monthValues.size() - 1);
        monthPicker.setMinValue(0);
        monthPicker.setDisplayedValues(this.monthValues);
        monthPicker.postInvalidate();
    }

    /**
     * Shows this.year in the solar year pattern in both modes, so in lunar mode it is the lunar
     * year number.
     */
    private void updateYearLabel() {
        yearInfoView.setText(formatValue(this.year, FORMAT_YEAR));
    }

    /**
     * Day values run from 1 to the month length; only the labels differ between modes.
     */
    private void buildDayValues() {
        if (this.dayValues == null) {
            this.dayValues = new ArrayList();
        }
        this.dayValues.clear();
        if (this.calendarType == TYPE_LUNAR) {
            // A leap month takes its length from getLeapDays for the year instead of the regular
            // month's length.
            int days = !this.isLeapMonth ? LunarCalendarHelper.getMonthDays(this.year, this.month) : LunarCalendarHelper.getLeapDays(this.year);
            for (int i = 1; i <= days; i++) {
                this.dayValues.add(new TinyPickerDValue(formatLunarValue(i, FORMAT_DAY, this.isLeapMonth), i));
            }
            return;
        }
        // Solar month here is 0-based; the Calendar walks one day per row so each label gets its
        // own weekday.
        int days = LunarCalendarHelper.getDaysInMonth(this.year, this.month);
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.year, this.month, 1);
        for (int i = 1; i <= days; i++) {
            this.dayValues.add(new TinyPickerDValue(formatDayLabel(calendar), i));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void buildHourValues() {
        if (this.hourValues == null) {
            this.hourValues = new ArrayList();
        }
        this.hourValues.clear();
        for (int i = 0; i <= 23; i++) {
            this.hourValues.add(new TinyPickerDValue(formatValue(i, FORMAT_HOUR), i));
        }
    }

    /**
     * Solar entries carry values 0–11 to match Calendar.MONTH, lunar entries carry 1–12, so the
     * month field's range depends on the mode.
     */
    private void buildMonthValues() {
        if (this.monthValues == null) {
            this.monthValues = new ArrayList();
        }
        this.monthValues.clear();
        if (this.calendarType == TYPE_LUNAR) {
            int leapMonth = LunarCalendarHelper.getLeapMonth(this.year);
            // A leap month is inserted right after its regular month with the same value and type
            // 1; for example, if getLeapMonth returns 4 the list reads 1, 2, 3, 4, leap 4, 5 … 12
            // (13 entries). A return that matches none of 1–12 adds nothing.
            for (int i = 1; i <= 12; i++) {
                this.monthValues.add(new TinyPickerDValue(formatLunarValue(i, FORMAT_MONTH, false), i));
                if (leapMonth == i) {
                    this.monthValues.add(new TinyPickerDValue(formatLunarValue(i, FORMAT_MONTH, true), i, 1));
                }
            }
            return;
        }
        for (int i = 1; i <= 12; i++) {
            this.monthValues.add(new TinyPickerDValue(formatValue(i, FORMAT_MONTH), i - 1));
        }
    }

    private void buildMinuteValues() {
        if (this.minuteValues == null) {
            this.minuteValues = new ArrayList();
        }
        this.minuteValues.clear();
        for (int i = 0; i <= 59; i++) {
            this.minuteValues.add(new TinyPickerDValue(formatValue(i, FORMAT_MINUTE), i));
        }
    }

    /**
     * Selects each wheel row by rebuilding its label from the fields, so the build methods and
     * this method must produce identical text.
     */
    private void syncPickerValues() {
        if (this.calendarType == TYPE_LUNAR) {
            // The leap flag picks the leap entry over the regular month sharing the same number.
            this.monthPicker.setValue(formatLunarValue(this.month, FORMAT_MONTH, this.isLeapMonth));
            this.dayPicker.setValue(formatLunarValue(this.day, FORMAT_DAY, this.isLeapMonth));
        } else {
            // month is 0-based, so month 0 selects the "01月" row.
            this.monthPicker.setValue(formatValue(this.month + 1, FORMAT_MONTH));
            this.dayPicker.setValue(formatDayLabel(new GregorianCalendar(this.year, this.month, this.day)));
        }
        this.hourPicker.setValue(formatValue(this.hour, FORMAT_HOUR));
        this.minutePicker.setValue(formatValue(this.minute, FORMAT_MINUTE));
    }

    /**
     * Single handler for all four wheels: month and day changes may roll the year over or clamp it
     * to fixed limits, then rebuild lists and reselect rows; hour and minute changes only store
     * the value.
     */
    @Override
    public void onValueChange(TinyNumberPicker tinyNumberPicker, TinyPickerDValue oldVal, TinyPickerDValue newVal) {
        if (newVal == null) {
            return;
        }
        if (tinyNumberPicker == this.monthPicker) {
            try {
                boolean adjusted = false;
                int oldMonth = this.month;
                // The entry's value, not its index, becomes the month, so a lunar leap month
                // yields the same number as its regular month.
                int newMonth = newVal.getValue();
                this.month = newMonth;
                // A direct jump between the first and last month is read as wrapping past the year
                // end; for example, solar month 11 (December 2024) moved to value 0 becomes
                // January 2025.
                if (this.calendarType == TYPE_SOLAR) {
                    if (oldMonth == 0 && newMonth == 11) {
                        this.year--;
                        adjusted = true;
                    } else if (oldMonth == 11 && newMonth == 0) {
                        this.year++;
                        adjusted = true;
                    }
                    // Solar lower limit is 19 Feb 1901 (month 1 is February because months are
                    // 0-based); anything earlier snaps to that date.
                    if (this.year < 1901 || (this.year == 1901 && (this.month < 1 || (this.month == 1 && this.day < 19)))) {
                        this.year = 1901;
                        this.month = 1;
                        this.day = 19;
                        adjusted = true;
                    }
                    // Past 2099 only the year is clamped; month and day are kept.
                    if (this.year > 2099) {
                        this.year = 2099;
                        adjusted = true;
                    }
                } else if (this.calendarType == TYPE_LUNAR) {
                    if (oldMonth == 1 && newMonth == 12) {
                        this.year--;
                        adjusted = true;
                    } else if (oldMonth == 12 && newMonth == 1) {
                        this.year++;
                        adjusted = true;
                    }
                    // Lunar limits are year 1901 at the low end and month 11 day 20 of 2099 at the
                    // high end.
                    if (this.year < 1901) {
                        this.year = 1901;
                        adjusted = true;
                    }
                    if (this.year > 2099 || (this.year == 2099 && (this.month > 11 || (this.month == 11 && this.day > 20)))) {
                        this.year = 2099;
                        this.month = 11;
                        this.day = 20;
                        adjusted = true;
                    }
                }
                if (this.calendarType == TYPE_LUNAR) {
                    // Leap status comes from the entry's type, which buildMonthValues sets to 1
                    // only on the inserted leap entry.
                    this.isLeapMonth = newVal.getType() == 1;
                }
                // Lists are rebuilt because the leap month and month lengths depend on the year
                // and month just chosen.
                refreshMonthPicker();
                refreshDayPicker();
                updateYearLabel();
                // After rebuilding, the day field follows the row the day wheel now shows, so a
                // day that no longer exists in a shorter month is not kept.
                TinyPickerValue selectedDay = (TinyPickerValue) this.dayPicker.getCurrentValue();
                if (selectedDay != null) {
                    this.day = selectedDay.getValue();
                }
                // Only clamps and year rollovers need the wheels realigned to the corrected
                // fields.
                if (adjusted) {
                    syncPickerValues();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tinyNumberPicker == this.dayPicker) {
            try {
                boolean adjusted = false;
                int newDay = newVal.getValue();
                this.day = newDay;
                if (this.calendarType == TYPE_SOLAR) {
                    // The same lower and upper limits as the month branch, checked against the new
                    // day.
                    if (this.year < 1901 || (this.year == 1901 && (this.month < 1 || (this.month == 1 && newDay < 19)))) {
                        this.year = 1901;
                        this.month = 1;
                        this.day = 19;
                        adjusted = true;
                    }
                } else if (this.calendarType == TYPE_LUNAR && (this.year > 2099 || (this.year == 2099 && (this.month > 11 || (this.month == 11 && newDay > 20))))) {
                    this.year = 2099;
                    this.month = 11;
                    this.day = 20;
                    adjusted = true;
                }
                updateYearLabel();
                if (adjusted) {
                    syncPickerValues();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tinyNumberPicker == this.hourPicker) {
            this.hour = newVal.getValue();
            updateYearLabel();
        } else if (tinyNumberPicker == this.minutePicker) {
            this.minute = newVal.getValue();
            updateYearLabel();
        }
    }

    /**
     * Passed straight to the wheel, which exists from construction, so this applies at once.
     */
    public void setMinuteWrap(boolean isWrap) {
        if (minutePicker != null) {
            minutePicker.setWrapSelectorWheel(isWrap);
        }
    }

    /**
     * Empty or null text is ignored and the earlier text kept; it is read in onCreate, so call
     * before the first show().
     */
    public EventTimePicker setConfirmText(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            confirmText = charSequence;
        }
        return this;
    }

    public EventTimePicker setCancelText(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            cancelText = charSequence;
        }
        return this;
    }

    /**
     * Controls outside-tap dismissal, read once in onCreate, and back-key dismissal, read on each
     * key press.
     */
    public EventTimePicker setCancelableOnTouchOutside(boolean touchOutside) {
        cancelableOnTouchOutside = touchOutside;
        return this;
    }

    /**
     * Expects a solar date with a 0-based month; in lunar mode it is converted, and element 3 of
     * the helper's result above zero marks a leap month. Only the lists are rebuilt; the wheels
     * and year label are updated when onCreate runs or by the caller.
     */
    public void setDateTime(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        if (calendarType == TYPE_LUNAR) {
            int[] lunar = LunarCalendarHelper.solarToLunar(year, month, day);
            this.year = lunar[0];
            this.month = lunar[1];
            this.day = lunar[2];
            this.isLeapMonth = lunar[3] > 0;
        }
        buildMonthValues();
        buildDayValues();
    }

    /**
     * Same as setDateTime but reads every field from a Calendar; null is ignored.
     * selectCalendarType relies on it after switching modes.
     */
    public void setCalendar(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
        if (this.calendarType == TYPE_LUNAR) {
            int[] lunar = LunarCalendarHelper.solarToLunar(this.year, this.month, this.day);
            this.year = lunar[0];
            this.month = lunar[1];
            this.day = lunar[2];
            this.isLeapMonth = lunar[3] > 0;
        }
        buildMonthValues();
        buildDayValues();
    }

    public void setDayWrap(boolean isWrap) {
        if (dayPicker != null) {
            dayPicker.setWrapSelectorWheel(isWrap);
        }
    }

    public void setHourWrap(boolean isWrap) {
        if (hourPicker != null) {
            hourPicker.setWrapSelectorWheel(isWrap);
        }
    }

    /**
     * Converts the stored date into the new mode, going through solar when leaving lunar; it
     * rebuilds lists but does not move the tab or wheels, which onCreate sets from calendarType on
     * the first show().
     */
    public void setCalendarType(int type) {
        if (type == this.calendarType) {
            return;
        }
        if (this.calendarType == TYPE_LUNAR) {
            Calendar solar = LunarCalendarHelper.lunarToSolar(this.year, this.month, this.day, this.isLeapMonth);
            this.year = solar.get(Calendar.YEAR);
            this.month = solar.get(Calendar.MONTH);
            this.day = solar.get(Calendar.DAY_OF_MONTH);
            this.isLeapMonth = false;
        }
        this.calendarType = type;
        if (type == TYPE_LUNAR) {
            int[] lunar = LunarCalendarHelper.solarToLunar(this.year, this.month, this.day);
            this.year = lunar[0];
            this.month = lunar[1];
            this.day = lunar[2];
            this.isLeapMonth = lunar[3] > 0;
        }
        buildMonthValues();
        buildDayValues();
    }

    public void setMonthWrap(boolean isWrap) {
        if (monthPicker != null) {
            monthPicker.setWrapSelectorWheel(isWrap);
        }
    }

    public void setOnTimePickerEventListener(OnTimePickerEventListener eventListener) {
        listener = eventListener;
    }

    public EventTimePicker setTitle(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            title = charSequence;
        }
        return this;
    }

    /**
     * Any exception thrown by Dialog.show is printed instead of propagating.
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

    /**
     * Read in onCreate to decide whether the lunar tab appears, so it must be set before the first
     * show().
     */
    public void setLunarEnabled(boolean lunarEnabled) {
        this.lunarEnabled = lunarEnabled;
    }

    /**
     * Both buttons reach here through LimitClickWrapper; the view id decides between confirm and
     * cancel.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.popup_button_confirm) {
            dialog.dismiss();
            if (listener != null) {
                int resultYear = this.year;
                int resultMonth = this.month;
                int resultDay = this.day;
                // Lunar state is turned back into a solar date so listeners always receive the
                // Gregorian year, 0-based month and day.
                if (calendarType == TYPE_LUNAR) {
                    Calendar calendar = LunarCalendarHelper.lunarToSolar(resultYear, resultMonth, resultDay, isLeapMonth);
                    resultYear = calendar.get(Calendar.YEAR);
                    resultMonth = calendar.get(Calendar.MONTH);
                    resultDay = calendar.get(Calendar.DAY_OF_MONTH);
                }
                TimeResult result = new TimeResult();
                result.year = resultYear;
                result.month = resultMonth;
                result.day = resultDay;
                result.hour = hour;
                result.minute = minute;
                // leapMonth is set to whether the lunar tab was active, not to isLeapMonth.
                result.leapMonth = calendarType == TYPE_LUNAR;
                listener.onTimePick(this, result);
            }
        } else if (view.getId() == R.id.popup_button_cancel) {
            // Only the cancel button reaches onCancel; back-key or outside-tap closes report just
            // onDismiss, since no cancel listener is set on the dialog.
            dialog.cancel();
            if (listener != null) {
                listener.onCancel(this);
            }
        }
    }

    /**
     * Position 1 is the lunar tab; any other position, including the only tab when lunar is
     * disabled, selects solar.
     */
    @Override
    public void onTabSelected(int position) {
        if (position == 1) {
            this.selectCalendarType(TYPE_LUNAR);
        } else {
            this.selectCalendarType(TYPE_SOLAR);
        }
    }
}

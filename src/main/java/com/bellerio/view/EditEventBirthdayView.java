/*
 * Builds the form for a birthday reminder. It inflates its layout and seeds one EventEntry as a
 * yearly, lunar-flagged event of type 1 with a fixed default date. It keeps the date and reminder
 * labels in step with that entry and with the reminder list. The date and reminder pickers write
 * their choices back into these fields, then call the matching refresh method. save checks the
 * name, sends it to the sensitive-word check, and only on a zero result code copies the form into
 * the entry and hands it, with a reminder mask, to EventDealService.
 */
package com.bellerio.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bellerio.R;
import com.bellerio.bean.EventEntry;
import com.bellerio.event.EventDealService;
import com.bellerio.event.ReminderHelper;
import com.bellerio.event.RepeatHelper;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.lunar.LunarConverter;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.ByteLengthFilter;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;
import com.rj.http.Call;
import com.rj.http.Callback;
import com.rj.http.bean.Response;
import com.rj.util.statistic.StatisticHelper;

import app.init.AppContextHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class EditEventBirthdayView extends EditEventBaseView {

    private EditText nameEdit;
    private TextView solarLunarView;
    private TextView dateView;
    private TextView reminderView;
    private EditText descEdit;

    /**
     * The four choices offered by the reminder picker; what is currently selected lives in
     * reminderTypes instead.
     */
    private final ReminderHelper.ReminderType[] reminderOptions = {ReminderHelper.ReminderType.RT_EVENT_HAPPEN,
            ReminderHelper.ReminderType.RT_BEFORE_1_DAY, ReminderHelper.ReminderType.RT_BEFORE_3_DAYS, ReminderHelper.ReminderType.RT_BEFORE_7_DAYS};
    /**
     * Selected reminders, starting as just RT_EVENT_HAPPEN; the picker's confirmed list replaces
     * it wholesale, and save turns it into an int with ReminderHelper.getMaskOfTypes.
     */
    private List<ReminderHelper.ReminderType> reminderTypes;
    /**
     * The single entry this form edits; dtstart is a point in time in milliseconds, and isLunar
     * decides whether formatDate shows it as a lunar or a solar date.
     */
    private EventEntry eventEntry;
    /**
     * Kept apart from the entry and copied into it on save; formatDate reads it to decide whether
     * the year is shown, and within this class it is only assigned in initView, as yearly.
     */
    private RepeatHelper.RepeatType repeatType;

    /**
     * Receives toasts and the exit request; while it is null those messages are dropped.
     */
    private EditEventViewInterface viewInterface;

    public EditEventBirthdayView(Context context) {
        super(context);
        initView(context);
    }

    public EditEventBirthdayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditEventBirthdayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Order matters: the entry and reminder list are built before refreshDateText and
     * refreshReminderText at the end, which read them and the views looked up in between.
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_edit_event_birthday, this);

        // Hides the keyboard whenever the scroll area is touched; returning false leaves the touch
        // unconsumed, so scrolling still works.
        findViewById(R.id.event_scroll).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(getContext(), v);
                return false;
            }
        });
        // A new entry flagged lunar with type code 1; the setRepeatType below matches the
        // repeatType field, so both start as yearly.
        eventEntry = new EventEntry();
        eventEntry.setLunar(true);
        eventEntry.setType(1);
        repeatType = RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_YEAR;
        reminderTypes = new ArrayList<>();
        reminderTypes.add(ReminderHelper.ReminderType.RT_EVENT_HAPPEN);

        eventEntry.setRepeatType(RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_YEAR);
        Calendar calendar = Calendar.getInstance();
        // Default birth date: 15 June 1985 at 08:00 local time.
        calendar.set(1985, Calendar.JUNE, 15, 8, 0);
        // Seconds and milliseconds are cleared because Calendar.getInstance carries the current
        // ones and the five-argument set above leaves them alone.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        eventEntry.setDtstart(calendar.getTimeInMillis());

        nameEdit = (EditText) findViewById(R.id.edit_event_birthday_name_edit_view);
        // Names are cut to 8 units by ByteLengthFilter.
        InputFilter[] filters = {new ByteLengthFilter(8)};
        nameEdit.setFilters(filters);
        nameEdit.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                nameEdit.setCursorVisible(true);
            }
        }));

        solarLunarView = (TextView) findViewById(R.id.edit_event_birthday_solar_lunar_view);
        dateView = (TextView) findViewById(R.id.edit_event_birthday_date_view);
        reminderView = (TextView) findViewById(R.id.edit_event_birthday_reminder_text_view);

        descEdit = (EditText) findViewById(R.id.edit_event_birthday_desc_view);
        InputFilter[] descFilters = {new ByteLengthFilter()};
        descEdit.setFilters(descFilters);
        // setFilters replaces the whole array, so the description ends up limited only by
        // ByteLengthFilter(60).
        descEdit.setFilters(new InputFilter[]{new ByteLengthFilter(60)});

        // Tapping the date row first closes the keyboard opened for the name field, then shows the
        // date picker.
        findViewById(R.id.edit_event_birthday_pick_date_layout).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getContext(), nameEdit);
                showDatePicker();
            }
        }));

        findViewById(R.id.edit_event_birthday_reminder_layout).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getContext(), nameEdit);
                showReminderPicker();
            }
        }));

        // Fill both labels from the defaults so the form shows values before any picker is used.
        refreshDateText();
        refreshReminderText();
    }

    /**
     * Returns display text for the entry's start time, or an empty string for null. A lunar entry
     * is converted from its solar instant by LunarConverter; a solar one goes through
     * SimpleDateFormat. The year is included only for a non-repeating type: a solar 15 June 1985
     * reads 1985年06月15日 without repeat and 06月15日 when yearly.
     */
    private String formatDate(EventEntry eventEntry) {
        if (eventEntry == null) {
            return "";
        }
        long time = eventEntry.getDtstart();
        boolean isLunar = eventEntry.isLunar();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        if (isLunar) {
            int[] lunarDate = LunarConverter.solarCalendarToLunar(calendar);
            String lunarText = LunarCalendarHelper.formatLunarDateText(lunarDate);
            if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT) {
                // Element 0 of the converted date is used as the year prefix.
                return lunarDate[0] + "年" + lunarText;
            }
            return lunarText;
        } else {
            SimpleDateFormat format;
            if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT) {
                format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            } else {
                format = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            }
            return format.format(calendar.getTime());
        }
    }

    /**
     * Updates the lunar/solar label and the date text together; call it after any change to
     * dtstart or isLunar.
     */
    private void refreshDateText() {
        solarLunarView.setText(eventEntry.isLunar() ? R.string.calendar_lunar : R.string.calendar_solar);
        dateView.setText(formatDate(eventEntry));
    }

    /**
     * Joins the names of the selected reminders with a full-width comma, so two selections show as
     * their two names separated by "，"; a null or empty list shows the name of RT_NOT_REMIND
     * instead.
     */
    private void refreshReminderText() {
        if (reminderTypes != null && reminderTypes.size() > 0) {
            boolean isFirst = true;
            StringBuffer sbReminders = new StringBuffer();
            for (ReminderHelper.ReminderType reminderType : reminderTypes) {
                if (!isFirst) {
                    sbReminders.append("，");
                }
                sbReminders.append(reminderType.getName());
                isFirst = false;
            }
            reminderView.setText(sbReminders);
        } else {
            reminderView.setText(ReminderHelper.ReminderType.RT_NOT_REMIND.getName());
        }
    }

    /**
     * The confirmed list replaces reminderTypes by reference; a null list is ignored, but an empty
     * one is kept and shows as no reminder. Cancel and dismiss leave the selection as it was.
     */
    private void showReminderPicker() {
        ReminderPicker picker = new ReminderPicker(getContext());
        picker.setOnPickerAction(new ReminderPicker.OnPickerAction() {
            @Override
            public void onConfirm(List<ReminderHelper.ReminderType> reminderTypeList) {
                if (reminderTypeList != null) {
                    reminderTypes = reminderTypeList;
                    refreshReminderText();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {

            }
        });

        // Offer the four options and preselect the current list.
        picker.setReminderTypes(reminderOptions);
        picker.setSelectedTypes(reminderTypes);
        picker.show();
    }

    @Override
    public boolean isNameEmpty() {
        return TextUtils.isEmpty(nameEdit.getText().toString());
    }

    @Override
    public void save() {
        StatisticHelper.reportEvent("新建提醒_生日保存_点击");

        String content = nameEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            if (viewInterface != null) {
                viewInterface.notifyToast("请输入寿星姓名");
            }
            return;
        }
        // The check endpoint is the configured host followed by /api/checkWord.
        String baseUrl = ApiList.Companion.getHost();
        String url = baseUrl + "/api/checkWord";
        ApiProvider.getApiList().checkSensitiveWord(content, url).enqueue(new Callback<Response<Objects>>() {
            @Override
            public void onResponse(Call<Response<Objects>> call, Response<Objects> response) {
                // A null response gets the same network-error toast as a failed call.
                if (response == null) {
                    if (viewInterface != null) {
                        viewInterface.notifyToast(AppContextHolder.getContext().getString(R.string.network_error));
                    }
                    return;
                }
                // Only code 0 saves; any other code returns without a message and the form stays
                // open.
                if (response.getCode() == 0) {
                    // The fields are read again here, when the response arrives, so edits made
                    // while the check was pending are what gets saved.
                    eventEntry.setTitle(nameEdit.getText().toString());
                    eventEntry.setRepeatType(repeatType);
                    eventEntry.setDescription(descEdit.getText().toString());

                    // The selected reminders are folded into one int and passed alongside the
                    // entry; the exit request follows the start call.
                    int reminders = ReminderHelper.getMaskOfTypes(reminderTypes);
                    EventDealService.startAddUpdateEvent(getContext(), eventEntry, reminders);
                    if (viewInterface != null) {
                        viewInterface.notifyExit();
                    }
                }
            }

            @Override
            public void onFailure(Call<Response<Objects>> call, Throwable t) {
                if (viewInterface != null) {
                    viewInterface.notifyToast(AppContextHolder.getContext().getString(R.string.network_error));
                }
            }
        });
    }

    /**
     * Opens a year/month/day picker preset to the entry's current date and calendar type. A pick
     * rewrites dtstart to 08:00:00.000 on the chosen day and sets isLunar from the type the picker
     * reports.
     */
    public void showDatePicker() {
        if (eventEntry == null) {
            return;
        }
        AlertTimePicker picker = new AlertTimePicker(getContext(), AlertTimePicker.TimePickerTypeEnum.YEAR_MONTH_DAY);
        picker.setOnTimePickerEventListener(new AlertTimePicker.OnTimePickerEventListener() {
            @Override
            public void onTimePick(AlertTimePicker timepicker, AlertTimePicker.SelectedDate selectedDate) {
                Calendar calendar = Calendar.getInstance();
                // selectedDate.month goes straight into Calendar.set, which counts months from 0,
                // so January must arrive as 0.
                calendar.set(selectedDate.year, selectedDate.month, selectedDate.day, 8, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                eventEntry.setDtstart(calendar.getTimeInMillis());
                eventEntry.setLunar(selectedDate.type == AlertTimePicker.CalendarTypeEnum.LUNAR);
                refreshDateText();
            }

            @Override
            public void onCancel(AlertTimePicker timepicker) {

            }

            @Override
            public void onDismiss(AlertTimePicker timepicker) {

            }
        });
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(eventEntry.getDtstart());
        picker.setCalendarDate(calendar);
        picker.setCalendarType(eventEntry.isLunar() ? AlertTimePicker.CalendarTypeEnum.LUNAR : AlertTimePicker.CalendarTypeEnum.SOLAR);
        picker.show();
    }

    /**
     * Must be set before save for its toasts and exit call to reach anyone.
     */
    public void setEditEventViewInterface(EditEventViewInterface viewInterface) {
        this.viewInterface = viewInterface;
    }

    /**
     * Replaces only the start time; isLunar is kept and the labels are refreshed.
     */
    public void setEventTime(long dateTime) {
        if (eventEntry != null) {
            eventEntry.setDtstart(dateTime);
            refreshDateText();
        }
    }
}

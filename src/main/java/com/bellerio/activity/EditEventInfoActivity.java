/*
 * Screen for creating or editing one calendar event. It loads a stored event by id from the intent
 * or builds a new one, shows the name, description, date, repeat and reminder fields that suit the
 * event's type, and hands the result to EventDealService on save. onCreate runs
 * loadEventFromIntent, then initViews (which calls configureViewsForType to pick the visible
 * fields), then refreshViews to fill them; onNewIntent repeats only the load and the refresh. The
 * fields event, repeatType and reminderTypes hold the edit state shared by the pickers, the text
 * formatters and saveEvent. A picked date goes into the event at once, while the title,
 * description, repeat and reminders are copied in only by saveEvent.
 */
package com.bellerio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.EventEntry;
import com.bellerio.event.EventDealService;
import com.bellerio.event.EventStore;
import com.bellerio.event.ReminderHelper;
import com.bellerio.event.ReminderHelper.ReminderType;
import com.bellerio.event.RepeatHelper;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.lunar.LunarConverter;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.ByteLengthFilter;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.view.AlertTimePicker;
import com.bellerio.view.CommonDialog;
import com.bellerio.view.EventTimePicker;
import com.bellerio.view.GridPicker;
import com.bellerio.view.ReminderPicker;
import com.rj.util.ToastUtils;
import com.rj.util.statistic.StatisticHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Activity holding one event under edit. The type returned by getEventType decides, once in
 * onCreate, which name field, dividers and picker row exist. Every type switch below must
 * therefore agree on the same cases: 0 and unknown types use the normal name edit, and 1, 1001, 2
 * and 3 use the extra one.
 */
public class EditEventInfoActivity extends CalendarBaseActivity {
    private EditText extraNameEdit;
    private EditText normalNameEdit;
    private View extraView;
    private EditText descEdit;
    private TextView solarLunarView;
    private TextView dateView;
    private TextView reminderTextView;
    private TextView repeatTextView;
    private TextView titleDateView;
    private TextView saveView;
    /**
     * The event being edited. loadEventFromIntent always leaves it non-null, using a new
     * EventEntry when no stored event matches, so the null checks further down only matter for
     * calls made before loading.
     */
    private EventEntry event;
    /**
     * Repeat choice under edit, copied into the event only by saveEvent; updateRepeatText turns
     * null into no-repeat.
     */
    private RepeatHelper.RepeatType repeatType;
    /**
     * Reminder choices under edit, folded into a bit mask by ReminderHelper.getMaskOfTypes on
     * save. A new event starts with just RT_NOT_REMIND.
     */
    private List<ReminderHelper.ReminderType> reminderTypes;
    /**
     * Points at whichever name edit configureViewsForType showed; it is used there to install that
     * edit's length filter.
     */
    private EditText currentNameEdit;
    private View normalDivider;
    private View extraDivider;
    private View descDivider;
    /**
     * Overwritten from the event_hide_cursor extra only when the intent carries it.
     */
    private boolean hideCursor = true;

    /**
     * Shared by the name and description edits. Any text change enables save, including a setText
     * from fillFieldsFromEvent, which is why refreshViews resets the button afterwards.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            saveView.setEnabled(true);
        }


    };

    /**
     * The four reminder choices offered by showReminderPicker. RT_NOT_REMIND is not among them, so
     * it appears only as a new event's start value or as the text shown for an empty list.
     */
    private final ReminderType[] reminderOptions = {
            ReminderHelper.ReminderType.RT_EVENT_HAPPEN,
            ReminderHelper.ReminderType.RT_BEFORE_1_DAY,
            ReminderHelper.ReminderType.RT_BEFORE_3_DAYS,
            ReminderHelper.ReminderType.RT_BEFORE_7_DAYS
    };

    /**
     * True for yearly or no repeat, the only repeat kinds a lunar date may keep; a null repeatType
     * gives false.
     */
    public boolean isYearlyOrNoRepeat() {
        return repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_YEAR
                || repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT;
    }

    /**
     * True when any before-the-day reminder (1, 3 or 7 days) is chosen; showRepeatPicker uses it
     * to narrow the repeat options. A null list gives false.
     */
    private boolean hasAdvanceReminder() {
        return reminderTypes != null && (reminderTypes.contains(ReminderType.RT_BEFORE_3_DAYS)
                || reminderTypes.contains(ReminderType.RT_BEFORE_7_DAYS)
                || reminderTypes.contains(ReminderType.RT_BEFORE_1_DAY));
    }

    /**
     * showRepeatPicker checks this before hasAdvanceReminder, because a 7-day reminder also makes
     * that one true and needs its own option list.
     */
    private boolean hasWeekBeforeReminder() {
        return reminderTypes != null && reminderTypes.contains(ReminderType.RT_BEFORE_7_DAYS);
    }

    /**
     * Binds views and click handlers once per activity instance. It reads getEventType, so
     * loadEventFromIntent must run first, and the type-dependent layout it sets up is built only
     * here.
     */
    private void initViews() {
        final View backView = findViewById(R.id.title_back);
        backView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // While the keyboard is open, the back button only hides it; a later tap goes to
                // onBackPressedSupport, which asks for confirmation.
                if (isKeyboardShown()) {
                    AppUtils.hideKeyboard(EditEventInfoActivity.this, backView);
                } else {
                    onBackPressedSupport();
                }
            }
        }));

        titleDateView = (TextView) findViewById(R.id.title_date_text_view);

        normalNameEdit = (EditText) findViewById(R.id.edit_event_info_name_normal_edit_view);
        extraNameEdit = (EditText) findViewById(R.id.edit_event_info_name_extra_edit_view);
        extraView = findViewById(R.id.edit_event_info_extra_view);
        descEdit = (EditText) findViewById(R.id.edit_event_info_desc_view);
        // The description is capped by ByteLengthFilter at 60, the same limit as the normal name;
        // the extra name gets 8.
        descEdit.setFilters(new InputFilter[]{new ByteLengthFilter(60)});
        descEdit.addTextChangedListener(textWatcher);

        normalDivider = findViewById(R.id.edit_event_info_divider_normal);
        extraDivider = findViewById(R.id.edit_event_info_divider_extra);
        descDivider = findViewById(R.id.edit_event_info_divider_desc);

        // Must run after the edits and dividers above are found, because it changes their
        // visibility and attaches listeners to them.
        configureViewsForType();

        solarLunarView = (TextView) findViewById(R.id.edit_event_info_solar_lunar_view);
        dateView = (TextView) findViewById(R.id.edit_event_info_date_view);

        reminderTextView = (TextView) findViewById(R.id.edit_event_info_reminder_text_view);
        repeatTextView = (TextView) findViewById(R.id.edit_event_info_repeat_text_view);
        saveView = (TextView) findViewById(R.id.tv_save);
        saveView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {

            @Override
            public void onClick(View v) {
                // Reported on every tap. The second report and finish follow only when saveEvent
                // accepts the input; on an empty name a toast is shown and the screen stays open.
                StatisticHelper.reportEvent("记事提醒_编辑记事_保存_点击");
                if (!saveEvent()){
                    return;
                } else {
                    StatisticHelper.reportEvent("添加纪念日_保存成功_事件");
                    finish();
                }
            }
        }));
        // Any touch on the scroll area hides the keyboard. Returning false leaves the touch
        // unconsumed, so scrolling still works.
        findViewById(R.id.event_scroll).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(EditEventInfoActivity.this, getCurrentFocus());
                return false;
            }
        });
        findViewById(R.id.edit_event_info_pick_date_layout).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(EditEventInfoActivity.this, getCurrentFocus());
                showDatePicker();
            }
        }));

        // Type 0 edits repeat and has no reminder row, while all other types edit reminders and
        // have no repeat row, so each picker is reachable for only one group of types.
        if (getEventType() == 0) {
            findViewById(R.id.edit_event_info_reminder_layout).setVisibility(View.GONE);
            View editEventInfoRepeatLayout = findViewById(R.id.edit_event_info_repeat_layout);
            editEventInfoRepeatLayout.setVisibility(View.VISIBLE);
            editEventInfoRepeatLayout.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.hideKeyboard(EditEventInfoActivity.this, getCurrentFocus());
                    showRepeatPicker();
                }
            }));
        } else {
            findViewById(R.id.edit_event_info_repeat_layout).setVisibility(View.GONE);
            View editEventInfoReminderLayout = findViewById(R.id.edit_event_info_reminder_layout);
            editEventInfoReminderLayout.setVisibility(View.VISIBLE);
            editEventInfoReminderLayout.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.hideKeyboard(EditEventInfoActivity.this, getCurrentFocus());
                    showReminderPicker();
                }
            }));
        }

    }

    // 0 为普通日程
    private int getEventType() {
        // A null event is treated as type 0.
        return event == null ? 0 : event.getType();
    }

    /**
     * Order matters: the event must be loaded before initViews reads its type, and refreshViews
     * needs the views that initViews finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_event_info);
        loadEventFromIntent(getIntent());
        initViews();
        refreshViews();
    }

    /**
     * Reuses the existing views for a new intent. The event and edit state are reloaded and the
     * fields refilled, while the layout chosen by type in initViews stays as it was.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadEventFromIntent(intent);
        refreshViews();
    }

    /**
     * Clears event first so an earlier event never survives. An event_id of 0 or less, or an id
     * the store does not return, gives a new EventEntry.
     */
    private void loadEventFromIntent(Intent intent) {
        long eventId = -1;
        // Long.MIN_VALUE marks that no time was given, so a new event keeps the start EventEntry
        // gave it when the extra is missing.
        long newEventTime = Long.MIN_VALUE;
        event = null;
        if (null != intent) {
            eventId = intent.getLongExtra("event_id", -1);
            newEventTime = intent.getLongExtra("event_time", Long.MIN_VALUE);
            if (eventId > 0) {
                event = EventStore.getEventById(this, eventId);
            }
            if (intent.hasExtra("event_hide_cursor")) {
                hideCursor = intent.getBooleanExtra("event_hide_cursor", true);
            }
        }
        if (null == event) {
            event = new EventEntry();
        }
        if (!event.isNewEvent()) {
            repeatType = event.getRepeatType();
            // Lunar events may only repeat yearly or not at all. Any other stored repeat is
            // downgraded to no-repeat in both the field and the event.
            if (!isYearlyOrNoRepeat() && event.isLunar()) {
                repeatType = RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT;
                event.setRepeatType(repeatType);
            }
            // Reminders for a stored event come from ReminderHelper by event id; a new event
            // instead starts with the single RT_NOT_REMIND entry.
            reminderTypes = ReminderHelper.getRemindersForEvent(this, event.getId());
        } else {
            repeatType = RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT;
            reminderTypes = new ArrayList<ReminderHelper.ReminderType>();
            reminderTypes.add(ReminderHelper.ReminderType.RT_NOT_REMIND);
            if (newEventTime > Long.MIN_VALUE) {
                event.setDtstart(newEventTime);
            }
        }
    }


    /**
     * An eventId of 0 or less opens a new event, whose start becomes newEventTime unless that is
     * Long.MIN_VALUE.
     */
    public static void startEditEvent(Context context, long eventId, long newEventTime, boolean hideCursor) {
        Intent intent = new Intent(context, EditEventInfoActivity.class);
        intent.putExtra("event_id", eventId);
        intent.putExtra("event_time", newEventTime);
        intent.putExtra("event_hide_cursor", hideCursor);
        context.startActivity(intent);
    }

    /**
     * 开始编辑，新事件的时间取当前时间。
     */
    public static void startEditEventNow(Context context, long eventId, boolean hideCursor) {
        startEditEvent(context, eventId, System.currentTimeMillis(), hideCursor);
    }

    /**
     * Opens with the current time as the new-event start and hideCursor set to true.
     */
    public static void startEditEventHideCursor(Context context, long eventId) {
        startEditEventNow(context, eventId, true);
    }

    /**
     * Returns false after a toast naming the missing field when the name edit for the event's type
     * is empty. On success it applies the title, description, repeat and reminder mask to the
     * event, then leaves the storing to EventDealService.startAddUpdateEvent.
     */
    private boolean saveEvent() {
        String title = "";
        String descReminderTips = "";
        switch (getEventType()) {
            case 1:
                title = extraNameEdit.getText().toString();
                descReminderTips = "请输入寿星名字";
                break;
            case 2:
                title = extraNameEdit.getText().toString();
                descReminderTips = "请输入纪念日名字";
                break;
            case 3:
                title = extraNameEdit.getText().toString();
                descReminderTips = "请输入倒数日名字";
                break;
            // 1001 is handled like 1 here and in the other type switches.
            case 1001:
                title = extraNameEdit.getText().toString();
                descReminderTips = "请输入寿星名字";
                break;
            case 0:
            default:
                title = normalNameEdit.getText().toString();
                descReminderTips = "请输入日程内容";
        }
        // TextUtils.isEmpty rejects only an empty name; a name made of spaces passes.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(descReminderTips);
            return false;
        }
        event.setTitle(title);
        event.setDescription(descEdit.getText().toString());
        event.setRepeatType(repeatType);
        // getMaskOfTypes folds the reminder list into one int that travels with the event to the
        // service.
        int reminder = ReminderHelper.getMaskOfTypes(reminderTypes);
        EventDealService.startAddUpdateEvent(this, event, reminder);
        return true;
    }

    /**
     * Type 0 gets the date-and-time picker; every other type picks a date only and gets a fixed
     * 08:00 start.
     */
    private void showDatePicker() {
        if (null == event) {
            return;
        }
        if (getEventType() == 0) {
            EventTimePicker timePicker = new EventTimePicker(this);
            timePicker.setOnTimePickerEventListener(new EventTimePicker.OnTimePickerEventListener() {
                @Override
                public void onCancel(EventTimePicker timePicker) {
                }

                @Override
                public void onTimePick(EventTimePicker timePicker, EventTimePicker.TimeResult time) {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.set leaves seconds and milliseconds at the current time, so the
                    // next two lines zero them and the stored start falls on a whole minute.
                    calendar.set(time.year, time.month, time.day, time.hour, time.minute);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    event.setDtstart(calendar.getTimeInMillis());
                    // The lunar flag comes from the result's leapMonth field.
                    event.setLunar(time.leapMonth);
                    updateDateText();
                }

                @Override
                public void onDismiss(EventTimePicker timePicker) {

                }
            });
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(event.getDtstart());
            timePicker.setCalendar(calendar);
            int calendarType = event.isLunar() ? 1 : 0;
            timePicker.setCalendarType(calendarType);
            // When a repeat other than yearly or none is already chosen, lunar input is switched
            // off, which keeps the lunar repeat rule from the date side.
            if (!isYearlyOrNoRepeat()) {
                timePicker.setLunarEnabled(false);
            }
            timePicker.show();
        } else {
            AlertTimePicker timePicker = new AlertTimePicker(this, AlertTimePicker.TimePickerTypeEnum.YEAR_MONTH_DAY);
            timePicker.setOnTimePickerEventListener(new AlertTimePicker.OnTimePickerEventListener() {
                @Override
                public void onTimePick(AlertTimePicker timePicker, AlertTimePicker.SelectedDate time) {
                    Calendar calendar = Calendar.getInstance();
                    // Non-zero types have no time field, so the start is set to 08:00 of the
                    // picked day, again with seconds and milliseconds cleared.
                    calendar.set(time.getYear(), time.getMonth(), time.getDay(), 8, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    event.setDtstart(calendar.getTimeInMillis());
                    event.setLunar(time.getType() == AlertTimePicker.CalendarTypeEnum.LUNAR);
                    updateDateText();
                }

                @Override
                public void onCancel(AlertTimePicker timePicker) {

                }

                @Override
                public void onDismiss(AlertTimePicker timePicker) {

                }
            });
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(event.getDtstart());
            timePicker.setCalendarDate(calendar);
            AlertTimePicker.CalendarTypeEnum calendarType = event.isLunar() ? AlertTimePicker.CalendarTypeEnum.LUNAR : AlertTimePicker.CalendarTypeEnum.SOLAR;
            timePicker.setCalendarType(calendarType);
            timePicker.show();
        }
    }

    /**
     * Offers the four reminderOptions with the current list preselected. A confirmed list replaces
     * reminderTypes whole, and a null result leaves it unchanged.
     */
    private void showReminderPicker() {
        ReminderPicker rPicker = new ReminderPicker(this);
        rPicker.setOnPickerAction(new ReminderPicker.OnPickerAction() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onConfirm(List<ReminderType> reminderTypes) {
                if (null != reminderTypes) {
                    EditEventInfoActivity.this.reminderTypes = reminderTypes;
                    updateReminderText();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        rPicker.setReminderTypes(reminderOptions);
        rPicker.setSelectedTypes(reminderTypes);
        rPicker.show();
    }

    /**
     * Narrows the repeat names offered. A lunar event gets only no-repeat and yearly. Otherwise a
     * 7-day reminder gives the no-repeat, year and month names, any other advance reminder gives
     * the names up to weekly, and no advance reminder gives the full list.
     */
    private void showRepeatPicker() {

        if (null == event) {
            return;
        }

        String[] repeatOptions = RepeatHelper.getAllRepeatNames();
        if (event.isLunar()) {
            repeatOptions = RepeatHelper.getNoRepeatAndYearNames();
        } else if (hasWeekBeforeReminder()) {      //有提醒的重复设置
            repeatOptions = RepeatHelper.getNoRepeatYearMonthNames();
        } else if (hasAdvanceReminder()) {
            repeatOptions = RepeatHelper.getRepeatNamesUpToWeek();
        }

        GridPicker rPicker = new GridPicker(this);
        rPicker.setItemArray(repeatOptions);
        rPicker.setOnPickerAction(new GridPicker.OnPickerAction() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onConfirm(int index, String text) {
                // Maps the chosen name back to a type, so the names in the option arrays must
                // match the RepeatType names.
                repeatType = RepeatHelper.getRepeatTypeByName(text);
                updateRepeatText();
            }

            @Override
            public void onCancel() {

            }
        });
        // The current repeat is preselected by its name. When that name is not in the narrowed
        // list, index 0 stays selected: with options a and b and a current name c, the loop finds
        // nothing and the picker opens on a.
        int selected = 0;
        if (null != repeatType) {
            for (int i = 0; i < repeatOptions.length; i++) {
                if (repeatType.getName().equals(repeatOptions[i])) {
                    selected = i;
                    break;
                }
            }
        }
        rPicker.setSelectedIndex(selected);
        rPicker.show();
    }

    /**
     * Builds the date line. Lunar dates come from LunarConverter and LunarCalendarHelper, and
     * solar dates use a SimpleDateFormat pattern chosen by type and repeat; a null event gives an
     * empty string.
     */
    private String formatEventDate(EventEntry event) {
        if (null == event) {
            return "";
        }
        String formatString;
        long dateTime = event.getDtstart();
        boolean isLunar = event.isLunar();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(dateTime);
        if (isLunar) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            int[] lunarTime = LunarConverter.fromCalendar(time);
            String lunarDateText = LunarCalendarHelper.formatLunarDateText(lunarTime);
            boolean isNoRepeat = repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT;
            if (isNoRepeat) {
                // lunarTime[0] is used as the year, so only a no-repeat lunar date shows a year
                // followed by 年.
                StringBuilder lunarBuilder = new StringBuilder(String.valueOf(lunarTime[0]));
                lunarBuilder.append("年");
                lunarBuilder.append(lunarDateText);
                return lunarBuilder.toString();

            } else {
                return lunarDateText;
            }
        } else {
            switch (getEventType()) {
                case 1:
                case 1001:
                    formatString = "MM月dd日";
                    break;
                case 2:
                case 3:
                    formatString = "yyyy年MM月dd日";
                    break;
                case 0:
                default:
                    // Type 0 hides the solar/lunar label each time its date is formatted as solar.
                    solarLunarView.setVisibility(View.GONE);
                    // A no-repeat date shows its year and a repeating one shows only month and
                    // day. Both are followed by the weekday, the AM/PM marker and 24-hour time.
                    formatString = (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT) ? "yyyy年MM月dd日 EEaHH:mm" : "MM月dd日 EEaHH:mm";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(formatString, Locale.getDefault());
            return sdf.format(time.getTime());
        }
    }

    /**
     * Copies the stored title into the name edit for the type and puts the cursor at its end. The
     * description is filled only for non-zero types, the only ones whose description edit is
     * shown.
     */
    private void fillFieldsFromEvent() {
        switch (getEventType()) {
            case 1:
            case 1001:
                titleDateView.setText(R.string.event_birthday);
                setTextAndSelectEnd(extraNameEdit, event.getTitle());
                descEdit.setText(event.getDescription());
                break;
            case 2:
                titleDateView.setText(R.string.event_memorise);
                setTextAndSelectEnd(extraNameEdit, event.getTitle());
                descEdit.setText(event.getDescription());
                break;
            case 3:
                titleDateView.setText(R.string.edit_event_main_count_down_day_title);
                setTextAndSelectEnd(extraNameEdit, event.getTitle());
                descEdit.setText(event.getDescription());
                break;
            case 0:
            default:
                titleDateView.setText(R.string.event_schedule);
                setTextAndSelectEnd(normalNameEdit, event.getTitle());
        }
    }

    /**
     * Hides every name, description and divider view first, then shows the set for the type and
     * sets its hint and byte-length limit: 8 for the extra name and 60 for the normal name.
     */
    private void configureViewsForType() {
        normalNameEdit.setVisibility(View.GONE);
        extraView.setVisibility(View.GONE);
        descEdit.setVisibility(View.GONE);

        normalDivider.setVisibility(View.GONE);
        extraDivider.setVisibility(View.GONE);
        descDivider.setVisibility(View.GONE);

        switch (getEventType()) {
            case 1:
            case 1001:
                extraView.setVisibility(View.VISIBLE);
                extraDivider.setVisibility(View.VISIBLE);
                descEdit.setVisibility(View.VISIBLE);
                descDivider.setVisibility(View.VISIBLE);
                extraNameEdit.setHint(R.string.event_birthday_build_remind_tips);
                currentNameEdit = extraNameEdit;
                currentNameEdit.setFilters(new InputFilter[]{new ByteLengthFilter(8)});
                // Only types 1 and 1001 show the cursor right away; the other types show it once
                // the edit is clicked.
                extraNameEdit.setCursorVisible(true);
                extraNameEdit.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
                    @Override
                    public void onClick(View view) {
                        extraNameEdit.setCursorVisible(true);
                    }
                }));
                extraNameEdit.addTextChangedListener(textWatcher);
                break;
            case 2:
                extraView.setVisibility(View.VISIBLE);
                extraDivider.setVisibility(View.VISIBLE);
                descEdit.setVisibility(View.VISIBLE);
                descDivider.setVisibility(View.VISIBLE);
                extraNameEdit.setHint(R.string.event_memorise_build_remind_tips);
                currentNameEdit = extraNameEdit;
                currentNameEdit.setFilters(new InputFilter[]{new ByteLengthFilter(8)});
                extraNameEdit.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
                    @Override
                    public void onClick(View view) {
                        extraNameEdit.setCursorVisible(true);
                    }
                }));
                extraNameEdit.addTextChangedListener(textWatcher);
                break;
            case 3:
                extraView.setVisibility(View.VISIBLE);
                extraDivider.setVisibility(View.VISIBLE);
                descEdit.setVisibility(View.VISIBLE);
                descDivider.setVisibility(View.VISIBLE);
                extraNameEdit.setHint(R.string.event_count_down_day_build_remind_tips);
                currentNameEdit = extraNameEdit;
                currentNameEdit.setFilters(new InputFilter[]{new ByteLengthFilter(8)});
                extraNameEdit.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
                    @Override
                    public void onClick(View view) {
                        extraNameEdit.setCursorVisible(true);
                    }
                }));
                extraNameEdit.addTextChangedListener(textWatcher);
                break;
            case 0:
            default:
                normalNameEdit.setVisibility(View.VISIBLE);
                normalDivider.setVisibility(View.VISIBLE);
                normalNameEdit.setHint(R.string.event_normal_build_remind_tips);
                currentNameEdit = normalNameEdit;
                currentNameEdit.setFilters(new InputFilter[]{new ByteLengthFilter(60)});
                normalNameEdit.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
                    @Override
                    public void onClick(View view) {
                        normalNameEdit.setCursorVisible(true);
                    }
                }));
                normalNameEdit.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Fills every field from the edit state, then enables save only for a new event. That last
     * step must stay last, because the update methods and the text watcher fired by setText all
     * enable save, so an unchanged stored event would otherwise open with save on.
     */
    private void refreshViews() {
        if (null == event) {
            return;
        }
        fillFieldsFromEvent();
        updateDateText();
        updateReminderText();
        updateRepeatText();
        if (event.isNewEvent()) {
            this.saveView.setEnabled(true);
        } else {
            this.saveView.setEnabled(false);
        }
    }

    /**
     * Treats the keyboard as open when the visible frame's bottom sits above two thirds of the
     * decor height. With an 1800-pixel decor view the limit is 1800 * 2 / 3 = 1200, so a visible
     * bottom of 1000 counts as open and 1800 does not.
     */
    private boolean isKeyboardShown() {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = this.getWindow().getDecorView().getHeight();
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * A null text puts the cursor at 0. Any exception from setText or setSelection is printed and
     * ignored.
     */
    private void setTextAndSelectEnd(EditText editText, String text) {
        try {
            editText.setText(text);
            int length = text == null ? 0 : text.length();
            editText.setSelection(length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the solar/lunar label and the date text, then enables save. It runs after each
     * date pick and from refreshViews.
     */
    private void updateDateText() {
        int textId = event.isLunar() ? R.string.calendar_lunar : R.string.calendar_solar;
        solarLunarView.setText(textId);
        dateView.setText(formatEventDate(event));
        this.saveView.setEnabled(true);
    }

    private void updateReminderText() {
        // A null or empty list shows the not-remind name.
        if (null == reminderTypes || reminderTypes.size() <= 0) {
            reminderTextView.setText(ReminderType.RT_NOT_REMIND.getName());
        } else {
            // i is 1 only before the first name, so the full-width comma goes between names and
            // never before the first: two reminders give "name1，name2".
            int i = 1;
            StringBuffer sb = new StringBuffer();
            for (ReminderType rt : reminderTypes) {
                if (i != 1) {
                    sb.append("，");
                }
                sb.append(rt.getName());
                i = 0;
            }
            reminderTextView.setText(sb);
        }

        this.saveView.setEnabled(true);
    }

    /**
     * Null becomes no-repeat, and a lunar event with a repeat other than yearly or none is forced
     * to no-repeat. Only the field changes here; saveEvent later copies it into the event.
     */
    private void updateRepeatText() {
        if (null == repeatType) {
            repeatType = RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT;
        }
        if (!isYearlyOrNoRepeat() && event.isLunar()) {
            repeatType = RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT;
        }
        repeatTextView.setText(repeatType.getName());

        this.saveView.setEnabled(true);
    }

    /**
     * Every back press, including the title back button once the keyboard is closed, asks for
     * confirmation. Only confirming calls the base back handling, even when nothing was changed.
     */
    @Override
    public void onBackPressedSupport() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent(getString(R.string.confirm_to_back));
        dialog.setOnConfirmListener(w -> EditEventInfoActivity.super.onBackPressedSupport());
        dialog.showAndReport();
    }
}

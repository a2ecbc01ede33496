/*
 * Builds the form for a yearly anniversary. `init` inflates the layout, seeds `eventEntry` as a
 * lunar, type 2, yearly event starting today at 08:00 with a single on-the-day reminder, and fills
 * the date and reminder labels. The date and reminder rows open pickers whose confirmations
 * overwrite `eventEntry` or `selectedReminders` and redraw the matching label. `save()` requires a
 * name and sends it to the sensitive-word check. Only on code 0 does it copy name, repeat and
 * description into `eventEntry` and pass it with a reminder mask to `EventDealService`. Toasts and
 * the exit request reach the host only after `setEditEventViewInterface` has been called.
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
import com.rj.util.EventLogger;

import app.init.AppContextHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class EditEventMemoriseView extends EditEventBaseView {
    private EditText nameEdit;
    private EditText descEdit;
    private TextView solarLunarView;
    private TextView dateView;
    private TextView reminderTextView;

    private EventEntry eventEntry;
    private RepeatHelper.RepeatType repeatType;
    /**
     * Reminders shown in the label and turned into a mask on save; this list starts with the
     * on-the-day reminder and is replaced wholesale by the picker.
     */
    private List<ReminderHelper.ReminderType> selectedReminders;
    private EditEventViewInterface eventViewInterface;
    /**
     * The only choices the reminder picker offers, in display order.
     */
    private final ReminderHelper.ReminderType[] reminderOptions=new ReminderHelper.ReminderType[]{
            ReminderHelper.ReminderType.RT_EVENT_HAPPEN,
            ReminderHelper.ReminderType.RT_BEFORE_1_DAY,
            ReminderHelper.ReminderType.RT_BEFORE_3_DAYS,
            ReminderHelper.ReminderType.RT_BEFORE_7_DAYS
    };

    public EditEventMemoriseView(Context context) {
        super(context);
        init(context);
    }

    public EditEventMemoriseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditEventMemoriseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_edit_event_memorise, this);
        // Any touch on the scroll area closes the keyboard; returning false leaves the touch
        // unconsumed, so scrolling still works.
        findViewById(R.id.event_scroll).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(getContext(),v);
                return false;
            }
        });
        eventEntry = new EventEntry();
        eventEntry.setLunar(true);
        // event type of an anniversary
        eventEntry.setType(2);
        // This field, not the entry, is what save writes back and what formatDate checks; in this
        // class it is only ever set here, so the lunar label never carries a year prefix.
        repeatType = RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_YEAR;

        selectedReminders = new ArrayList<>();
        selectedReminders.add(ReminderHelper.ReminderType.RT_EVENT_HAPPEN);
        eventEntry.setRepeatType(RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_YEAR);
        // The default start is today at 08:00:00.000 in the device time zone, the same hour the
        // date picker later forces.
        Calendar defaultCalendar = Calendar.getInstance();
        defaultCalendar.set(Calendar.HOUR_OF_DAY, 8);
        defaultCalendar.set(Calendar.MINUTE, 0);
        defaultCalendar.set(Calendar.SECOND, 0);
        defaultCalendar.set(Calendar.MILLISECOND, 0);
        eventEntry.setDtstart(defaultCalendar.getTimeInMillis());

        nameEdit = (EditText)findViewById(R.id.edit_event_memorise_name_edit_view);
        nameEdit.setFilters(new InputFilter[]{new ByteLengthFilter(8)});
        nameEdit.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                nameEdit.setCursorVisible(true);
            }
        }));
        solarLunarView = (TextView)findViewById(R.id.edit_event_memorise_solar_lunar_view);
        dateView = (TextView)findViewById(R.id.edit_event_memorise_date_view);
        reminderTextView = (TextView)findViewById(R.id.edit_event_memorise_reminder_text_view);
        descEdit = (EditText)findViewById(R.id.edit_event_memorise_desc_view);
        descEdit.setFilters(new InputFilter[]{new ByteLengthFilter()});
        descEdit.setFilters(new InputFilter[]{new ByteLengthFilter(60)});
        findViewById(R.id.edit_event_memorise_pick_date_layout).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard, passing nameEdit as the anchor view, before the date dialog
                // opens.
                AppUtils.hideKeyboard(getContext(),nameEdit);
                showDatePicker();
            }
        }));
        findViewById(R.id.edit_event_memorise_reminder_layout).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getContext(),nameEdit);
                showReminderPicker();
            }
        }));
        // Both labels are drawn once from the defaults; after this they change only through the
        // picker callbacks and setEventTime.
        refreshDate();
        refreshReminderText();
    }


    /**
     * Lunar entries are converted from the stored solar millis and shown as the helper's month-day
     * text, prefixed by lunar[0] and 年 only when repeatType is no repeat. Solar entries always
     * show year, zero-padded month and day with 年, 月 and 日. A null entry yields an empty string.
     */
    private String formatDate(EventEntry eventEntry){
        if(eventEntry==null){
            return "";
        }
        long dateTime = eventEntry.getDtstart();
        boolean isLunar = eventEntry.isLunar();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        if(isLunar){
            int[] lunar = LunarConverter.calendarToLunar(calendar);
            String lDateStr = LunarCalendarHelper.formatLunarDateText(lunar);
            if(repeatType==RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT){
                return lunar[0]+"年"+lDateStr;
            }else{
                return lDateStr;
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return format.format(calendar.getTime());
    }

    private void refreshDate(){
        // The calendar-type label follows the entry's lunar flag, so it must be redrawn whenever
        // that flag changes.
        solarLunarView.setText(eventEntry.isLunar()?R.string.calendar_lunar:R.string.calendar_solar);
        dateView.setText(formatDate(eventEntry));
    }

    /**
     * Joins the selected reminder names with a full-width comma, so two entries A and B give
     * "A，B"; a null or empty list shows the RT_NOT_REMIND name instead.
     */
    private void refreshReminderText() {
        if(selectedReminders!=null && selectedReminders.size()>0){
            StringBuffer sbText = new StringBuffer();
            boolean isFirst = true;
            for(ReminderHelper.ReminderType reminderType : selectedReminders){
                if(!isFirst){
                    sbText.append("，");
                }
                sbText.append(reminderType.getName());
                isFirst = false;
            }
            reminderTextView.setText(sbText);
        }else {
            reminderTextView.setText(ReminderHelper.ReminderType.RT_NOT_REMIND.getName());
        }
    }

    /**
     * Opens a picker limited to reminderOptions, with the current list preselected. On confirm, a
     * non-null list replaces selectedReminders and the label is redrawn; cancel and dismiss leave
     * both unchanged.
     */
    private void showReminderPicker(){
        ReminderPicker reminderPicker = new ReminderPicker(getContext());
        reminderPicker.setOnPickerAction(new ReminderPicker.OnPickerAction() {
            @Override
            public void onConfirm(List<ReminderHelper.ReminderType> selectedReminders) {
                if(selectedReminders!=null){
                    EditEventMemoriseView.this.selectedReminders = selectedReminders;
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
        reminderPicker.setReminderTypes(reminderOptions);
        reminderPicker.setSelectedTypes(selectedReminders);
        reminderPicker.show();
    }

    @Override
    public boolean isNameEmpty() {
        // Whitespace-only text counts as non-empty, since TextUtils.isEmpty checks only for null
        // or zero length.
        return TextUtils.isEmpty(nameEdit.getText().toString());
    }

    @Override
    public void save() {
        // Logged before validation, so taps that end in the empty-name toast are counted too.
        EventLogger.reportEvent("新建提醒_纪念日保存_点击");
        String title = nameEdit.getText().toString();
        if(TextUtils.isEmpty(title)){
            if(eventViewInterface!=null)eventViewInterface.notifyToast("请输入纪念日名称");
            return;
        }
        // The check endpoint is rebuilt from the current host on each save.
        String para = ApiList.Companion.getHost()+"/api/checkWord";
        // The request is asynchronous: save returns at once, and the entry is stored or a toast is
        // shown only when a callback runs.
        ApiProvider.getApiList().checkSensitiveWord(title,para).enqueue(new Callback<Response<Objects>>() {
            @Override
            public void onResponse(Call<Response<Objects>> call, Response<Objects> response) {
                // A null response is reported with the same network-error toast as a transport
                // failure.
                if(response == null){
                    if(eventViewInterface != null)  eventViewInterface.notifyToast(AppContextHolder.getContext().getString(R.string.network_error));
                    return;
                }
                int code = response.getCode();
                // Only code 0 stores the event; any other code leaves the form open with no
                // message.
                if(code == 0){
                    // The entry is changed only after the check passes, so a failed or rejected
                    // request leaves eventEntry as it was.
                    eventEntry.setTitle(nameEdit.getText().toString());
                    eventEntry.setRepeatType(repeatType);
                    eventEntry.setDescription(descEdit.getText().toString());
                    // Turns the selected reminder list into the int mask passed to
                    // EventDealService alongside the entry.
                    int activeMask = ReminderHelper.getMaskOfTypes(selectedReminders);
                    EventDealService.startAddUpdateEvent(getContext(), eventEntry,activeMask);
                    // Exit is requested only after the service call, so the host closes the form
                    // once the save is under way.
                    if(eventViewInterface!=null)eventViewInterface.notifyExit();
                }
            }

            @Override
            public void onFailure(Call<Response<Objects>> call, Throwable t) {
                if(eventViewInterface != null)  eventViewInterface.notifyToast(AppContextHolder.getContext().getString(R.string.network_error));
            }
        });

    }

    /**
     * Opens a year-month-day picker seeded with the stored start and calendar type. A pick sets
     * the start to 08:00 on the chosen day, takes the lunar flag from the picker's type and
     * redraws the date label. Nothing opens if eventEntry is null.
     */
    public void showDatePicker(){
        if(eventEntry==null){
            return;
        }
        AlertTimePicker alertTimePicker = new AlertTimePicker(getContext(), AlertTimePicker.TimePickerTypeEnum.YEAR_MONTH_DAY);
        alertTimePicker.setOnTimePickerEventListener(new AlertTimePicker.OnTimePickerEventListener() {
            @Override
            public void onTimePick(AlertTimePicker picker, AlertTimePicker.SelectedDate date) {
                Calendar calendar = Calendar.getInstance();
                // Hour and minute are fixed at 08:00 because this form has no time field, matching
                // the default set in init.
                calendar.set(date.year,date.month,date.day,8,0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                eventEntry.setDtstart(calendar.getTimeInMillis());
                eventEntry.setLunar(date.type==AlertTimePicker.CalendarTypeEnum.LUNAR);
                refreshDate();
            }

            @Override
            public void onCancel(AlertTimePicker picker) {

            }

            @Override
            public void onDismiss(AlertTimePicker picker) {

            }
        });
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(eventEntry.getDtstart());
        alertTimePicker.setCalendarDate(calendar);
        alertTimePicker.setCalendarType(eventEntry.isLunar()?AlertTimePicker.CalendarTypeEnum.LUNAR:AlertTimePicker.CalendarTypeEnum.SOLAR);
        alertTimePicker.show();

    }

    /**
     * Until this is set, the validation and network toasts and the exit request are skipped
     * without notice.
     */
    public void setEditEventViewInterface(EditEventViewInterface eventViewInterface) {
        this.eventViewInterface = eventViewInterface;
    }

    /**
     * Replaces only the start millis and keeps the lunar flag, so the same instant is shown as a
     * lunar or solar date depending on that flag.
     */
    public void setEventTime(long dateTime){
        if(eventEntry!=null){
            eventEntry.setDtstart(dateTime);
            refreshDate();
        }
    }
}

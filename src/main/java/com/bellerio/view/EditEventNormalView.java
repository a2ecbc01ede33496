/*
 * Builds the form for a normal schedule entry (type 0) with a title, a date and time, a calendar
 * type and a repeat rule. The date row opens EventTimePicker and the repeat row a GridPicker;
 * their confirmations update eventEntry or repeatType and redraw labels through refreshDate and
 * refreshRepeatText. Lunar and repeat settings are kept in step: refreshRepeatText and the repeat
 * options restrict lunar entries to no repeat or yearly, and the time picker turns off lunar while
 * another repeat is set. save() runs the sensitive-word check and, on code 0, hands eventEntry
 * with the reminder mask to EventDealService.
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

public class EditEventNormalView extends EditEventBaseView {
    private EditText nameEdit;
    private TextView solarLunarView;
    private TextView dateView;
    private TextView repeatTextView;

    private EventEntry eventEntry;
    /**
     * The current repeat choice, which save copies into eventEntry; refreshRepeatText treats null
     * as no repeat.
     */
    private RepeatHelper.RepeatType repeatType;
    /**
     * Reminders whose mask is saved; the list starts with only the on-the-day reminder and also
     * decides which repeat options are offered.
     */
    private List<ReminderHelper.ReminderType> reminderTypes;
    private EditEventViewInterface eventViewInterface;

    public EditEventNormalView(Context context) {
        super(context);
        init(context);
    }

    public EditEventNormalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditEventNormalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * True if any of the 1-, 3- or 7-day-before reminders is present; showRepeatPicker then
     * switches to the getRepeatNamesUpToWeek list.
     */
    private boolean hasShortReminder(){
        return reminderTypes!=null
                &&(reminderTypes.contains(ReminderHelper.ReminderType.RT_BEFORE_3_DAYS)
                || reminderTypes.contains(ReminderHelper.ReminderType.RT_BEFORE_7_DAYS)
                || reminderTypes.contains(ReminderHelper.ReminderType.RT_BEFORE_1_DAY));

    }

    /**
     * Checked before hasShortReminder, because a 7-day reminder also passes that broader test but
     * must get the getNoRepeatYearMonthNames list.
     */
    private boolean hasSevenDayReminder(){
        return reminderTypes!=null
                && reminderTypes.contains(ReminderHelper.ReminderType.RT_BEFORE_7_DAYS);
    }

    private void init(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_edit_event_normal, this);
        findViewById(R.id.event_scroll).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(getContext(),v);
                return false;
            }
        });
        eventEntry = new EventEntry();
        // event type of a normal schedule
        eventEntry.setType(0);
        // Starts from whatever repeat type a new EventEntry carries, which may be null until
        // refreshRepeatText normalizes it.
        repeatType = eventEntry.getRepeatType();
        reminderTypes = new ArrayList<>();
        reminderTypes.add(ReminderHelper.ReminderType.RT_EVENT_HAPPEN);

        nameEdit = (EditText)findViewById(R.id.edit_event_normal_name_edit_view);
        // The title is limited by ByteLengthFilter(60), against 8 for the anniversary name.
        nameEdit.setFilters(new InputFilter[]{new ByteLengthFilter(60)});
        nameEdit.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                nameEdit.setCursorVisible(true);
            }
        }));
        solarLunarView = (TextView)findViewById(R.id.edit_event_normal_solar_lunar_view);
        dateView = (TextView)findViewById(R.id.edit_event_normal_date_view);
        repeatTextView = (TextView)findViewById(R.id.edit_event_normal_repeat_text_view);
        findViewById(R.id.edit_event_normal_pick_date_layout).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getContext(),nameEdit);
                showTimePicker();
            }
        }));
        findViewById(R.id.edit_event_normal_repeat_layout).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getContext(),nameEdit);
                showRepeatPicker();
            }
        }));
        // refreshDate runs before refreshRepeatText, so formatDate sees repeatType exactly as it
        // came from the new EventEntry.
        refreshDate();
        refreshRepeatText();
    }


    /**
     * Lunar entries show the helper's month-day text, two spaces and HH:mm, prefixed by lunar[0]
     * and 年 only for no repeat. Solar entries show the zero-padded month and day, the short
     * weekday, the AM/PM marker and 24-hour HH:mm. The year is added only for no repeat.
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
            SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
            int[] lunar = LunarConverter.calendarToLunar(calendar);
            String lDateStr = LunarCalendarHelper.formatLunarDateText(lunar);
            if(repeatType==RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT){
                return lunar[0]+"年"+lDateStr+"  "+formatTime.format(calendar.getTime());
            }else{
                return lDateStr+"  "+formatTime.format(calendar.getTime());
            }
        }
        // A null repeatType falls to the else branch and is shown without a year.
        if(repeatType==RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 EEaHH:mm", Locale.getDefault());
            return format.format(calendar.getTime());
        }else{
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日 EEaHH:mm", Locale.getDefault());
            return format.format(calendar.getTime());
        }
    }

    private void refreshDate(){
        solarLunarView.setText(eventEntry.isLunar()?R.string.calendar_lunar:R.string.calendar_solar);
        dateView.setText(formatDate(eventEntry));
    }

    /**
     * Null becomes no repeat, and a lunar entry whose repeat is neither yearly nor none is reset
     * to no repeat before the name is shown.
     */
    private void refreshRepeatText() {
        if(repeatType == null) {
            repeatType = RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT;
        }
        if(!isFixedRepeat() && eventEntry.isLunar())
            repeatType = RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT;
        repeatTextView.setText(repeatType.getName());
    }

    @Override
    public boolean isNameEmpty() {
        return TextUtils.isEmpty(nameEdit.getText().toString());
    }

    @Override
    public void save() {
        EventLogger.reportEvent("新建提醒_日程保存_点击");
        // The repeat metric is read from the field before the name check, so it is logged even
        // when saving stops at the empty-title toast.
        if(repeatType== RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT) {
            EventLogger.reportEvent("新建日程提醒_点击保存_不重复");
        }else {
            EventLogger.reportEvent("新建日程提醒_点击保存_重复");
        }
        String title = nameEdit.getText().toString();
        if(TextUtils.isEmpty(title)){
            if(eventViewInterface!=null)eventViewInterface.notifyToast("请输入日程内容");
            return;
        }
        String para = ApiList.Companion.getHost()+"/api/checkWord";
        // The request is asynchronous; nothing is stored until onResponse sees code 0.
        ApiProvider.getApiList().checkSensitiveWord(title,para).enqueue(new Callback<Response<Objects>>() {
            @Override
            public void onResponse(Call<Response<Objects>> call, Response<Objects> response) {
                if(response == null){
                    if(eventViewInterface != null)  eventViewInterface.notifyToast(AppContextHolder.getContext().getString(R.string.network_error));
                    return;
                }
                int code = response.getCode();
                // Any non-zero code keeps the form open without a message; this form writes no
                // description into the entry.
                if(code == 0){
                    eventEntry.setTitle(nameEdit.getText().toString());
                    eventEntry.setRepeatType(repeatType);
                    int activeMask = ReminderHelper.getMaskOfTypes(reminderTypes);
                    EventDealService.startAddUpdateEvent(getContext(), eventEntry,activeMask);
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
     * Only yearly and no repeat count as fixed; a null repeatType counts as not fixed, and lunar
     * dates are allowed only with a fixed repeat.
     */
    public boolean isFixedRepeat(){
        return repeatType==RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_YEAR || repeatType==RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT;
    }

    /**
     * Opens EventTimePicker seeded with the stored start and calendar type. A pick stores the
     * chosen date and time with seconds and milliseconds cleared and redraws the date label; the
     * repeat label is not recomputed here. Nothing opens if eventEntry is null.
     */
    public void showTimePicker(){
        if(eventEntry==null){
            return;
        }
        EventTimePicker eventTimePicker = new EventTimePicker(getContext());
        eventTimePicker.setOnTimePickerEventListener(new EventTimePicker.OnTimePickerEventListener() {
            @Override
            public void onTimePick(EventTimePicker picker, EventTimePicker.TimeResult time) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(time.year,time.month,time.day,time.hour,time.minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                eventEntry.setDtstart(calendar.getTimeInMillis());
                eventEntry.setLunar(time.leapMonth);
                refreshDate();
            }

            @Override
            public void onCancel(EventTimePicker picker) {

            }

            @Override
            public void onDismiss(EventTimePicker picker) {

            }
        });
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(eventEntry.getDtstart());
        eventTimePicker.setCalendar(calendar);
        // 1 = lunar, 0 = solar
        eventTimePicker.setCalendarType(eventEntry.isLunar()?1:0);
        // With a non-fixed repeat the lunar option is switched off, which keeps lunar entries
        // within the rule refreshRepeatText enforces.
        if(!isFixedRepeat()){
            eventTimePicker.setLunarEnabled(false);
        }
        eventTimePicker.show();
    }

    public void showRepeatPicker(){
        if(eventEntry==null){
            return;
        }
        // Options narrow by precedence. A lunar entry gets getNoRepeatAndYearNames. A solar entry
        // with a 7-day reminder gets getNoRepeatYearMonthNames, and one with any other short
        // reminder gets getRepeatNamesUpToWeek. Otherwise every name is offered.
        String [] options = RepeatHelper.getAllRepeatNames();
        if(eventEntry.isLunar()){
            options = RepeatHelper.getNoRepeatAndYearNames();
        }else {
            if(hasSevenDayReminder()){
                options = RepeatHelper.getNoRepeatYearMonthNames();
            }else if(hasShortReminder()){
                options = RepeatHelper.getRepeatNamesUpToWeek();
            }
        }
        GridPicker repeatPicker = new GridPicker(getContext());
        repeatPicker.setItemArray(options);
        repeatPicker.setOnPickerAction(new GridPicker.OnPickerAction() {
            @Override
            public void onConfirm(int selectedIndex, String selectedItem) {
                // Maps the chosen label back to a type; refreshRepeatText then normalizes it
                // against the lunar flag.
                repeatType = RepeatHelper.getRepeatTypeByName(selectedItem);
                refreshRepeatText();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
        // The current choice is looked up by name in the offered list; if repeatType is null or
        // absent from the list, the first option is preselected.
        int initialIndex = 0;
        if(repeatType!=null){
            for (int i = 0; i< options.length; i++) {
                if(repeatType.getName().equals(options[i])){
                    initialIndex = i;
                    break;
                }
            }
        }
        repeatPicker.setSelectedIndex(initialIndex);
        repeatPicker.show();
    }

    public void setEditEventViewInterface(EditEventViewInterface eventViewInterface) {
        this.eventViewInterface = eventViewInterface;
    }

    /**
     * Replaces only the start millis and keeps the lunar flag; does nothing if eventEntry is null.
     */
    public void setEventTime(long dateTime){
        if(eventEntry!=null){
            eventEntry.setDtstart(dateTime);
            refreshDate();
        }
    }
}

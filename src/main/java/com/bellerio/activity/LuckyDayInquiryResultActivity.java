/*
 * Shows the days in a date range that are appropriate or taboo for a given key, with a switch that
 * narrows the list to weekend days. onCreate finds views, then binds listeners, then loads data,
 * in that order, because initData reads the calendars and pickers that initViews prepares and then
 * starts the first load. Each date picker validates its choice, updates the shared range and
 * calendar-type fields, and calls loadInquiries, which hands a LoadInquiryTask to a thread pool.
 * onInquiriesLoaded then decides whether to replace the shown list or only show a toast. The
 * adapter holds a full list and a weekend-only list, and refreshEmptyState takes its count from
 * whichever one is shown.
 */
package com.bellerio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.adapter.LuckDayInquiryResultAdapter;
import com.bellerio.analytics.ActionReporter;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.LuckyDayInquiry;
import com.bellerio.event2.Strip;
import com.bellerio.home.CacheHelper;
import com.bellerio.home.huangli.view.LuckyDaySubpageDaysView;
import com.bellerio.http.entity.LuckDayInquiryEntity;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.ClickUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.ListUtils;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.view.AlertTimePicker;
import com.bellerio.view.SwitchButton;
import com.bellerio.view.consecutivescrollview.ConsecutiveScrollerLayout;
import com.rj.util.ToastUtils;
import com.rj.util.statistic.StatisticHelper;
import app.init.AppContextHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LuckyDayInquiryResultActivity extends CalendarBaseActivity implements CompoundButton.OnCheckedChangeListener {
    public static final String EXTRA_FROM_INQUIRY_MAIN = "from_inquiry_main";
    private LuckyDaySubpageDaysView daysView;
    private View emptyView;
    private RecyclerView listView;
    private LinearLayoutManager layoutManager;
    private TextView titleView;
    private ConsecutiveScrollerLayout scrollLayout;
    private TextView emptyTextView;
    private TextView instructionView;
    private LinearLayout filterContainer;
    private TextView beginDateView;
    private LinearLayout beginDateLayout;
    private SwitchButton weekendSwitch;
    private SimpleDateFormat dateFormat;
    private TextView endDateView;
    private LinearLayout endDateLayout;
    /**
     * Begin and end of the searched range, package-private so LoadInquiryTask can read them. The
     * pickers assign new Calendar instances to these fields rather than changing the existing
     * ones.
     */
    Calendar beginCalendar;
    Calendar endCalendar;
    /**
     * The key, appropriateFlag and calendarType are also read by LoadInquiryTask; the flag chooses
     * between the huangli_appropriate and huangli_taboo strings.
     */
    String inquiryKey;
    private ImageView backToTopView;
    /**
     * The list given to the adapter at construction. onInquiriesLoaded refills it in place, and
     * whether it is empty tells that method if earlier results are on screen.
     */
    private List<LuckyDayInquiry> inquiries;
    private String appropriateText;
    private LuckDayInquiryResultAdapter adapter;
    boolean appropriateFlag = true;
    private AlertTimePicker beginPicker;
    private AlertTimePicker endPicker;
    AlertTimePicker.CalendarTypeEnum calendarType = AlertTimePicker.CalendarTypeEnum.SOLAR;
    /**
     * Set by the pickers when the newly chosen boundary lies in a month before the current one; it
     * only decides which toast an empty result shows.
     */
    private boolean isPastRange = false;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_inquiry_key);
        emptyView = findViewById(R.id.lucky_inquiry_empty);
        emptyTextView = (TextView) findViewById(R.id.lucky_inquiry_empty_text);
        listView = (RecyclerView) findViewById(R.id.lucky_inquiry_listview);
        daysView = (LuckyDaySubpageDaysView) findViewById(R.id.view_lucky_inquiry_count);
        scrollLayout = (ConsecutiveScrollerLayout) findViewById(R.id.csl);
        instructionView = (TextView) findViewById(R.id.tv_yiji_instruction);
        filterContainer = (LinearLayout) findViewById(R.id.ll_filter_container);
        beginDateLayout = (LinearLayout) findViewById(R.id.ll_begin_date);
        beginDateView = (TextView) findViewById(R.id.tv_begin_date);
        weekendSwitch = (SwitchButton) findViewById(R.id.sb_weekend);
        // The activity itself handles the weekend switch in onCheckedChanged.
        weekendSwitch.setOnCheckedChangeListener(this);
        endDateLayout = (LinearLayout) findViewById(R.id.ll_end_date);
        endDateView = (TextView) findViewById(R.id.tv_end_date);
        backToTopView = (ImageView) findViewById(R.id.iv_back_to_top);
        // Sets the default range and builds the pickers here, before initData formats the date
        // labels and starts the first load from these calendars.
        initDates();
    }

    /**
     * Does nothing when key is empty, because loadInquiries would later refuse to run without a
     * key anyway.
     */
    public static void start(Context context, String key, boolean appropriate, boolean fromInquiryMain) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // initData reads these extras back under the same keys, and only when both the key and the
        // flag are present.
        HashMap hashMap = new HashMap();
        hashMap.put("inquiry_key", key);
        hashMap.put("inquiry_appropriate_flag", Boolean.valueOf(appropriate));
        hashMap.put(EXTRA_FROM_INQUIRY_MAIN, Boolean.valueOf(fromInquiryMain));
        CalendarUtils.startActivity(context, LuckyDayInquiryResultActivity.class, hashMap);
    }

    /**
     * When isEmpty is true, the empty view is shown and zero matches are reported; otherwise it is
     * hidden and size is reported. hintResId picks the heading for the weekend list or the full
     * list.
     */
    private void updateEmptyState(int hintResId, boolean isEmpty, int size) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            daysView.setMatchInfo(hintResId, 0, appropriateText, inquiryKey);
        } else {
            emptyView.setVisibility(View.GONE);
            emptyTextView.setText(getString(R.string.huangli_inquiry_empty, appropriateText, inquiryKey));
            daysView.setMatchInfo(hintResId, size, appropriateText, inquiryKey);
        }
    }

    private void showBeginDatePicker() {
        beginPicker.show();
    }

    private void showEndDatePicker() {
        endPicker.show();
    }

    /**
     * Keeps the empty view and the match count in step with whichever list the switch shows;
     * called after each data change and each toggle.
     */
    private void refreshEmptyState() {
        if (weekendSwitch.isChecked()) {
            updateEmptyState(R.string.huangli_inquiry_current_key_weekend, adapter.isSecondaryEmpty(), adapter.getSecondaryCount());
        } else {
            updateEmptyState(R.string.huangli_inquiry_current_key, adapter.isDataEmpty(), adapter.getPrimaryCount());
        }
    }

    private void bindListeners() {
        findViewById(R.id.title_back).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }));
        backToTopView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls back to the filter bar, not to the very top of the layout.
                scrollLayout.scrollToChild(filterContainer);
            }
        }));

        scrollLayout.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i2, int i3) {
                // The button appears once the first reported value is larger than the screen
                // height; for example, on a 2000-pixel screen a value of 2001 shows it and 2000
                // hides it.
                if (DimenUtils.getScreenHeight() < i) {
                    backToTopView.setVisibility(View.VISIBLE);
                } else {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });

        beginDateLayout.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // Reports an analytics event before opening the picker.
                StatisticHelper.reportEvent("吉日查询_选择开始日期");
                showBeginDatePicker();
            }
        }));

        endDateLayout.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                StatisticHelper.reportEvent("吉日查询_选择结束日期");
                showEndDatePicker();
            }
        }));

        // Pairs with the unregister call in onDestroy, which lets onRemarkDoneEvent receive Strip
        // events while the screen exists.
        EventBus.getDefault().register(this);
    }

    // Keeps only the days that fall on a Saturday or a Sunday.
    private List<LuckyDayInquiry> filterWeekends(List<LuckyDayInquiry> list) {
        ArrayList arrayList = new ArrayList();
        for (LuckyDayInquiry luckyDayInquiry : list) {
            // Reading from a clone keeps the item's own Calendar from being touched by get, which
            // may recompute its fields.
            int dayOfWeek = ((Calendar) luckyDayInquiry.getCalendar().clone()).get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
                arrayList.add(luckyDayInquiry);
            }
        }
        return arrayList;
    }

    private String formatDateLabel(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        // The label is the formatted solar date, the weekday name and the lunar date joined by
        // spaces. The month is passed zero-based, exactly as Calendar returns it.
        String formatLunarDateText = LunarCalendarHelper.formatLunarDateText(
                LunarCalendarHelper.solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        StringBuilder sb = new StringBuilder();
        sb.append(dateFormat.format(calendar.getTime()));
        sb.append(" ");
        sb.append(CalendarUtils.getWeekDayName(calendar));
        sb.append(" ");
        sb.append(formatLunarDateText);
        return sb.toString();
    }

    private void initPickers() {
        // Each picker is created only once, so a second call keeps the existing pickers and their
        // listeners.
        if (beginPicker == null) {
            beginPicker = new AlertTimePicker(this, AlertTimePicker.TimePickerTypeEnum.YEAR_MONTH_DAY);
        }
        if (endPicker == null) {
            endPicker = new AlertTimePicker(this, AlertTimePicker.TimePickerTypeEnum.YEAR_MONTH_DAY);
        }
    }

    private void setBeginDate(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        beginCalendar = calendar;
        beginDateView.setText(formatDateLabel(beginCalendar));
    }

    private LuckDayInquiryEntity.Instruction findInstruction() {
        // Instructions come from a cached list. The first one whose name appears anywhere inside
        // inquiryKey is returned, so with names X and XY and the key XY, whichever is listed first
        // wins.
        List<LuckDayInquiryEntity.Instruction> list = CacheHelper.getDataFromVerDataListCache(
                "cache_key_yiji_instruction", LuckDayInquiryEntity.Instruction.class);
        if (ListUtils.safeSize(list) > 0 && !TextUtils.isEmpty(inquiryKey)) {
            for (LuckDayInquiryEntity.Instruction instruction : list) {
                if (instruction != null && !TextUtils.isEmpty(instruction.getName()) && inquiryKey.contains(instruction.getName())) {
                    return instruction;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * When the same day is picked again, only a change of calendar type needs a redraw, because
     * the range and the data stay the same.
     */
    private void notifyIfChanged(boolean typeChanged) {
        if (typeChanged) {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupPickers() {
        beginPicker.setOnTimePickerEventListener(new AlertTimePicker.OnTimePickerEventListener() {
            @Override
            public void onTimePick(AlertTimePicker alertTimePicker, AlertTimePicker.SelectedDate selectedDate) {
                AlertTimePicker.CalendarTypeEnum type = selectedDate.getType();
                if (type == AlertTimePicker.CalendarTypeEnum.LUNAR) {
                    StatisticHelper.reportEvent("吉日查询_选择日期_按农历选择并确认");
                }
                // Today's year and month are read for the past-range test before the picked date
                // overwrites the date fields. The time of day is left at the current time.
                Calendar instance = Calendar.getInstance();
                boolean typeChanged = false;
                int currentYear = instance.get(Calendar.YEAR);
                int currentMonth = instance.get(Calendar.MONTH);
                int year = selectedDate.getYear();
                int month = selectedDate.getMonth();
                int day = selectedDate.getDay();
                instance.set(Calendar.YEAR, year);
                instance.set(Calendar.MONTH, month);
                instance.set(Calendar.DAY_OF_MONTH, day);
                // Picking the current begin day again only switches between solar and lunar
                // display; nothing reloads.
                if (CalendarUtils.isSameDay(instance, beginCalendar)) {
                    if (calendarType != type) {
                        typeChanged = true;
                    }
                    calendarType = type;
                    adapter.setCalendarType(calendarType);
                    notifyIfChanged(typeChanged);
                    return;
                } else if (CalendarUtils.daysBetween(instance, endCalendar) < 0) {
                    ToastUtils.show(AppContextHolder.getContext().getString(R.string.begin_date_can_not_be_later_than_end_date));
                } else if (CalendarUtils.daysBetween(instance, endCalendar) > 365) {
                    ToastUtils.show(AppContextHolder.getContext().getString(R.string.can_not_more_than_one_year));
                } else {
                    // A range starting before the current month counts as a past range
                    if (year <= currentYear && (year != currentYear || selectedDate.getMonth() < currentMonth)) {
                        isPastRange = true;
                    } else {
                        isPastRange = false;
                    }
                    calendarType = type;
                    // The other picker follows the newly chosen calendar type so that both show
                    // dates the same way.
                    endPicker.setCalendarType(calendarType);
                    adapter.setCalendarType(calendarType);
                    beginCalendar = instance;
                    setBeginDate(instance);
                    // This is not a first load, so an empty result shows a toast rather than
                    // clearing the list.
                    loadInquiries(false);
                }
            }

            @Override
            public void onDismiss(AlertTimePicker alertTimePicker) {
                // When the begin picker is dismissed, the end picker takes on its current calendar
                // type, even if no date was confirmed.
                endPicker.setCalendarType(alertTimePicker.getCalendarType());
            }

            @Override
            public void onCancel(AlertTimePicker alertTimePicker) {
            }
        });
        endPicker.setOnTimePickerEventListener(new AlertTimePicker.OnTimePickerEventListener() {
            @Override
            public void onTimePick(AlertTimePicker alertTimePicker, AlertTimePicker.SelectedDate selectedDate) {
                AlertTimePicker.CalendarTypeEnum type = selectedDate.getType();
                if (type == AlertTimePicker.CalendarTypeEnum.LUNAR) {
                    StatisticHelper.reportEvent("吉日查询_选择日期_按农历选择并确认");
                }
                Calendar instance = Calendar.getInstance();
                boolean typeChanged = false;
                int currentYear = instance.get(Calendar.YEAR);
                int currentMonth = instance.get(Calendar.MONTH);
                int year = selectedDate.getYear();
                int month = selectedDate.getMonth();
                int day = selectedDate.getDay();
                instance.set(Calendar.YEAR, year);
                instance.set(Calendar.MONTH, month);
                instance.set(Calendar.DAY_OF_MONTH, day);
                if (CalendarUtils.isSameDay(instance, endCalendar)) {
                    if (calendarType != type) {
                        typeChanged = true;
                    }
                    calendarType = type;
                    adapter.setCalendarType(calendarType);
                    notifyIfChanged(typeChanged);
                    return;
                } else if (CalendarUtils.daysBetween(beginCalendar, instance) < 0) {
                    ToastUtils.show(AppContextHolder.getContext().getString(R.string.end_date_can_not_be_earlier_than_begin_date));
                    return;
                } else if (CalendarUtils.daysBetween(beginCalendar, instance) > 365) {
                    ToastUtils.show(AppContextHolder.getContext().getString(R.string.can_not_more_than_one_year));
                    return;
                } else {
                    // A range ending before the current month counts as a past range
                    if (year <= currentYear && (year != currentYear || selectedDate.getMonth() < currentMonth)) {
                        isPastRange = true;
                    } else {
                        isPastRange = false;
                    }
                    calendarType = type;
                    beginPicker.setCalendarType(calendarType);
                    adapter.setCalendarType(calendarType);
                    endCalendar = instance;
                    setEndDate(instance);
                    loadInquiries(false);
                }
            }

            @Override
            public void onDismiss(AlertTimePicker alertTimePicker) {
                beginPicker.setCalendarType(alertTimePicker.getCalendarType());
            }

            @Override
            public void onCancel(AlertTimePicker alertTimePicker) {
            }
        });
        // Both pickers open on the current range. Their years run from the current year to 2099
        // and do not wrap past either end.
        beginPicker.setDate(beginCalendar.get(Calendar.YEAR), beginCalendar.get(Calendar.MONTH), beginCalendar.get(Calendar.DAY_OF_MONTH));
        endPicker.setDate(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        beginPicker.setYearRange(currentYear, 2099);
        endPicker.setYearRange(currentYear, 2099);
        beginPicker.setYearWrap(false);
        endPicker.setYearWrap(false);
        beginPicker.setCalendarType(calendarType);
        endPicker.setCalendarType(calendarType);
    }

    private void initData() {
        Intent intent = getIntent();
        // Both extras must be present. Otherwise inquiryKey stays null, findInstruction returns
        // null, and loadInquiries returns without loading.
        if (intent != null && intent.hasExtra("inquiry_key") &&
                intent.hasExtra("inquiry_appropriate_flag")) {
            inquiryKey = intent.getStringExtra("inquiry_key");
            appropriateFlag = intent.getBooleanExtra("inquiry_appropriate_flag", true);
        }

        LuckDayInquiryEntity.Instruction instruction = findInstruction();
        if (instruction != null) {
            instructionView.setVisibility(View.VISIBLE);
            instructionView.setText(inquiryKey + "：" + instruction.getDescription());
        } else {
            instructionView.setVisibility(View.GONE);
        }

        // Month and day are not zero-padded in the label.
        dateFormat = new SimpleDateFormat("yyyy.M.d");
        appropriateText = getString(appropriateFlag ? R.string.huangli_appropriate : R.string.huangli_taboo);
        titleView.setText(appropriateText + inquiryKey);
        beginDateView.setText(formatDateLabel(beginCalendar));
        endDateView.setText(formatDateLabel(endCalendar));

        inquiries = new ArrayList();
        adapter = new LuckDayInquiryResultAdapter(this, calendarType, inquiries, appropriateFlag);
        adapter.setOnItemClickListener(new LuckDayInquiryResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Rapid repeat taps are dropped before any reporting or navigation.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                StatisticHelper.reportEvent("吉日查询_结果页日期点击");
                if (adapter == null) {
                    return;
                }
                LuckyDayInquiry luckyDayInquiry = adapter.getItem(i);
                if (luckyDayInquiry == null) {
                    return;
                }
                Calendar calendar = luckyDayInquiry.getCalendar();
                if (calendar == null) {
                    return;
                }
                // Opens the detail screen for the tapped day, passing the date as an unpadded
                // year-month-day string separated by dashes.
                HuangLiActivity.Companion.start(LuckyDayInquiryResultActivity.this,
                        new SimpleDateFormat("yyyy-M-d").format(Long.valueOf(calendar.getTimeInMillis())));
            }
        });
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        // Because this is the first load, an empty result here clears the list and shows the empty
        // state instead of a toast.
        loadInquiries(true);
    }

    // Default range: from today to six months later.
    private void initDates() {
        initPickers();
        beginCalendar = Calendar.getInstance();
        endCalendar = CalendarUtils.copyCalendar(beginCalendar);
        // Calendar.add clamps the day when the target month is shorter; for example, day 31 moved
        // six months into a 30-day month becomes day 30.
        endCalendar.add(Calendar.MONTH, 6);
        setupPickers();
    }

    /**
     * firstLoad is carried through to onInquiriesLoaded as the first-load flag. The calculation runs off
     * the main thread.
     */
    private void loadInquiries(boolean firstLoad) {
        // If any input is missing, the load is skipped silently and the current list stays on
        // screen.
        if (beginCalendar == null || endCalendar == null || TextUtils.isEmpty(inquiryKey) || calendarType == null) {
            return;
        }
        postToThreadPool(new LoadInquiryTask(this, firstLoad));
    }

    private void setEndDate(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        endCalendar = calendar;
        endDateView.setText(formatDateLabel(endCalendar));
    }

    public void onInquiriesLoaded(boolean firstLoad, List<LuckyDayInquiry> list) {
        // A non-empty result replaces both lists. An empty result while items are shown keeps
        // those items and only shows a toast. A null result, or an empty one with nothing shown,
        // clears the adapter on the first load and otherwise only shows a toast.
        if (list != null && (list.size() != 0 || !inquiries.isEmpty())) {
            if (!inquiries.isEmpty() && list.isEmpty()) {
                // Past ranges get their own message; other ranges get a message built from the
                // appropriate/taboo text and the key.
                if (isPastRange) {
                    ToastUtils.showResource(R.string.huangli_inquiry_past);
                } else {
                    ToastUtils.show(AppContextHolder.getContext().
                            getString(R.string.huangli_inquiry_current_empty, appropriateText, inquiryKey));
                }
            } else {
                inquiries.clear();
                inquiries.addAll(list);
                // The weekend sublist comes from the same result, so the switch can move between
                // the two lists without reloading.
                adapter.setSecondaryItems(filterWeekends(list));
                adapter.setPrimaryItems(inquiries);
                adapter.notifyDataSetChanged();
                refreshEmptyState();
            }
        } else if (firstLoad) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            refreshEmptyState();
        } else if (isPastRange) {
            ToastUtils.showResource(R.string.huangli_inquiry_past);
        } else {
            ToastUtils.show(AppContextHolder.getContext().
                    getString(R.string.huangli_inquiry_current_empty, appropriateText, inquiryKey));
        }
    }

    @Override
    public void onBackPressedSupport() {
        Intent intent = getIntent();
        // When the screen was not opened from the main inquiry screen, backing out starts that
        // screen before finishing this one.
        if (intent != null && !intent.getBooleanExtra(EXTRA_FROM_INQUIRY_MAIN, false)) {
            LuckyDayInquiryActivity.start(this, null);
        }
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton.getId() == R.id.sb_weekend) {
            // The switch state picks which adapter list is shown, and the list scrolls back to its
            // first item.
            adapter.setUseSecondList(b);
            adapter.notifyDataSetChanged();
            listView.smoothScrollToPosition(0);
            refreshEmptyState();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luckyday_inquiry_result);
        enableTranslucentStatusBar();
        setClipPaddingView(findViewById(R.id.activity_title_bar));
        initViews();
        bindListeners();
        initData();
        ActionReporter.INSTANCE.reportAction(2, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkDoneEvent(Strip strip) {
        // Redraws the rows when a Strip event arrives; the annotation has it delivered on the main
        // thread.
        adapter.notifyDataSetChanged();
    }

}

/*
 * Shows the almanac tab for one selected day, bounded by a fixed minimum and maximum date. The day
 * can change through the previous/next buttons, the date picker, the back-to-today button, launch
 * intents or fragment arguments, and each route ends in refreshViews, which pushes the day into
 * the detail and five-elements header views. onCreate reads dates and arguments and registers for
 * EventBus and the widget broadcast, and onDestroy undoes both. onViewInflated builds the views
 * and the list adapter, then asks the presenter for tab data, which arrives in onFetchSuccess as
 * list items and ad data. Scrolling moves the title bar as a sticky header, and the orientation
 * sensor rotates the compass in the detail view while the fragment is resumed.
 */
package com.bellerio.home.huangli.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.analytics.ActionReporter;
import com.bellerio.analytics.AnalyticsEvents;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.appwidget.AddAppWidgetHelper;
import com.bellerio.appwidget.HuangLiAppWidget;
import com.bellerio.bean.PayExtra;
import com.bellerio.database.DatabaseManager;
import com.bellerio.messagecenter.MessageCenter;
import com.bellerio.event2.BooleanHolder;
import com.bellerio.event2.EmptyMarkerC;
import com.bellerio.event2.PayOrder;
import com.bellerio.event2.Tab;
import com.bellerio.home.HomeActivity;
import com.bellerio.home.ad.image.AdImageItem;
import com.bellerio.home.base.binder.BaseItemBinder;
import com.bellerio.home.base.binder.InfoFlowItemBinder;
import com.bellerio.home.base.binder.InfoFlowTitleBinder;
import com.bellerio.home.calendar.view.CalendarTabFragment;
import com.bellerio.home.fortune.view.binder.CardFortuneBottomBinder;
import com.bellerio.home.huangli.presenter.HuangLiTabPresenter;
import com.bellerio.home.huangli.view.binder.HuangLiAdBigImgBinder;
import com.bellerio.home.huangli.view.binder.HuangLiCardToolBinder;
import com.bellerio.home.tab.TabManager;
import com.bellerio.home.title.holder.EmptyHolder;
import com.bellerio.home.ui.fragment.BaseTabFragment;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.entity.card.CardCommon;
import com.bellerio.http.entity.tab.HuangLiTabEntity;
import com.bellerio.huang.HuangliDataLoader;
import com.bellerio.taskgate.TaskGate;
import com.bellerio.taskgate.TaskHandlerDispatcher;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.LinkRouter;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.preferences.AppWidgetPrefs;
import com.bellerio.utils.preferences.CommonSwitchStore;
import com.bellerio.utils.preferences.HuangLiTabPrefs;
import com.bellerio.utils.preferences.SwitchPreferences;
import com.bellerio.view.AdSideIconView;
import com.bellerio.view.AlertTimePicker;
import com.bellerio.view.BottomDialog;
import com.bellerio.widget.multitype.ClassLinker;
import com.bellerio.widget.multitype.HeaderProvider;
import com.bellerio.widget.multitype.MultiTypeAdapter;
import com.bellerio.widget.multitype.MultiTypeBinderBase;
import com.rj.util.ToastUtils;
import com.rj.util.runtime.ThreadUtils;
import com.rj.util.statistic.StatisticHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.init.AppContextHolder;

public class HuangLiTabFragment extends BaseTabFragment
                                    implements IHuangLiTabView, HuangLiDetailView.HuangLiDetailListener, SensorEventListener {

    /**
     * Accepted value of the "scrollTo" argument or intent extra; parseIntent scrolls the list to
     * the top at once and clears the target.
     */
    public static final String SCROLL_TOP = "top";
    /**
     * Argument key holding the date string, which is read only when the "page_down" argument
     * equals 5.
     */
    public static final String KEY_SINGLE_PAGE_DATE = "single_page_date_string";
    /**
     * Accepted "scrollTo" value that asks for the five-elements header to be brought into view
     * once the tab has been shown before.
     */
    public static final String SCROLL_WUXINGCHUANYI = "wuxingchuanyi";

    // 黄历详情视图
    private HuangLiDetailView detailView;
    private HuangLiRecyclerView recyclerView;
    private WuXingChuanYiWithoutExpandView wuXingView;
    // 主列表适配器
    private MultiTypeAdapter adapter;

    private View backTodayView;
    private TextView titleDateView;
    private ImageView shareView = null;

    // 广告图
    private AdSideIconView adSideIcon;
    private HuangLiAdBigImgBinder adBigImgBinder;
    private LinearLayout titleLayout;
    private boolean firstShow = true;

    /**
     * Day that every view shows. Each date-changing path replaces the whole object rather than
     * mutating it, and shiftDate edits a copy first, so a rejected shift leaves it untouched.
     */
    private Calendar selectedDate; // 当前选中日历
    private SimpleDateFormat dateFormat;
    /**
     * Lower and upper bounds for the previous/next buttons only. Both are set in initDates and
     * keep the time of day at which they were created.
     */
    private Calendar minDate;
    private Calendar maxDate;
    /**
     * True when the "page_down" argument is 5. In that case the detail view drops its ad layout
     * and onFetchSuccess empties the feed list.
     */
    private boolean singlePageMode;

    // 上一天按钮
    private View previousView;
    // 下一天按钮
    private View nextView;

    private LinearLayoutManager layoutManager;
    // 吸附高度
    private int stickyOffset;

    // 顶部显示的农历数据
    private TextView lunarView;
    private TextView huangLiView;
    private TextView jieQiView;

    private Typeface typeface;
    private HuangLiTabPresenter presenter;

    // 方向传感器
    private SensorManager sensorManager;
    private Sensor rotationSensor;

    /**
     * Pending scroll request taken from arguments or an intent. It is cleared once acted on, or
     * when single-page mode discards the list.
     */
    private String scrollTarget;
    /**
     * Set from BooleanHolder events. While true, onScrolled leaves the title bar translation
     * alone.
     */
    private boolean headerDetached;

    /**
     * Ensures reportAlmanacShow runs once per visible period; onSupportInvisible resets it.
     */
    private boolean launchReported;

    /**
     * Shared by the previous and next buttons. The detail view is told to refresh before the date
     * moves, and the event is logged even if the shift is refused at the range edge.
     */
    private LimitClickWrapper dateSwitchListener = new LimitClickWrapper(new OnLimitClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.iv_next:
                    if (detailView != null) {
                        detailView.onTabRefresh();
                    }
                    nextDay();
                    StatisticHelper.reportEvent("黄历tab页-后一天");
                    break;
                case R.id.iv_previous:
                    if (detailView != null) {
                        detailView.onTabRefresh();
                    }
                    previousDay();
                    StatisticHelper.reportEvent("黄历tab页-前一天");
                    break;
                default:
                    break;
            }
        }
    });

    /**
     * Analytics are sent after shiftDate whether or not the date actually moved.
     */
    public void nextDay() {
        shiftDate(1);
        StatisticsReporter.reportWithParams("almanacPage_dateSwitchClick", AnalyticsEvents.typeParams("next"));
    }

    public void previousDay() {
        shiftDate(-1);
        StatisticsReporter.reportWithParams("almanacPage_dateSwitchClick", AnalyticsEvents.typeParams("previous"));
    }

    /**
     * Moves selectedDate by diff days on a copy and keeps the result only if it is inside
     * minDate..maxDate. Calendar is lenient by default, so day 31 + 1 in a 31-day month rolls into
     * day 1 of the next month, and day 1 - 1 rolls back to the previous month's last day.
     */
    private void shiftDate(int diff) {
        if (!isAdded()) {
            return;
        }
        Calendar calendar = CalendarUtils.copyCalendar(selectedDate);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + diff);
        if (CalendarUtils.isInRange(calendar, minDate, maxDate)) {
            selectedDate = calendar;
            refreshViews();
        }
    }

    /**
     * Builds the feed adapter. It must run after initViews has created wuXingView and detailView,
     * because the two header providers return those exact instances: the five-elements view first,
     * then the detail view.
     */
    private void setupRecyclerAdapter() {

        if (activity == null) {
            return;
        }

        adapter = new MultiTypeAdapter();

        // Header providers return prebuilt views instead of inflating, so each header keeps its
        // own state across rebinds.
        adapter.addHeaderProvider(new HeaderProvider() {
            @Override
            protected View onCreateHeaderView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return wuXingView;
            }
        });

       adapter.addHeaderProvider(new HeaderProvider() {
            @Override
            protected View onCreateHeaderView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return detailView;
            }
        });

        InfoFlowTitleBinder cache = new InfoFlowTitleBinder();
        cache.setCacheType(3);

        // CardCommon items are split between two binders by the linker below. A card type of 1
        // renders as a feed section title, and every other type renders as a tool card.
        adapter.register(CardCommon.class)
                .to(
                        new HuangLiCardToolBinder(activity, 0, 0, "黄历tab页-测算卡片-曝光", "黄历tab页-测算卡片-点击"),
                        cache
                )
                .withClassLinker(new ClassLinker<CardCommon>() {
                    @NonNull
                    @Override
                    public Class<? extends MultiTypeBinderBase<CardCommon, ?, ?>> index(@NonNull CardCommon cardCommon) {
                        if (cardCommon.getCardType() == 1) {
                            return InfoFlowTitleBinder.class;
                        } else {
                            return HuangLiCardToolBinder.class;
                        }
                    }
                });


        adBigImgBinder = new HuangLiAdBigImgBinder();

        adBigImgBinder.setActivity(getActivity());

        adapter.register(AdImageItem.class, adBigImgBinder);

        BaseItemBinder itemBinder = new InfoFlowItemBinder();
        itemBinder.setCacheType(3)
                .setPageName("almanactab_informationflow_card");
        // Individual feed entries and the trailing empty marker get their own binders; the empty
        // marker uses the fortune tab's bottom binder.
        adapter.register(CardCommon.CardItem.class, itemBinder);

        adapter.register(EmptyHolder.class, new CardFortuneBottomBinder());

        recyclerView.setAdapter(adapter);
    }


    /**
     * Receives the broadcast that the launcher sends back after a pin request made in
     * showAddWidgetDialog. The action string must match the one passed to requestPinAppWidget.
     */
    private BroadcastReceiver widgetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                // 已经添加添加app widget
                case "ADD_APP_WIDGET_HUANGLI_BROADCAST_ACTION":
                    // The toast is posted to the main thread so it is shown there whatever thread
                    // delivers the broadcast.
                    ThreadUtils.runOnMainThread(() -> {
                        ToastUtils.showResource(R.string.related_user_add_success);
                    });
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Imports hour and translation tables into the app database on a background thread. If the
     * database cannot be opened, nothing is imported and no error is raised.
     */
    private void loadHuangliDatabase() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase database = DatabaseManager.openWritableDatabase(AppContextHolder.getAppContext());
                if (database == null) {
                    return;
                }
                HuangliDataLoader.importHourData(AppContextHolder.getAppContext(), database);
                HuangliDataLoader.importTransData(AppContextHolder.getAppContext(), database);
            }
        });
    }

    /**
     * Called from onCreate, before any view exists, so it only prepares state; it relies on
     * activity already being set. The format yields year, month and day with two-digit month and
     * day, plus Chinese unit characters.
     */
    private void initDates() {
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        minDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is February and month 11 in maxDate is
        // December.
        minDate.set(1901, 1, 19);
        maxDate = Calendar.getInstance();
        maxDate.set(2099, 11, 31);
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor may return null. The resume and pause hooks check for that before
        // registering the listener.
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String target = arguments.getString("scrollTo");
            if (!TextUtils.isEmpty(target)) {
                scrollTarget = target;
            }
            // Single-page mode requires "page_down" to be exactly 5; a missing argument defaults
            // to 0 and leaves the mode off.
            singlePageMode = arguments.getInt("page_down", 0) == 5;
            if (singlePageMode) {
                String date = arguments.getString(KEY_SINGLE_PAGE_DATE, "");
                if (!TextUtils.isEmpty(date)) {
                    // An unparseable date falls back to now instead of leaving the previous
                    // selection.
                    Calendar calendar = CalendarUtils.parseDate(date);
                    if (calendar == null) {
                        calendar = Calendar.getInstance();
                    }
                    if (selectedDate == null) {
                        selectedDate = calendar;
                    } else {
                        setDateIfChanged(calendar);
                    }
                }
            }
        }
    }

    /**
     * Wires the title bar, header views, list and scroll behaviour. Any early return here leaves
     * the view fields null, which is why later methods null-check them.
     */
    private void initViews(View rootView) {

        if (rootView == null) {
            return;
        }

        if (activity instanceof HomeActivity) {
            activity.setClipPaddingView(rootView.findViewById(R.id.view_title_clip));
        }

        titleLayout = rootView.findViewById(R.id.ll_title);
        titleDateView = rootView.findViewById(R.id.tv_title_date);

        // 点击弹出时间选择器
        rootView.findViewById(R.id.ll_title_date).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        }));

        backTodayView = rootView.findViewById(R.id.iv_title_back_today);
        // 点击返回当日
        backTodayView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the current moment, refreshes every view, then scrolls the list back to
                // the top.
                selectedDate = Calendar.getInstance();
                refreshViews();
                scrollToTop(true);
                StatisticHelper.reportEvent("黄历tab页-返回今日-点击");
            }
        }));

        // 分享
        shareView = rootView.findViewById(R.id.iv_fragment_tab_huangli_share);
        // The share button is only made visible when hosted by HomeActivity; elsewhere it keeps
        // the layout's default visibility.
        if (activity instanceof HomeActivity) {
            shareView.setVisibility(View.VISIBLE);
        }
        shareView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick();
            }
        }));
        // 初始化黄历详情View
        detailView = new HuangLiDetailView(activity);
        if (singlePageMode) {
            detailView.resetAdLayout();
        }
        detailView.setHuangLiDetailListener(this);

        // The detail header gets a top margin equal to the tab header height so it starts below
        // the title bar; the same height feeds stickyOffset.
        ViewGroup.MarginLayoutParams detailParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int topMargin = getResources().getDimensionPixelSize(R.dimen.huangli_tab_header_height);
        detailParams.setMargins(0, topMargin, 0, 0);
        detailView.setLayoutParams(detailParams);

        stickyOffset = topMargin + DimenUtils.getStatusBarHeight(activity);

        wuXingView = new WuXingChuanYiWithoutExpandView(activity);
        ViewGroup.MarginLayoutParams wuxingParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wuXingView.setLayoutParams(wuxingParams);

        adSideIcon = rootView.findViewById(R.id.view_huangli_ad_side);
        adSideIcon.setPageFrom(3);

        // 初始化顶部农历信息
        lunarView = rootView.findViewById(R.id.tv_top_lunar);
        huangLiView = rootView.findViewById(R.id.tv_top_huangli);
        jieQiView = rootView.findViewById(R.id.tv_jie_qi);

        previousView = rootView.findViewById(R.id.iv_previous);
        previousView.setOnClickListener(dateSwitchListener);
        nextView = rootView.findViewById(R.id.iv_next);
        nextView.setOnClickListener(dateSwitchListener);
        // If the font asset cannot be loaded, the exception is dropped and the lunar text keeps
        // the default typeface.
        try {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/siyuansong_bold.otf");
        } catch (Exception e) {

        }
        if (typeface != null) {
            lunarView.setTypeface(typeface);
        }
        recyclerView = rootView.findViewById(R.id.rl_huangli_tab);
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        setupRecyclerAdapter();

        // The side ad icon hides while the list moves and returns when scrolling stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 处于停止状态
                    if (adSideIcon != null) {
                        adSideIcon.slideIn(true);
                    }
                } else {
                    if (adSideIcon != null) {
                        adSideIcon.slideOut(true);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                HuangLiTabFragment.this.recyclerView.notifyChanged();
                if (detailView == null || headerDetached) {
                    return;
                }
                // Pushes the title bar up by however much of the five-elements header is now above
                // stickyOffset. For example, with stickyOffset 200 px and the header bottom at 150
                // px, the title moves to -50 px. Once the bottom reaches 0 or goes past the
                // offset, the title snaps back to 0.
                if (wuXingView != null && wuXingView.getBottom() > 0 && wuXingView.getBottom() < stickyOffset) {
                    titleLayout.setTranslationY(wuXingView.getBottom() - stickyOffset);
                } else {
                    titleLayout.setTranslationY(0);
                }
            }
        });
    }

    /**
     * Opens HomeActivity on indicator 8 with the given day; a null context or calendar makes it a
     * no-op.
     */
    public static void launch(Context context, Calendar calendar) {
        if (context == null || calendar == null) {
            return;
        }

        HomeActivity.launchWithDate(context, 8, "", calendar, "", null);
    }

    public static void launchWithSource(Context context, Calendar calendar, String source, String extra) {
        if (context == null || calendar == null) {
            return;
        }
        HomeActivity.launchWithDate(context, 8, "", calendar, source, extra);
    }

    /**
     * Exceptions are swallowed because Android throws when unregistering a receiver that was never
     * registered, for example if registration failed in onCreate.
     */
    private void unregisterWidgetReceiver() {
        try {
            if (activity != null) {
                activity.unregisterReceiver(widgetReceiver);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens a year-month-day picker preset to selectedDate. A confirmed pick replaces the
     * selection with that day at the current time of day.
     */
    private void showDatePicker() {

        if (!isAdded()) {
            return;
        }

        if (activity == null) {
            return;
        }

        AlertTimePicker alertTimePicker = new AlertTimePicker(activity, AlertTimePicker.TimePickerTypeEnum.YEAR_MONTH_DAY);
        alertTimePicker.setOnTimePickerEventListener(new AlertTimePicker.OnTimePickerEventListener() {
            @Override
            public void onTimePick(AlertTimePicker alertTimePicker, AlertTimePicker.SelectedDate selectedDate) {

                Calendar resultCalendar = Calendar.getInstance();
                resultCalendar.set(
                        selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDay());

                HuangLiTabFragment.this.selectedDate = resultCalendar;
                scrollToTop(true);
                refreshViews();

                StatisticHelper.reportEvent("黄历tab页-确定选择时间");
            }

            @Override
            public void onCancel(AlertTimePicker timePicker) {

            }

            @Override
            public void onDismiss(AlertTimePicker timePicker) {

            }
        });
        alertTimePicker.setCalendarDate(selectedDate);
        alertTimePicker.show();
    }

    /**
     * Also toggles the back-to-today button: it is hidden only when the selected day is today's
     * calendar day.
     */
    private void updateTitleDate() {
        if (!isAdded()) {
            return;
        }
        setTitleDate(dateFormat.format(selectedDate.getTime()));
        if (CalendarUtils.isSameDay(selectedDate, Calendar.getInstance())) {
            setBackTodayVisibility(View.GONE);
        } else {
            setBackTodayVisibility(View.VISIBLE);
        }
    }

    /**
     * Single fan-out point for a date change: the title, the detail header and the five-elements
     * header. It returns while the fragment is not attached.
     */
    private void refreshViews() {
        if (!isAdded()) {
            return;
        }
        updateTitleDate();
        if (detailView != null) {
            detailView.setDate(selectedDate);
        }
        if (wuXingView != null) {
            wuXingView.bindCalendar(selectedDate);
        }
    }

    /**
     * Reloads both ad slots. It is used when the tab becomes visible again and when the user's VIP
     * level changes.
     */
    private void refreshAds() {
        if (adBigImgBinder != null) {
            adBigImgBinder.refreshAd();
        }
        if (detailView != null) {
            detailView.loadMobAd();
        }
    }

    /**
     * Replaces the selection and refreshes only when the new day differs, so the same day
     * delivered again does not rebuild the views.
     */
    private void setDateIfChanged(Calendar calendar) {
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }
        if (CalendarUtils.isSameDay(calendar, selectedDate)) {
            return;
        }
        selectedDate = calendar;
        refreshViews();
    }

    /**
     * Offers to pin the almanac home screen widget. If the pin request cannot be made, it opens a
     * guide page instead, provided one is configured.
     */
    private void showAddWidgetDialog() {

        BottomDialog dialog = new BottomDialog(activity, R.style.PopupDialogNormal, R.layout.dialog_add_huangli_app_widget);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new LimitClickWrapper(view -> {
            dialog.dismiss();
        }));
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new LimitClickWrapper(view -> {
            dialog.dismiss();
            boolean requestResult = AddAppWidgetHelper.INSTANCE.requestPinAppWidget(
                    HuangLiAppWidget.class,
                    "ADD_APP_WIDGET_HUANGLI_BROADCAST_ACTION");
            if (requestResult) {
                // 请求添加成功
                // 等待系统回调结果
            } else {
                // 添加失败
                if (!TextUtils.isEmpty(CommonSwitchStore.INSTANCE.getNewAddAppWidgetGuidePageUrl())) {
                    String brand = "";
                    // The guide URL is the API host plus a configured path, with a brand parameter
                    // and an eventSource parameter added if absent. For example, a path without a
                    // query becomes path?brand=xiaomi&eventSource=almanac. Any device not detected
                    // as one of the first three brands is labelled vivo.
                    String url = ApiList.Companion.getHost() + CommonSwitchStore.INSTANCE.getNewAddAppWidgetGuidePageUrl();
                    if (MessageCenter.INSTANCE.isXiaomi()) {
                        brand = "xiaomi";
                    } else if (MessageCenter.INSTANCE.isHuawei()) {
                        brand = "huawei";
                    } else if (MessageCenter.INSTANCE.isOppo()) {
                        brand = "oppo";
                    } else {
                        brand = "vivo";
                    }
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains("?")) {
                            url = url + "&brand=" + brand;
                        } else {
                            url = url + "?brand=" + brand;
                        }
                    }
                    if (!TextUtils.isEmpty(url)) {
                        if (!url.contains("eventSource")) {
                            if (url.contains("?")) {
                                url = url + "&eventSource=almanac";
                            } else {
                                url = url + "?eventSource=almanac";
                            }
                        }
                    }
                    LinkRouter.openPage(activity, url, "");
                }
            }
            // The click is reported for both outcomes, after either the pin request or the guide
            // page.
            StatisticsReporter.reportSimple("almanacWidgetsPopup_click");
        }));
        StatisticsReporter.reportSimple("almanacWidgetsPopup_show");
        dialog.show();
    }

    /**
     * Handles a new launch intent for this tab. Intents without a "date" extra are ignored
     * entirely, including any scroll target they carry.
     */
    @Override
    public void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String date = intent.getStringExtra("date");
        if (TextUtils.isEmpty(date)) {
            return;
        }
        String target = intent.getStringExtra("scrollTo");
        if (!TextUtils.isEmpty(target)) {
            scrollTarget = target;
        }
        // A "top" target is applied at once and cleared. A five-elements target is applied now
        // only if the tab has been shown before; otherwise it stays pending and is checked again
        // when data arrives.
        if (SCROLL_TOP.equals(scrollTarget)) {
            scrollToTop(true);
            scrollTarget = null;
        } else if (SCROLL_WUXINGCHUANYI.equals(scrollTarget) && !firstShow) {
            scrollToWuXingChuanYi();
        }
        // The date is applied after the scroll handling, and an unparseable string falls back to
        // now.
        Calendar calendar = CalendarUtils.parseDate(date);
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        if (selectedDate == null) {
            selectedDate = calendar;
        } else {
            setDateIfChanged(calendar);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (inflater == null) {
            return null;
        }

        return inflater.inflate(R.layout.fragment_tab_huangli, container, false);
    }

    /**
     * Any change in prefetched data resets the list to the top.
     */
    @Override
    public void onPrefetchChanged(boolean hasData) {
        scrollToTop(true);
    }

    /**
     * Order matters: views must exist before refreshViews binds the date into them, and before the
     * presenter's callbacks try to fill the adapter and headers.
     */
    @Override
    protected void onViewInflated(View rootView) {
        initViews(rootView);
        loadHuangliDatabase();
        refreshViews();
        presenter = new HuangLiTabPresenter(this);
        presenter.fetchHuangLiTabData(); // 获取后台数据
        StatisticHelper.reportEvent("黄历tab页-曝光");
        // 曝光埋点
        StatisticsReporter.reportSimple("almanacTabShow");
    }

    /**
     * Scrolls only when the list is not already at its top, so repeated tab taps at the top do
     * nothing.
     */
    public void scrollToTopIfNeeded() {
        if (recyclerView == null) {
            return;
        }

        if (recyclerView.canScrollVertically(-1)) {
            scrollToPos(0);
        }
    }

    @Override
    public boolean firstTime() {
        return firstShow;
    }

    @Override
    public boolean isScrollToWuXingChuanYi() {
        return SCROLL_WUXINGCHUANYI.equals(scrollTarget);
    }

    @Override
    public void notFirstTime() {
        firstShow = false;
    }

    @Override
    public void onFetchSuccess(Pair<HuangLiTabEntity, List<?>> pair) {
        if (!isAdded() || pair == null) {
            return;
        }
        HuangLiTabEntity entity = pair.first;
        if (entity == null) {
            return;
        }
        List items = pair.second;
        if (adapter != null && items != null) {
            // 单页模式不展示列表内容
            if (singlePageMode) {
                items.clear();
                scrollTarget = null;
            }
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
        if (adSideIcon != null) {
            adSideIcon.setData(entity.getAdSide(), true);
        }
        if (detailView != null) {
            detailView.loadPrivateImgAd(entity);
        }
        // The five-elements content appears only when its switch preference is on; otherwise the
        // header keeps its current state.
        if (wuXingView != null && SwitchPreferences.INSTANCE.isWuXingChuanYiOn()) {
            wuXingView.showContent();
        }
        // The fold state of the detail header comes from a stored preference on every fetch. This
        // call does not null-check detailView, unlike the lines before it.
        boolean detailSwitch = HuangLiTabPrefs.INSTANCE.isDetailHeaderFolded();
        detailView.setExpandState(detailSwitch);
        if (SCROLL_WUXINGCHUANYI.equals(scrollTarget) && !firstShow) {
            scrollToWuXingChuanYi();
        }
    }

    /**
     * smooth animates the scroll and false jumps straight there. Both do nothing when the list is
     * already at the top.
     */
    private void scrollToTop(boolean smooth) {
        if (!isAdded()) {
            return;
        }
        if (recyclerView != null && recyclerView.canScrollVertically(-1)) {
            if (smooth) {
                recyclerView.smoothScrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Registered in onCreate and paired with unregisterWidgetReceiver in onDestroy. A null
     * activity means nothing is registered, and exceptions are ignored.
     */
    private void registerWidgetReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ADD_APP_WIDGET_HUANGLI_BROADCAST_ACTION");
            if (activity != null) {
                activity.registerReceiver(widgetReceiver, intentFilter);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        initDates();
        // 注册widget添加成功通知
        registerWidgetReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown mirrors onCreate: EventBus, presenter, then the widget receiver. The shared
        // images directory is also wiped on a background thread.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDestroyView();
        }
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                AppUtils.deleteRecursively(AppUtils.getShareDirectory().getAbsolutePath());
            }
        });
        // 反注册widget添加成功通知
        unregisterWidgetReceiver();
    }

    /**
     * When the header is reported detached and the five-elements view has scrolled above the
     * screen, the title is pinned fully hidden, since onScrolled stops adjusting it while
     * detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeaderDetach(BooleanHolder event) {
        headerDetached = event.value;
        if (titleLayout != null && headerDetached && wuXingView != null && wuXingView.getTop() < 0) {
            titleLayout.setTranslationY(-stickyOffset);
        }
    }

    /**
     * Showing a hidden tab counts as a new exposure and sends the same two events as
     * onViewInflated.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatisticHelper.reportEvent("黄历tab页-曝光");
            // 曝光埋点
            StatisticsReporter.reportSimple("almanacTabShow");
        }
    }

    /**
     * The sensor listener lives only between onResume and onPause, so the compass stops updating
     * while the fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager != null && rotationSensor != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Handles a payment result tied to value 5 of page-down with an amount of 0. It reads
     * "huangli_trans_pos" from the order's custom JSON and opens that translation entry. A missing
     * key or malformed JSON is caught and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayOrder order) {
        PayExtra payExtra = order.getExtra();
        if (payExtra == null) {
            return;
        }

        if (detailView != null && payExtra.getPageDown() == 5
                && order.getAmount() == 0) {
            try {
                String extra = payExtra.getCustomExtra();
                if (extra != null) {
                    JSONObject jsonObject = new JSONObject(extra);
                    int pos = jsonObject.getInt("huangli_trans_pos");
                    detailView.openHuangLiTrans(pos);
                }
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * Scrolls to the top only when the list is not already there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTopChanged(Tab event) {
        scrollToTopIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sensorManager != null && rotationSensor != null) {
            // SENSOR_DELAY_FASTEST delivers events as often as the hardware allows;
            // onSensorChanged filters out small changes.
            sensorManager.registerListener(this,
                    rotationSensor,
                    SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    /**
     * Holds the negated heading last applied to the compass, so adding a new reading gives the
     * change since then.
     */
    private float lastSensorValue = 0;

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float value = event.values[SensorManager.DATA_X];
            // Skips updates under one degree. For example, if 90 was last applied, the stored
            // value is -90, and a new reading of 90.5 gives |−90 + 90.5| = 0.5, which is ignored,
            // while 92 gives 2 and rotates the compass.
            if (Math.abs(lastSensorValue + value) < 1f) {
                return;
            }
            // The compass view is rotated opposite to the heading so it keeps pointing the same
            // way as the device turns. detailView is not null-checked here.
            detailView.setCompassRotation(-value);
            lastSensorValue = -value;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Leaving the tab re-arms the show report, marks the tab as seen so pending five-elements
     * scrolls can run, and notifies the task dispatcher for tab id "8".
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        launchReported = false;
        notFirstTime();
        TaskHandlerDispatcher.dispatchEvent(getContext(), "8", -1);
    }

    /**
     * Ads reload only on visits after the first; the first visit gets its ads from the initial
     * fetch.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!isFirstShow()) {
            refreshAds();
        }
        TaskGate.INSTANCE.showMessage("8", getContext());
        ActionReporter.INSTANCE.reportAction(30, null);
        if (!launchReported) {
            reportAlmanacShow();
            launchReported = true;
        }
        // The widget prompt flag is consumed before the other checks, so the dialog is offered at
        // most once per time the flag is set. It also needs the widget switch on and the widget
        // count check to pass.
        if (AppWidgetPrefs.INSTANCE.isHuangliEnabled()) {
            AppWidgetPrefs.INSTANCE.setHuangliEnabled(false);
            if (SwitchPreferences.isAppWidgetSwitchOn() && AppWidgetPrefs.INSTANCE.checkHuangliWidgetCount()) {
                showAddWidgetDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVipLevelUpdate(EmptyMarkerC event) {
        if (!isAdded()) {
            return;
        }
        refreshAds();
    }

    public void setBackTodayVisibility(int visibility) {
        if (backTodayView != null) {
            backTodayView.setVisibility(visibility);
        }
    }

    /**
     * Both setters ignore calls made before initViews or after a failed inflate.
     */
    public void setTitleDate(String date) {
        if (titleDateView != null) {
            titleDateView.setText(date);
        }
    }

    /**
     * Scrolls to the top before asking the detail view to share, and any exception from the share
     * is swallowed.
     */
    public void onShareClick() {
        if (detailView != null) {
            try {
                scrollToTopIfNeeded();
                detailView.shareHuangLi();
                StatisticHelper.reportEvent("黄历tab页-分享-点击");
            } catch (Exception e) {

            }
        }
    }

    /**
     * Fills the top lunar line, the solar term label (hidden when the term is empty) and a
     * formatted summary line. The format receives its five arguments in the order zhengGong,
     * suici, wuxingju, appointGod, jieQiTime.
     */
    @Override
    public void preExecute(String lunar, String jieQi, String zhengGong, String wuxingju, String appointGod, String suici, String jieQiTime) {
        lunarView.setText(lunar);
        if (!TextUtils.isEmpty(jieQi)) {
            jieQiView.setVisibility(View.VISIBLE);
            jieQiView.setText(jieQi);
        } else {
            jieQiView.setVisibility(View.GONE);
        }
        huangLiView.setText(AppContextHolder.getAppContext().getString(R.string.huangli_format_suici, zhengGong, suici, wuxingju, appointGod, jieQiTime));
    }

    @Override
    public void scrollToWuXingChuanYi() {
        // Position 0 is the first header (the wu-xing view), which precedes the detail view at
        // position 1 in setupRecyclerAdapter. The 113 dp offset leaves room for the title bar.
        layoutManager.scrollToPositionWithOffset(0, DimenUtils.dpToPx(113));
        // The request is cleared after one scroll so later data refreshes do not scroll again.
        scrollTarget = null;
    }

    /**
     * Position 0 is scrolled to smoothly; any other position jumps with its top aligned to the
     * list top. Negative positions and a missing list are ignored.
     */
    private void scrollToPos(int pos) {
        if (pos < 0) {
            return;
        }
        if (layoutManager != null && recyclerView != null) {
            if (pos != 0) {
                layoutManager.scrollToPositionWithOffset(pos, 0);
            } else {
                recyclerView.smoothScrollToPosition(pos);
            }
        }
    }

    /**
     * Sends the almanac show event at most once per visible period, and only when an event source
     * is recorded.
     */
    private void reportAlmanacShow() {
        String source = HomeActivity.getEventSource();
        if (TextUtils.isEmpty(source)) {
            return;
        }
        String anotherWay = "anotherWay";
        // For the "anotherWay" source the event is sent when the almanac tab is disabled, or when
        // it is enabled and the host activity's indicator is 8.
        if ("anotherWay".equals(source)) {
            if (TabManager.isHuangLiTabEnabled()) {
                if (activity instanceof HomeActivity
                        && ((HomeActivity) activity).getTabIndicator() == 8) {
                    StatisticsReporter.reportWithParams("almanacPage_Show", AnalyticsEvents.sourceParams(source));
                }
            } else {
                StatisticsReporter.reportWithParams("almanacPage_Show", AnalyticsEvents.sourceParams(source));
            }
        } else {
            // For any other source the event is sent only if the current indicator is 8 and has
            // changed. The last indicator is then synced, and the source becomes "launcher" on a
            // cold start or "anotherWay" otherwise, so the next report takes the branch above.
            if (HomeActivity.getCurrentIndicator() == 8 && HomeActivity.hasIndicatorChanged()) {
                HomeActivity.syncLastIndicator();
                StatisticsReporter.reportWithParams("almanacPage_Show", AnalyticsEvents.sourceParams(source));
                HomeActivity.setEventSource(CalendarTabFragment.isColdStart() ? "launcher" : anotherWay);
            }
        }
    }
}

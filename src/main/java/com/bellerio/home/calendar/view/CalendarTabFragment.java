/*
 * Runs the home calendar tab. A month grid pages through an endless three-page pager and sits as a
 * list header above a scrolling list of cards that CalendarTabPresenter fetches. The selected day
 * is held in selectedCalendar, while the visible month comes from selectedPageOffset. Because of
 * that split, updatePagerIndex or onPageChangedIndex must run before updateWeeksData can hand the
 * right months to the three week adapters. The grid's scroll offset drives a floating one-week
 * strip and snaps the grid open or collapsed when a drag ends. Broadcasts, EventBus events and
 * OnlineTimer ticks all feed back into refreshHeader and the card binders.
 */
package com.bellerio.home.calendar.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.init.AppContextHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bellerio.R;
import com.bellerio.event2.FlagBox;
import com.bellerio.event2.Knob;
import com.bellerio.event2.EmptyMarkerC;
import com.bellerio.event2.Glyph;
import com.bellerio.event2.Spacer;
import com.bellerio.event2.Badge;
import com.bellerio.activity.AllEventsActivity;
import com.bellerio.activity.TabShellActivity;
import com.bellerio.adapter.CalendarPagerAdapter;
import com.bellerio.adapter.InfinitePagerAdapter;
import com.bellerio.adapter.SimpleWeeksAdapter;
import com.bellerio.analytics.AnalyticsEvents;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.appwidget.AddAppWidgetHelper;
import com.bellerio.appwidget.FortuneAppWidget;
import com.bellerio.appwidget.FullCalendarAppWidget;
import com.bellerio.appwidget.HuangLiAppWidget;
import com.bellerio.appwidget.MixAppWidget;
import com.bellerio.appwidget.SimpleCalendarAppWidget;
import com.bellerio.appwidget.WeatherAppWidget;
import com.bellerio.data.AdCalendarCache;
import com.bellerio.data.CalendarDayCache;
import com.bellerio.data.CalendarItemStyle;
import com.bellerio.data.UserInformationStore;
import com.bellerio.data.XqlmDataManager;
import com.bellerio.database.entity.AdCalendarBase;
import com.bellerio.database.entity.AdImageEntity;
import com.bellerio.databinding.CalendarTabFragmentLayoutBinding;
import com.bellerio.utils.RomUtils;
import com.bellerio.event.DayEventCache;
import com.bellerio.festival.FestivalDetailActivity;
import com.bellerio.festival.FestivalHelper;
import com.bellerio.holiday.HolidayManager;
import com.bellerio.home.CacheHelper;
import com.bellerio.home.HomeActivity;
import com.bellerio.home.OnlineTimer;
import com.bellerio.home.adcorner.AdCornerCache;
import com.bellerio.home.adcorner.UserInfoLoader;
import com.bellerio.home.base.binder.BaseItemBinder;
import com.bellerio.home.base.binder.BottomTabBinder;
import com.bellerio.home.base.binder.MobAdBinderType1A;
import com.bellerio.home.base.binder.MobAdBinderType1B;
import com.bellerio.home.base.binder.MobAdBinderType1C;
import com.bellerio.home.base.binder.MobAdBinderType2;
import com.bellerio.home.base.binder.MobAdBinderType3;
import com.bellerio.home.base.model.MobInfoAdModel;
import com.bellerio.home.base.model.ModelUtils;
import com.bellerio.home.calendar.presenter.CalendarTabPresenter;
import com.bellerio.home.calendar.view.adapter.RecyclerBannerIndicatorAdapter;
import com.bellerio.home.calendar.view.adapter.ViewPagerBannerAdapter;
import com.bellerio.home.calendar.view.adapter.ViewPagerBannerTransformer;
import com.bellerio.home.calendar.view.appropriate.ApprAdapter;
import com.bellerio.home.calendar.view.appropriate.AppropriateItem;
import com.bellerio.home.calendar.view.binder.HuangLiCardBinder;
import com.bellerio.home.calendar.view.binder.MallCardBinder;
import com.bellerio.home.calendar.view.binder.SingleFestivalBinder;
import com.bellerio.home.calendar.view.binder.SingleToolsBinder;
import com.bellerio.home.calendar.view.pull.CalendarPullLayout;
import com.bellerio.home.ui.fragment.BaseTabFragment;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.entity.base.VerData;
import com.bellerio.http.entity.tab.CalendarTabEntity;
import com.bellerio.notification.NotiPermGuideManager;
import com.bellerio.notification.NotificationHelper;
import com.bellerio.permission.PermissionHelper;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.LinkRouter;
import com.bellerio.utils.ListUtils;
import com.bellerio.utils.NoOpCompletableObserver;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.TimeFormatUtils;
import com.bellerio.utils.preferences.AdSwitchPreferences;
import com.bellerio.utils.preferences.AppWidgetPrefs;
import com.bellerio.utils.preferences.CalendarPrefs;
import com.bellerio.utils.preferences.CommonSwitchStore;
import com.bellerio.utils.preferences.PermissionPreferences;
import com.bellerio.utils.preferences.SwitchPreferences;
import com.bellerio.view.AdSideIconView;
import com.bellerio.view.AlertTimePicker;
import com.bellerio.view.CommonDialog;
import com.bellerio.view.ContentDialog;
import com.bellerio.view.FloatingAdLayout;
import com.bellerio.view.FloatingGuideLayout;
import com.bellerio.view.InfiniteViewPager;
import com.bellerio.view.LayoutDialog;
import com.bellerio.view.MainFloatWeekView;
import com.bellerio.view.MaskableImageView;
import com.bellerio.view.MeasureListView;
import com.bellerio.view.WeekHeaderView;
import com.bellerio.weather.WeatherIconHelper;
import com.bellerio.widget.motto.MottoLayout;
import com.bellerio.widget.multitype.HeaderProvider;
import com.bellerio.widget.multitype.MultiTypeAdapter;
import com.galdetix.permissionsdk.bean.PermissionRequest;
import com.galdetix.permissionsdk.callback.IPermissionCallback;
import com.galdetix.permissionsdk.callback.IPermissionCheckCallback;
import com.rj.util.runtime.ThreadUtils;
import com.rj.util.ToastUtils;
import com.rj.util.statistic.StatisticHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own pager listener, day-selection listener, throttled click target and
 * OnlineTimer observer, so every one of those callbacks reads and writes the same selection and
 * scroll fields declared below.
 */
public class CalendarTabFragment extends BaseTabFragment implements
        ICalendarTabView, ViewPager.OnPageChangeListener, SimpleWeeksAdapter.OnSelectedDayListener,
        OnLimitClickListener, Observer {
    /**
     * Stored as the keyword when the user deselects one, so the preference holds this literal text
     * rather than an empty value. handleAppropriateData auto-selects the first keyword only for an
     * empty stored value, so this text suppresses that.
     */
    public static final String NULL_TEXT = "null";
    /**
     * MODE_APPROPRIATE shows the keyword row and makes headerHeight the sum of two dimens.
     * MODE_NORMAL hides the row and clears selectedAppropriate. The mode is persisted through
     * CalendarPrefs in setCalendarMode.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_APPROPRIATE = 1;
    /**
     * Message posted when the month pager settles. onHandleMessage answers it with refreshHeader,
     * and onPageScrollStateChanged removes any pending copy first.
     */
    private static final int MSG_PAGE_SETTLE = 101010;
    private static final int DIALOG_STYLE_EXIT = 3;
    private static final int DEFAULT_MODE = MODE_NORMAL;
    /**
     * Delay between scrolling the list to the top and paging to a day tapped in another month,
     * used in onSelectedDayChanged.
     */
    private static final long SCROLL_DELAY_MS = 150L;
    /**
     * Static, so it counts onSupportVisible calls across every instance. isColdStart reports true
     * only while it is still zero.
     */
    private static int visitCount;
    View bottomDivider;
    View shareBgView;
    RelativeLayout appropriateLayout;
    private RecyclerView appropriateRecycler;
    private WeekHeaderView weekHeaderView;
    private LinearLayout weekHeaderLayout;
    private InfiniteViewPager calendarPager;
    /**
     * Re-read from settings in refreshHeader and resetToToday, so a week-start change made
     * elsewhere takes effect on the next redraw.
     */
    private int firstDayOfWeek;
    private CalendarCardContainer cardContainer;
    /**
     * Delay before MSG_PAGE_SETTLE fires after the pager goes idle: 140 ms when CalendarUtils
     * reports an old version, otherwise 40 ms.
     */
    private long scrollDuration;
    private ApprAdapter appropriateAdapter;
    /**
     * The day that raw pager index 0 stands for. onResume and the time broadcasts compare it with
     * the clock to detect a new day.
     */
    private Calendar todayCalendar;
    /**
     * Month index of today from CalendarUtils.getMonthIndex. Adding it to a raw page index gives
     * the absolute month offset that getDateAfterMonths expects.
     */
    private int todayPosition;
    /**
     * Absolute pager item last applied. onPageSelected ignores a selection equal to it, so a
     * setCurrentItem to the current page does no second refresh.
     */
    private int pagerCurrentIndex;
    private Calendar selectedCalendar;
    /**
     * Which of the three recycled pages is current, as returned by getRealPosition.
     * updateWeeksData fills the other slots relative to it, modulo 3.
     */
    private int adapterSlot;
    /**
     * Absolute month offset of the visible page. It can differ from selectedCalendar's month when
     * the user swipes without tapping a day.
     */
    private int selectedPageOffset;
    private View guideSlideDownView;
    private MainFloatWeekView floatWeekView;
    /**
     * Set once in initCalendarPages. updateWeeksData does nothing before it, and onResume resets
     * to today only after it.
     */
    private boolean isCalendarInitialized;
    /**
     * Set by a non-animated selectDate, so the next onPageSelected refreshes the header at once
     * instead of animating the title arrow. It is cleared when consumed.
     */
    private boolean isDateJumpSilent;
    private View titleContainer;
    private TextView titleDateText;
    private MaskableImageView titleArrowIcon;
    private AdSideIconView sideIconView;
    private View backTodayView;
    private CalendarPullLayout pullLayout;
    private MottoLayout mottoLayout;
    /**
     * Built once in initAnimatorsAndDimens and retargeted at the title arrow on every month slide.
     */
    private ObjectAnimator alphaAnimator;
    private View homeMenuRedDot;
    private RelativeLayout homeMenuLayout;
    private CommonDialog exitDialog;
    /**
     * Day events shared by all three week adapters and the floating week. refreshAsync reloads it
     * off the main thread.
     */
    private DayEventCache eventProvider;
    private int floatWeekHeight;
    /**
     * Scroll offset, in pixels, at which the grid counts as collapsed: (weeks in month − 1) × row
     * height − headerHeight. It is recomputed by calculateFloatWeekViewParams.
     */
    private int headerThreshold;
    /**
     * Scroll offset past which the floating week strip appears: (getWeekOfYear value − 1) × row
     * height − headerHeight.
     */
    private int floatTriggerOffset;
    private int weekRowHeight;
    /**
     * Height of the week header, plus the keyword row in MODE_APPROPRIATE. It is the top margin of
     * both cardContainer and floatWeekView.
     */
    private int headerHeight;
    /**
     * Negated top of cardContainer, updated in onScrolled. alignCalendarScroll and refreshCalendar
     * read it to decide snap distances.
     */
    private int scrollOffset;
    private HuangLiCardBinder huangLiBinder;
    private CalendarRecyclerView mainRecycler;
    private long lastUpdateSecond;
    /**
     * Cleared when the tab goes invisible, so checkPendingJump runs once per visible stretch.
     */
    private boolean hasShownOnce;
    private ContentDialog loginGuideDialog;
    /**
     * Volatile because refreshCalendar writes it on an io thread and then reads it on the main
     * thread. onResume also clears it.
     */
    private volatile boolean isDataRefreshed;
    private CalendarTabFragmentLayoutBinding binding;
    private CalendarOperateContainer operateContainer;
    private UserInfoLoader bannerController;
    private FloatingAdLayout floatingAdLayout;
    private FloatingGuideLayout floatingGuideLayout;
    private MobAdBinderType1B mallBinder;
    private MobAdBinderType1C adBinder;
    private MobAdBinderType2 festivalBinder;
    private MultiTypeAdapter cardAdapter;
    private MobAdBinderType1A toolsBinder;
    private CalendarTabPresenter presenter;
    private MobAdBinderType3 eventBinder;
    private LinearLayoutManager layoutManager;
    /**
     * One list view and one adapter per recycled pager page. Both are created together in
     * initCalendarPages, so index i of each belongs to the same page.
     */
    private List<ListView> weekListViews = new ArrayList<>(3);
    private SimpleWeeksAdapter[] weekAdapters = new SimpleWeeksAdapter[3];
    /**
     * Guards refreshAsync so only one event reload runs at a time.
     */
    private boolean isFetchingEvents = false;
    /**
     * When its first element is true, onBackPressedSupport swallows back before any other
     * handling.
     */
    private boolean[] backPressConsumed = {false};
    /**
     * Set when the list goes idle. It becomes false when the container's top equals headerHeight
     * (grid open) and true once it is collapsed by at least headerThreshold. In between it keeps
     * its last value, which alignCalendarScroll uses to pick the snap direction.
     */
    private boolean isScrolledPastHeader = false;
    /**
     * Card indices are −1 until onFetchSuccess finds the huangli and festival cards; the refresh
     * methods skip while they are negative. The indices exclude the two list headers, so
     * getHeaderCount is added before notifying.
     */
    private int cardPosition = -1;
    private int cardCount = -1;
    private int festivalPosition = -1;
    /**
     * Day highlight deferred while the grid header is scrolled out of the list. The idle branch of
     * the scroll listener applies it once the header is laid out again.
     */
    private Calendar pendingCalendar = null;
    /**
     * A single receiver handles system time broadcasts and app-internal refresh actions. It is
     * registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver dateReceiver = new BroadcastReceiver() {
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
                case "ADD_APP_WIDGET_ALL_BROADCAST_ACTION":
                    // The toast is posted to the main thread explicitly.
                    ThreadUtils.runOnMainThread(() -> ToastUtils.showResource(R.string.related_user_add_success));
                    break;
                case "android.intent.action.DATE_CHANGED":
                case "android.intent.action.TIME_SET":
                case "android.intent.action.TIME_TICK":
                    // TIME_TICK arrives every minute, so most ticks stop at this comparison. Only
                    // a tick after the day rolls over, or a clock change to another day, refreshes
                    // weather and jumps back to today.
                    if (!CalendarUtils.isSameDay(Calendar.getInstance(), todayCalendar)) {
                        WeatherIconHelper.INSTANCE.refreshWeather();
                        resetToToday();
                        persistSelectedDate();
                    }
                    break;
                case "action_refresh_main_view_calendar2345":
                    // Thresholds are recomputed before refreshHeader, so the redrawn grid and the
                    // floating strip use the same row height and week start.
                    calculateFloatWeekViewParams();
                    refreshHeader();
                    break;
                case "action_city_db_updated_calendar2345":
                    refreshLocationCard();
                    break;
                case "action_update_fortune_calendar2345": {
                    refreshFortuneCard();

                    // A fortune change also sends refresh broadcasts to the two widgets that show
                    // fortune, then refreshes the resident notification and the motto layout.
                    Intent fortuneIntent = new Intent(activity, FortuneAppWidget.class);
                    fortuneIntent.setAction("com.bellerio.fortune.appwidget.REFRESH");
                    activity.sendBroadcast(fortuneIntent);

                    Intent mixIntent = new Intent(activity, MixAppWidget.class);
                    mixIntent.setAction("com.bellerio.mix.appwidget.REFRESH");
                    activity.sendBroadcast(mixIntent);
                    NotificationHelper.refreshResidentNotification(context);
                    if (mottoLayout != null) {
                        mottoLayout.refreshFortune();
                    }
                    break;
                }
                case "action_reminder_event_info_changed_calendar2345":
                    // Changed reminders reload the day events in the background; the week adapters
                    // redraw when the reload completes.
                    refreshAsync(true);
                    NotificationHelper.refreshResidentNotification(context);
                    break;
                case "action_refresh_huangli_calendar2345":
                    refreshHuangLiItem();
                    NotificationHelper.refreshResidentNotification(context);
                    break;
                case "action_location_calendar2345":
                    if (mottoLayout != null) {
                        mottoLayout.bindTodayWeather();
                    }
                    refreshLocationCard();
                    NotificationHelper.refreshResidentNotification(context);
                    break;
                case "action_refresh_city_weather_calendar2345":
                    NotificationHelper.refreshResidentNotification(context);
                    if (mottoLayout != null) {
                        mottoLayout.bindTodayWeather();
                    }
                    break;
                case "action_refresh_city_name_calendar2345":
                    NotificationHelper.refreshResidentNotification(context);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Festival styling of grid, title and keyword row. setSpringFestivalStyle is the only writer
     * and returns early when the value is unchanged.
     */
    private boolean springFestivalStyle = false;
    /**
     * Null in normal mode. In MODE_APPROPRIATE it holds the stored keyword and is passed to every
     * week adapter and the floating week for highlighting.
     */
    private String selectedAppropriate = null;
    /**
     * Decides whether the mode chooser in onPrefetchChanged offers the second mode.
     */
    private boolean hasAppropriateData = false;
    /**
     * Image drawn into the grid cells. loadAdImage sets it asynchronously and clears it whenever
     * there is nothing to show.
     */
    private Bitmap adBitmap = null;
    private int calendarMode = 0;
    /**
     * Page currently shown in the add-widget dialog. It is reset to 0 each time the dialog opens
     * and mapped to a widget class on confirm.
     */
    private int widgetPageIndex = 0;
    /**
     * −1 means no first back press is pending.
     */
    private long lastBackPressTime = -1L;

    /**
     * Looks up the views, builds the pager container and both list headers, and wires the scroll,
     * touch and click listeners. It returns early without a view or activity. It reads
     * headerHeight for the container margin, so initAnimatorsAndDimens must have run first.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindViews(View view) {
        if (view == null || activity == null) {
            return;
        }
        pullLayout = (CalendarPullLayout) view.findViewById(R.id.calendar_pull_layout);
        mottoLayout = (MottoLayout) view.findViewById(R.id.motto_layout);
        guideSlideDownView = view.findViewById(R.id.ll_guide_slide_down);
        floatingAdLayout = (FloatingAdLayout) view.findViewById(R.id.floating_banner);
        floatingGuideLayout = (FloatingGuideLayout) view.findViewById(R.id.fgl_guide_slide_up);
        titleContainer = findRootViewById(R.id.calendar_title_container);
        activity.setClipPaddingView(titleContainer);

        shareBgView = view.findViewById(R.id.v_calendar_tab_share_bg);
        bottomDivider = view.findViewById(R.id.v_calendar_tab_bottom_divider);

        appropriateLayout = (RelativeLayout) view.findViewById(R.id.rl_tab_calendar_appropriate_layout);
        appropriateRecycler = (RecyclerView) view.findViewById(R.id.sv_tab_calendar_appropriate);
        weekHeaderLayout = (LinearLayout) view.findViewById(R.id.calendar_main_week_header_layout);
        weekHeaderView = (WeekHeaderView) view.findViewById(R.id.calendar_main_week_header_view);
        mainRecycler = (CalendarRecyclerView) view.findViewById(R.id.rv_tab_calendar_main);
        initAppropriateView();

        // This container holds calendarPager and becomes the second list header, with 7 dp padding
        // on each side.
        cardContainer = new CalendarCardContainer(activity);
        cardContainer.setPadding(DimenUtils.dpToPx(7.0F), 0, DimenUtils.dpToPx(7.0F), 0);
        // Any container callback drops festival styling; a month change also rebuilds the header.
        cardContainer.setMListener(isMonthChanged -> {
            setSpringFestivalStyle(false);
            if (isMonthChanged) {
                refreshHeader();
            }
        });
        // The pager is created in code, so initCalendarPages can only build pages after this
        // method has run.
        calendarPager = new InfiniteViewPager(getContext());
        cardContainer.addView(calendarPager);
        ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, headerHeight, 0, 0);
        cardContainer.setLayoutParams(param);
        operateContainer = new CalendarOperateContainer(activity);
        initCardAdapter();

        mainRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // At idle the side icon slides back in, the open or collapsed state is re-read,
                // and a deferred highlight is applied. Any other scroll state slides the icon out.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (null != sideIconView) {
                        sideIconView.slideIn(true);
                    }
                    if (cardContainer != null) {
                        int top = cardContainer.getTop();
                        // With headerHeight 40 and headerThreshold 360: a top of 40 means open
                        // (false), a top of −360 or lower means collapsed (true), and a top of
                        // −100 leaves the flag unchanged.
                        if (top == headerHeight) {
                            isScrolledPastHeader = false;
                            StatisticsReporter.onEvent("coveredCalendar_show");
                        } else if (-top >= headerThreshold) {
                            isScrolledPastHeader = true;
                        }
                    }
                    // A non-null first list position means the grid's week views exist, so the
                    // deferred day can be selected and redrawn now.
                    if (pendingCalendar != null && getTopHeaderView() != null) {
                        notifyWeeksChanged(pendingCalendar);
                        pendingCalendar = null;
                    }
                } else {
                    if (sideIconView != null) {
                        sideIconView.slideOut(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Overscroll is allowed only while the content moves up (dy > 0), and the first
                // such scroll hides the slide-up guide. Scrolling down turns overscroll off.
                if (dy > 0 && mainRecycler != null && mainRecycler.getOverScrollMode() !=
                        View.OVER_SCROLL_ALWAYS) {
                    mainRecycler.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                    if (floatingGuideLayout.getVisibility() == View.VISIBLE) {
                        floatingGuideLayout.setVisibility(View.GONE);
                    }
                } else if (dy < 0 && mainRecycler != null && mainRecycler.getOverScrollMode() !=
                        View.OVER_SCROLL_NEVER) {
                    mainRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
                }
                if (weekHeaderLayout == null || floatWeekView == null) {
                    return;
                }
                View firstVisibleView = getTopHeaderView();
                // If position 0 is not laid out, the whole grid is off screen, so the week header
                // and floating strip are pushed fully above the top.
                if (cardContainer == null || firstVisibleView == null) {
                    weekHeaderLayout.setTranslationY(-headerHeight);
                    floatWeekView.setTranslationY(-(headerHeight + floatWeekHeight));
                    return;
                }
                // With 5 weeks, row height 100 and headerHeight 40, headerThreshold is 360; a
                // getWeekOfYear value of 3 gives floatTriggerOffset 160. An offset of 100 hides
                // the strip, 250 shows it in place, and 400 shifts the strip and week header by
                // −40 so they leave with the grid.
                scrollOffset = -cardContainer.getTop();
                if (scrollOffset <= floatTriggerOffset) {
                    if (floatWeekView.getVisibility() != View.GONE) {
                        floatWeekView.setVisibility(View.GONE);
                    }
                    weekHeaderLayout.setTranslationY(0);
                } else {
                    if (scrollOffset < headerThreshold) {
                        if (floatWeekView.getVisibility() != View.VISIBLE) {
                            floatWeekView.setVisibility(View.VISIBLE);
                        }
                        floatWeekView.setDrawLine(true);
                        floatWeekView.setTranslationY(0);
                        weekHeaderLayout.setTranslationY(0);
                    } else {
                        if (floatWeekView.getVisibility() != View.VISIBLE) {
                            floatWeekView.setVisibility(View.VISIBLE);
                        }
                        floatWeekView.setDrawLine(true);
                        floatWeekView.setTranslationY(headerThreshold - scrollOffset);
                        weekHeaderLayout.setTranslationY(headerThreshold -
                                scrollOffset);
                    }
                }
            }
        });
        mainRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger up or cancel it waits 50 ms, then snaps the grid. Returning false
                // leaves the event to the recycler, so normal scrolling still works.
                if (event != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            alignCalendarScroll();
                        }
                    }, 50L);
                }
                return false;
            }
        });

        titleDateText = (TextView) view.findViewById(R.id.tv_title_date);
        titleArrowIcon = (MaskableImageView) view.findViewById(R.id.iv_title_date);
        titleArrowIcon.setColorMaskEnable(true);
        titleArrowIcon.setColorStateList(DimenUtils.createColorStateList(0, Color.parseColor("#73E04f4c")));
        titleArrowIcon.setImageResource(R.drawable.main_icon_arrow);
        backTodayView = view.findViewById(R.id.iv_title_back_today);
        // Both title targets are throttled through LimitClickWrapper and land in onClick, which
        // dispatches by view id.
        view.findViewById(R.id.ll_title_date).setOnClickListener(new LimitClickWrapper(this));
        backTodayView.setOnClickListener(new LimitClickWrapper(this));

        floatWeekView = (MainFloatWeekView) view.findViewById(R.id.calendar_main_floating_view);
        // The floating week starts one row above its slot and stays hidden until onScrolled brings
        // it in.
        floatWeekView.setTranslationY(-weekRowHeight);
        floatWeekView.setClickable(true);
        floatWeekView.setOnSelectedDayListener(this);
        floatWeekView.setOnHorizontalSlidelListener(() -> ToastUtils.showResource(R.string.calendar_style_week_slide_tip));

        sideIconView = (AdSideIconView) view.findViewById(R.id.calendar_main_float_view);
        sideIconView.setPageFrom(1);
        // Expanding the pull layout loads motto data and hides the slide-down guide for good.
        pullLayout.setPullLayoutExpandListener(() -> {
            if (mottoLayout != null) {
                mottoLayout.loadData(1);
            }
            guideSlideDownView.setVisibility(View.GONE);
        });
        mottoLayout.setOnMottoViewListener(new MottoLayout.OnMottoViewListener() {
            @Override
            public void onPrepared() {
            }

            @Override
            public void backToHome(boolean immediately) {
                // backToHome(immediately) maps to refresh(!immediately).
                pullLayout.refresh(!immediately);
            }
        });
        // Registers for OnlineTimer ticks handled in update; onDestroy removes the observer.
        OnlineTimer.INSTANCE.addObserver(this);

        homeMenuLayout = (RelativeLayout) view.findViewById(R.id.rl_home_menu);
        homeMenuRedDot = view.findViewById(R.id.v_home_menu_red_dot);
        // The red dot stays until the menu popup is dismissed once; that dismissal is persisted in
        // CalendarPrefs.
        homeMenuRedDot.setVisibility(CalendarPrefs.INSTANCE.isHomeMenuClicked() ? View.GONE : View.VISIBLE);
        if (SwitchPreferences.INSTANCE.isCustomCalendarOn()) {
            homeMenuLayout.setVisibility(View.VISIBLE);
            homeMenuLayout.setOnClickListener(new LimitClickWrapper(this));
        } else {
            homeMenuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the card list. Two header providers come first, then binders keyed by item class.
     * The header order fixes positions: 0 is operateContainer, 1 is the calendar container, and
     * cards start at getHeaderCount.
     */
    private void initCardAdapter() {
        layoutManager = new LinearLayoutManager(getContext());
        mainRecycler.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged rebinds rows in place without the default
        // crossfade.
        mainRecycler.setItemAnimator(null);
        cardAdapter = new MultiTypeAdapter();
        HeaderProvider operateContainerHeaderViewBinder = new HeaderProvider() {
            @Override
            protected View onCreateHeaderView(LayoutInflater inflater, ViewGroup parent) {
                return operateContainer;
            }
        };
        cardAdapter.addHeaderProvider(operateContainerHeaderViewBinder);
        HeaderProvider cardContainerHeaderViewBinder = new HeaderProvider() {
            @Override
            protected View onCreateHeaderView(LayoutInflater inflater, ViewGroup parent) {
                return cardContainer;
            }
        };
        cardAdapter.addHeaderProvider(cardContainerHeaderViewBinder);

        // An existing huangLiBinder is reused, so refresh calls keep reaching the binder that this
        // adapter holds.
        if (huangLiBinder == null) {
            huangLiBinder = new HuangLiCardBinder();
        }
        huangLiBinder.setActivity(getActivity());
        cardAdapter.register(CalendarTabEntity.CardHuangLi.class, huangLiBinder);
        festivalBinder = new MobAdBinderType2();
        eventBinder = new MobAdBinderType3();
        adBinder = new MobAdBinderType1C();
        adBinder.loadAd(activity, "YOUR_AD_SLOT_ID");
        mallBinder = new MobAdBinderType1B();
        toolsBinder = new MobAdBinderType1A();
        // MobInfoAdModel items go to one of five binders chosen by ad id, with MobAdBinderType2
        // when no branch matches.
        cardAdapter.register(MobInfoAdModel.class)
                .to(festivalBinder, eventBinder, adBinder, mallBinder, toolsBinder)
                .withClassLinker(item -> {
                    if ("".equals(item.getAdId())) {
                        return MobAdBinderType1C.class;
                    } else if ("".equals(item.getAdId())) {
                        return MobAdBinderType1B.class;
                    } else if ("".equals(item.getAdId())) {
                        return MobAdBinderType1A.class;
                    } else if ("".equals(item.getAdId())) {
                        return MobAdBinderType3.class;
                    }
                    return MobAdBinderType2.class;
                });
        BaseItemBinder mallItemBinder = new MallCardBinder();
        mallItemBinder.setPageName("index_fortune_artware_card");
        cardAdapter.register(CalendarTabEntity.CardMall.class, mallItemBinder);
        BaseItemBinder singleFestivalBinder = new SingleFestivalBinder();
        singleFestivalBinder.setActivity(getActivity());
        cardAdapter.register(CalendarTabEntity.FestivalData.class, singleFestivalBinder);
        BaseItemBinder singleToolsBinder = new SingleToolsBinder();
        singleToolsBinder.setActivity(getActivity()).setPageName("index_single_tools_card");
        cardAdapter.register(CalendarTabEntity.ToolsEntity.class, singleToolsBinder);
        cardAdapter.register(ModelUtils.class, new BottomTabBinder());
        // Starts with a single ModelUtils item bound by BottomTabBinder, so the list has content
        // before the first fetch. onFetchSuccess replaces the items.
        List cardItems = new ArrayList();
        cardItems.add(new ModelUtils());
        cardAdapter.setItems(cardItems);
        mainRecycler.setAdapter(cardAdapter);
    }

    /**
     * Builds the horizontal keyword row. Selecting a chip stores its keyword and deselecting
     * stores NULL_TEXT; either way refreshCurrentPage redraws the current month with the new
     * highlight. The statistics event is sent only for a non-empty keyword.
     */
    private void initAppropriateView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        appropriateRecycler.setLayoutManager(layoutManager);
        appropriateAdapter = new ApprAdapter((appropriate, isSelected) -> {
            if (isSelected) {
                selectedAppropriate = appropriate;
            } else {
                selectedAppropriate = NULL_TEXT;
            }
            CalendarPrefs.INSTANCE.setAppropriateKeyword(selectedAppropriate);
            refreshCurrentPage();
            if (!TextUtils.isEmpty(appropriate)) {
                StatisticHelper.reportEvent("择吉日历顶部-##-点击".replace("##", appropriate));
            }
        }, activity);
        appropriateRecycler.setAdapter(appropriateAdapter);
    }

    /**
     * Must run again whenever the selected day, week start, row height or headerHeight changes. It
     * skips until the fragment is added and the floating view and selection exist. Row and strip
     * heights are re-read each time.
     */
    private void calculateFloatWeekViewParams() {
        if (!isAdded()) {
            return;
        }
        if (floatWeekView == null || selectedCalendar == null) {
            return;
        }
        weekRowHeight = DimenUtils.getCalendarRowHeight(activity);
        floatWeekHeight = floatWeekView.getFloatWeekViewHeight();
        headerThreshold = (CalendarUtils.getWeekCountInMonth(selectedCalendar.getTimeInMillis(),
                firstDayOfWeek) - 1) * weekRowHeight - headerHeight;
        floatTriggerOffset = (CalendarUtils.getWeekOfYear(activity,
                selectedCalendar) - 1) * weekRowHeight - headerHeight;
    }

    /**
     * Runs in onCreate, before any views exist. It fixes today, the month index, row and header
     * heights and the animators. The selection is created here only if parseIntent has not already
     * set one.
     */
    private void initAnimatorsAndDimens() {
        scrollDuration = CalendarUtils.isOldVersion(activity) ? 140L : 40L;
        firstDayOfWeek = CalendarUtils.getWeekStartSetting(activity);
        todayCalendar = Calendar.getInstance();
        todayPosition = CalendarUtils.getMonthIndex(todayCalendar);
        // A date that parseIntent gave before the tab was added stays selected.
        if (selectedCalendar == null) {
            selectedCalendar = Calendar.getInstance();
        }
        alphaAnimator = new ObjectAnimator();
        alphaAnimator.setDuration(1000L);
        alphaAnimator.setPropertyName("alpha");
        // The arrow's alpha dips and recovers twice over one second (0.45 → 1 → 0.6 → 1) as a cue
        // that the month changed.
        alphaAnimator.setFloatValues(0.45F, 1.0F, 0.6F, 1.0F);
        eventProvider = new DayEventCache();
        weekRowHeight = DimenUtils.getCalendarRowHeight(activity);
        // The header height comes from a dimen, or 0 when no resources are available;
        // setCalendarMode later overrides it per mode.
        if (AppContextHolder.getContext().getResources() != null) {
            headerHeight = AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.calendar_main_week_header_height);
        } else {
            headerHeight = 0;
        }
        bannerController = new UserInfoLoader(getContext());
    }

    /**
     * Creates three list views, each with its own adapter, wraps them in CalendarPagerAdapter and
     * InfinitePagerAdapter, and opens on the selected month. The flag is set first so later calls
     * return at once. It also returns while calendarPager is null, so bindViews must run before
     * it.
     */
    private void initCalendarPages() {
        if (isCalendarInitialized || activity == null || calendarPager == null) {
            return;
        }
        isCalendarInitialized = true;
        // The start page is the months-between value from today to the selected day, so a date
        // passed in before creation opens on its own month.
        int initialIndex = CalendarUtils.monthsBetween(todayCalendar.getTimeInMillis(),
                selectedCalendar.getTimeInMillis());
        for (int i = 0; i < 3; i++) {
            ListView sharedListView = new MeasureListView(activity);
            sharedListView.setVerticalScrollBarEnabled(false);
            sharedListView.setDivider(null);
            sharedListView.setDividerHeight(0);
            sharedListView.setSelector(android.R.color.transparent);
            sharedListView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            sharedListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            weekListViews.add(sharedListView);

            SimpleWeeksAdapter adapter = new SimpleWeeksAdapter(activity, todayCalendar, null);
            adapter.setOnSelectedDayListener(this);
            adapter.setShowHoliday(true);
            weekAdapters[i] = adapter;
            sharedListView.setAdapter(adapter);
        }

        CalendarPagerAdapter<ListView> basePagerAdapter =
                new CalendarPagerAdapter<>(weekListViews);
        InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(basePagerAdapter);

        calendarPager.setAdapterAt(infinitePagerAdapter, initialIndex);
        calendarPager.addOnPageChangeListener(this);
        // updatePagerIndex must run before updateWeeksData, which reads adapterSlot and
        // selectedPageOffset to fill the pages.
        updatePagerIndex(initialIndex);
        updateWeeksData();
        calendarPager.setCurrentItem(initialIndex);
    }

    /**
     * Maps a raw index (months from today) to the absolute pager item (offsetAmount + raw), its
     * slot, and the absolute month offset (raw + todayPosition). For example, todayPosition 1400
     * and raw −3 give offset 1397. Unlike onPageChangedIndex, no wrap is applied.
     */
    private void updatePagerIndex(int rawIndex) {
        if (calendarPager == null) {
            return;
        }
        pagerCurrentIndex = calendarPager.getOffsetAmount() + rawIndex;
        adapterSlot = calendarPager.getRealPosition(pagerCurrentIndex);
        selectedPageOffset = rawIndex + todayPosition;
    }

    /**
     * Called when the tab goes invisible: cancels a pending side-icon slide and pauses the
     * container's animation.
     */
    private void pauseAnimations() {
        if (sideIconView != null) {
            sideIconView.cancelPendingSlide();
        }
        if (cardContainer != null) {
            cardContainer.pauseAnimation();
        }
    }

    /**
     * Counterpart of pauseAnimations on becoming visible: reveals the side icon and resumes the
     * container animation.
     */
    private void resumeAdWidgets() {
        if (sideIconView != null) {
            sideIconView.reveal();
        }
        if (cardContainer != null) {
            cardContainer.resumeAnimation();
        }
    }

    /**
     * Called from onDestroy; it stops the container animation instead of pausing it.
     */
    private void releaseViews() {
        if (sideIconView != null) {
            sideIconView.cancelPendingSlide();
        }
        if (cardContainer != null) {
            cardContainer.stopAnimation();
        }
    }

    /**
     * Asks bannerController to load user info; onLazyLoad calls it after requesting tab data.
     */
    private void pauseBanner() {
        if (bannerController != null) {
            bannerController.loadUserInfo();
        }
    }

    // The operate container is the first header of the card list.
    private View getTopHeaderView() {
        // Returns null when position 0 is recycled or not yet laid out. Callers read null as "grid
        // header off screen" and defer work through pendingCalendar.
        if (layoutManager == null) {
            return null;
        }
        return layoutManager.findViewByPosition(0);
    }

    /**
     * Turns a card index into an adapter position by adding the header count. It returns null for
     * a negative index, a missing adapter or layout manager, or a card that is not on screen.
     */
    private View getCardViewAt(int index) {
        if (layoutManager != null && index >= 0) {
            if (cardAdapter != null) {
                return layoutManager.findViewByPosition(index + cardAdapter.getHeaderCount());
            }
        }
        return null;
    }

    /**
     * Built once after view inflation. Confirm goes straight to the base back handling, bypassing
     * this fragment's double-press logic.
     */
    private void initExitDialog() {
        exitDialog = new CommonDialog(activity, DIALOG_STYLE_EXIT);
        exitDialog.setButtonStyle(1);
        exitDialog.hideTitle();
        exitDialog.setContent(getString(R.string.calendar_exit_confirm));
        exitDialog.setConfirmText(getString(R.string.calendar_exit));
        exitDialog.setCancelText(getString(R.string.calendar_stay));
        exitDialog.setOnConfirmListener(dialog -> superOnBackPressed());
    }

    /**
     * Fills the three recycled pages so the current one holds the visible month and the neighbours
     * hold the months a swipe would reveal. For example, adapterSlot 1 and offset 10 give slot 1
     * month 10, slot 2 month 11 and slot 0 month 9.
     */
    private void updateWeeksData() {
        if (!isCalendarInitialized) {
            return;
        }
        Calendar baseCalendar = getSelectedCalendar();
        int baseMonth = baseCalendar.get(Calendar.MONTH);
        // At the last month, the next page wraps to the first month (February 1901) and the
        // previous page is November 2099, so the endless pager loops through the range.
        if (CalendarUtils.isMaxMonth(baseCalendar)) {
            Calendar temp = Calendar.getInstance();
            temp.set(2099, Calendar.DECEMBER, 1);
            weekAdapters[adapterSlot % weekAdapters.length]
                    .updateData(temp, firstDayOfWeek, baseMonth, selectedCalendar,
                            springFestivalStyle, selectedAppropriate, adBitmap, calendarMode);
            temp.set(1901, Calendar.FEBRUARY, 1);
            weekAdapters[(adapterSlot + 1) % weekAdapters.length]
                    .updateData(temp, firstDayOfWeek, baseMonth, selectedCalendar,
                            springFestivalStyle, selectedAppropriate, adBitmap, calendarMode);
            temp.set(2099, Calendar.NOVEMBER, 1);
            weekAdapters[(adapterSlot + 2) % weekAdapters.length]
                    .updateData(temp, firstDayOfWeek, baseMonth, selectedCalendar,
                            springFestivalStyle, selectedAppropriate, adBitmap, calendarMode);
        } else if (CalendarUtils.isMinMonth(baseCalendar)) {
            Calendar temp = Calendar.getInstance();
            temp.set(1901, Calendar.FEBRUARY, 1);
            weekAdapters[adapterSlot % weekAdapters.length]
                    .updateData(temp, firstDayOfWeek, baseMonth, selectedCalendar,
                            springFestivalStyle, selectedAppropriate, adBitmap, calendarMode);
            temp.set(1901, Calendar.MARCH, 1);
            weekAdapters[(adapterSlot + 1) % weekAdapters.length]
                    .updateData(temp, firstDayOfWeek, baseMonth, selectedCalendar,
                            springFestivalStyle, selectedAppropriate, adBitmap, calendarMode);
            temp.set(2099, Calendar.DECEMBER, 1);
            weekAdapters[(adapterSlot + 2) % weekAdapters.length]
                    .updateData(temp, firstDayOfWeek, baseMonth, selectedCalendar,
                            springFestivalStyle, selectedAppropriate, adBitmap, calendarMode);
        } else {
            for (int i = 0; i < weekAdapters.length; i++) {
                int targetSlot = (adapterSlot + i) % weekAdapters.length;
                int offset = selectedPageOffset + i;
                // The third slot from the current one holds the previous month, so swiping
                // backward lands on a filled page.
                if (i == weekAdapters.length - 1) {
                    offset = selectedPageOffset - 1;
                }
                if (weekAdapters[targetSlot] != null) {
                    weekAdapters[targetSlot]
                            .updateData(CalendarUtils.getDateAfterMonths(offset),
                                    firstDayOfWeek, baseMonth, selectedCalendar,
                                    springFestivalStyle, selectedAppropriate, adBitmap,
                                    calendarMode);
                }
            }
        }

        // The floating week redraws for the selected day with the same styling inputs as the grid.
        if (floatWeekView != null) {
            floatWeekView
                    .bindData(eventProvider, selectedCalendar, true, springFestivalStyle,
                            selectedAppropriate, adBitmap);
        }
    }

    /**
     * Runs after the event reload: gives every adapter the reloaded event source and redraws it.
     */
    private void refreshWeekAdapters() {
        for (SimpleWeeksAdapter adapter : weekAdapters) {
            if (adapter != null) {
                adapter.setEventSource(eventProvider);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Snaps the grid fully open or collapsed after a drag. With 5 weeks, row height 100 and
     * headerHeight 40, the maximum offset is 400. From open, an offset of 60 or less goes back to
     * open and anything below 360 collapses. From collapsed, an offset of 320 or less reopens and
     * anything below 360 collapses again.
     */
    private void alignCalendarScroll() {
        if (!isAdded()) {
            return;
        }
        if (getTopHeaderView() == null || cardContainer == null) {
            if (weekHeaderLayout != null) {
                weekHeaderLayout.setTranslationY(-headerHeight);
            }
            if (floatWeekView != null) {
                floatWeekView.setTranslationY(-(headerHeight + floatWeekHeight));
            }
            return;
        }
        if (mainRecycler == null) {
            return;
        }
        int weekCount = CalendarUtils.getWeekCountInMonth(selectedCalendar.getTimeInMillis(),
                firstDayOfWeek);
        int maxScrollOffset = (weekCount - 1) * weekRowHeight;
        if (isScrolledPastHeader) {
            if (scrollOffset <= maxScrollOffset - headerHeight * 2) {
                // A scroll of −scrollOffset − headerHeight leaves the container's top equal to
                // headerHeight, the fully open position.
                mainRecycler.smoothScrollBy(0, -scrollOffset - headerHeight);
            } else if (scrollOffset < maxScrollOffset - headerHeight) {
                // A scroll of maxScrollOffset − scrollOffset − headerHeight leaves scrollOffset
                // equal to headerThreshold, the collapsed position.
                mainRecycler.smoothScrollBy(0, maxScrollOffset - scrollOffset - headerHeight);
            }
        } else {
            if (scrollOffset <= weekRowHeight - headerHeight) {
                mainRecycler.smoothScrollBy(0, -scrollOffset - headerHeight);
            } else if (scrollOffset < maxScrollOffset - headerHeight) {
                mainRecycler.smoothScrollBy(0, maxScrollOffset - scrollOffset - headerHeight);
            }
        }
    }

    /**
     * Marks every adapter for a full refresh before redrawing, unlike notifyWeeksChanged, which
     * only redraws. The floating week is rebound too.
     */
    private void refreshWeekSelection() {
        for (SimpleWeeksAdapter adapter : weekAdapters) {
            if (adapter != null) {
                adapter.setNeedRefresh(true);
                adapter.notifyDataSetChanged();
            }
        }
        if (floatWeekView != null) {
            floatWeekView
                    .bindData(eventProvider, selectedCalendar, true, springFestivalStyle,
                            selectedAppropriate, adBitmap);
        }
    }

    /**
     * A slide titles the visible page's month and flashes the arrow. A day pick titles the
     * selected day's month and shows the back-to-today button unless that day is today.
     */
    private void updateMonthTitle(boolean fromSlide) {
        Calendar displayCalendar = fromSlide ? getSelectedCalendar() : selectedCalendar;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
        String monthTitle = formatter.format(displayCalendar.getTime());
        if (titleDateText != null) {
            titleDateText.setText(monthTitle);
        }
        if (fromSlide) {
            alphaAnimator.setTarget(titleArrowIcon);
            alphaAnimator.start();
        } else {
            if (CalendarUtils.isSameDay(displayCalendar, Calendar.getInstance())) {
                backTodayView.setVisibility(View.INVISIBLE);
            } else {
                backTodayView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Recomputes the month offset from an absolute pager item and wraps it into the month count.
     * Java's % keeps the dividend's sign, so a negative result such as −1 with 2400 months becomes
     * 2399.
     */
    private void onPageChangedIndex(int newIndex) {
        if (calendarPager == null) {
            return;
        }
        pagerCurrentIndex = newIndex;
        adapterSlot = calendarPager.getRealPosition(newIndex);
        selectedPageOffset = (newIndex - calendarPager.getOffsetAmount() + todayPosition) % CalendarUtils.getMonthCount();
        if (selectedPageOffset < 0) {
            selectedPageOffset += CalendarUtils.getMonthCount();
        }
    }

    /**
     * Returns a Calendar for the visible month, not the selected day.
     */
    private Calendar getSelectedCalendar() {
        return CalendarUtils.getDateAfterMonths(selectedPageOffset);
    }

    /**
     * A date in the visible month only moves the selection; a date in another month pages there,
     * and the highlight is deferred if the grid header is off screen. Before the tab's add has run
     * (HomeActivity hands it the intent first) the date is kept as the selected day: its pages open on it.
     */
    private void selectDate(Calendar calendar, boolean isAnimate) {
        if (calendar == null) {
            return;
        }
        if (!isAdded()) {
            selectedCalendar = CalendarUtils.copyCalendar(calendar);
            return;
        }
        // A date inside the visible month only moves the highlight and never pages.
        if (CalendarUtils.isSameMonth(calendar, getSelectedCalendar())) {
            if (getTopHeaderView() != null) {
                notifyWeeksChanged(calendar);
            } else {
                pendingCalendar = CalendarUtils.copyCalendar(calendar);
            }
            return;
        }
        // A date outside the supported range only shows a toast naming the 1901–2099 bounds.
        if (CalendarUtils.isInBounds(calendar)) {
            selectedCalendar = CalendarUtils.copyCalendar(calendar);
            // A non-animated jump marks the next onPageSelected as silent, so the header refreshes
            // immediately.
            isDateJumpSilent = !isAnimate;
            if (todayCalendar != null && calendarPager != null) {
                int diff = CalendarUtils.monthsBetween(todayCalendar.getTimeInMillis(),
                        calendar.getTimeInMillis());
                calendarPager.setCurrentItem(diff, isAnimate);
            }

            if (getTopHeaderView() == null) {
                pendingCalendar = CalendarUtils.copyCalendar(calendar);
            } else {
                // With the header on screen the thresholds are recomputed now; otherwise the
                // pending date is applied when scrolling stops.
                calculateFloatWeekViewParams();
            }
        } else {
            ToastUtils.show(AppContextHolder.getContext()
                    .getString(R.string.main_query_date_out_of_range,
                            Integer.valueOf(1901), Integer.valueOf(2099)));
        }
    }

    /**
     * Switches between normal and keyword mode. It sets headerHeight (week header plus keyword
     * row, or 47 dp without resources), moves the floating week and container margins to match,
     * persists the mode, resets to today and recomputes thresholds. It expects the views from
     * bindViews.
     */
    private void setCalendarMode(int mode) {
        if (mode == MODE_APPROPRIATE) {
            selectedAppropriate = CalendarPrefs.INSTANCE.getAppropriateKeyword();
            appropriateLayout.setVisibility(View.VISIBLE);
            if (AppContextHolder.getContext().getResources() != null) {
                headerHeight = AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.calendar_main_week_header_height)
                        + AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.calendar_main_appropriate_header_height);
            } else {
                headerHeight = DimenUtils.dpToPx(47.0F);
            }
        } else {
            selectedAppropriate = null;
            appropriateLayout.setVisibility(View.GONE);
            if (AppContextHolder.getContext().getResources() != null) {
                headerHeight = AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.calendar_main_week_header_height);
            } else {
                headerHeight = 0;
            }
        }
        calendarMode = mode;
        CalendarPrefs.INSTANCE.setCalendarMode(calendarMode);
        ViewGroup.MarginLayoutParams floatViewParams = (ViewGroup.MarginLayoutParams) floatWeekView.getLayoutParams();
        floatViewParams.setMargins(0, headerHeight, 0, 0);
        floatWeekView.setLayoutParams(floatViewParams);
        ViewGroup.MarginLayoutParams cardContainerParam = (ViewGroup.MarginLayoutParams) cardContainer.getLayoutParams();
        cardContainerParam.setMargins(0, headerHeight, 0, 0);
        cardContainer.setLayoutParams(cardContainerParam);
        resetToToday();

        calculateFloatWeekViewParams();
        // Posting defers scrollToTop until after the margin changes are laid out.
        cardContainer.post(new Runnable() {
            @Override
            public void run() {
                CalendarTabFragment.this.scrollToTop();
            }
        });
    }

    /**
     * Loads the grid image through Glide as a bitmap. On success it stores the bitmap and calls
     * refreshHeader so the pages redraw with it; a failure or an image outside its show period
     * clears it.
     */
    private void loadAdImage(AdImageEntity adImage) {
        if (activity == null || adImage == null || !adImage.isInShowPeriod()) {
            adBitmap = null;
            return;
        }
        try {
            Glide.with(activity)
                    .asBitmap()
                    .load(adImage.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            adBitmap = resource;
                            refreshHeader();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            adBitmap = null;
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (Throwable e) {
            adBitmap = null;
        }
    }

    /**
     * Scrolls only when the list can still move up, so a list already at the top is not
     * smooth-scrolled.
     */
    private void scrollToTop() {
        if (mainRecycler.canScrollVertically(-1)) {
            scrollToPosition(0);
        }
    }

    /**
     * Turns the server keyword list into chips and restores the stored mode. Missing or empty data
     * forces normal mode and hides the second mode from the chooser.
     */
    private void handleAppropriateData(VerData<List<String>> list) {
        if (list == null || list.getData() == null) {
            hasAppropriateData = false;
            setCalendarMode(0);
            return;
        }
        List<String> cards = list.getData();
        if (ListUtils.safeSize(cards) > 0) {
            hasAppropriateData = true;
            String keyword = CalendarPrefs.INSTANCE.getAppropriateKeyword();
            List<AppropriateItem> dataList = new ArrayList<>();
            boolean isSelected;
            for (int i = 0; i < cards.size(); i++) {
                String item = cards.get(i);
                if (item == null) {
                    continue;
                }

                // With an empty stored keyword, the item at index 0 is saved and selected. For
                // ["A", "B"], A becomes the keyword; if index 0 is null, nothing is auto-selected.
                if ("".equals(keyword) && i == 0) {
                    CalendarPrefs.INSTANCE.setAppropriateKeyword(item);
                    isSelected = true;
                } else {
                    isSelected = TextUtils.equals(item, keyword);
                }

                dataList.add(new AppropriateItem(item, isSelected));
            }
            appropriateAdapter.setData(dataList);
            // Restoring the mode calls setCalendarMode, which also resets the pages to today.
            setCalendarMode(CalendarPrefs.INSTANCE.getCalendarMode());
        } else {
            hasAppropriateData = false;
            setCalendarMode(0);
        }
    }

    /**
     * Passes today's calendar to UserInformationStore.showBirthdayReminder; called from onResume
     * and on a day change.
     */
    private void persistSelectedDate() {
        UserInformationStore.showBirthdayReminder(activity, todayCalendar);
    }

    /**
     * Reports the page-show event with mode, cold or hot start, and first-open flags, records the
     * show in CalendarPrefs, then sets the event source to "anotherWay" for later checks.
     */
    private void reportCalendarPageShow(String source) {
        Map<String, String> params = AnalyticsEvents.sourceParams(source);
        params.put("mode", CalendarPrefs.INSTANCE.getCalendarMode() == 0 ? "normal" : "chooseDate");
        params.put("startMode", isColdStart() ? "coldStart" : "hotStart");
        params.put("firstOpen", HomeActivity.sFlagOnStart ? "true" : "false");
        CalendarPrefs.INSTANCE.recordCalendarPageShow();
        StatisticsReporter.onEventWithParams("calendarPage_show", params);
        HomeActivity.setEventSource("anotherWay");
    }

    /**
     * Reports a page show only while HomeActivity's indicator is 0. A source of "anotherWay"
     * reports whenever the activity is a HomeActivity. Any other source reports only after an
     * indicator change, which is synced first so it is counted once.
     */
    private void checkPendingJump() {
        String source = HomeActivity.getEventSource();
        if (TextUtils.isEmpty(source)) {
            return;
        }
        if ("anotherWay".equals(source)) {
            if (activity instanceof HomeActivity && HomeActivity.getCurrentIndicator() == 0) {
                reportCalendarPageShow(source);
            }
        } else if (HomeActivity.getCurrentIndicator() == 0 && HomeActivity.hasIndicatorChanged()) {
            HomeActivity.syncLastIndicator();
            reportCalendarPageShow(source);
        }
    }

    /**
     * Central redraw. It re-reads the week start, refills the three pages, redraws them without
     * changing the highlight, then resizes the pager to the selected month's week count.
     */
    private void refreshHeader() {
        firstDayOfWeek = CalendarUtils.getWeekStartSetting(activity);
        if (weekHeaderView != null) {
            weekHeaderView.refreshWeekStart();
        }
        updateWeeksData();
        notifyWeeksChanged(null);
        adjustPagerHeight();
    }

    /**
     * A null calendar only redraws; a non-null one first moves every adapter's selection to that
     * day.
     */
    private void notifyWeeksChanged(Calendar calendar) {
        for (SimpleWeeksAdapter adapter : weekAdapters) {
            if (adapter != null) {
                if (null != calendar) {
                    adapter.selectDate(calendar);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshFortuneCard() {
        if (huangLiBinder != null) {
            huangLiBinder.refreshFortune();
        }
    }

    private void refreshSignCard() {
        if (huangLiBinder != null) {
            huangLiBinder.refreshSignData();
        }
    }

    /**
     * Points the huangli card at the selected day and rebinds only that row with payload 1. The
     * header count is added because cardPosition indexes cards only.
     */
    private void refreshHuangLiItem() {
        if (!isAdded()) {
            return;
        }
        if (cardAdapter != null && cardPosition >= 0) {
            Object item = ListUtils.safeGet(cardAdapter.getItems(), cardPosition);
            if (item instanceof CalendarTabEntity.CardHuangLi) {
                ((CalendarTabEntity.CardHuangLi) item).setCalendar(selectedCalendar);
            }
            cardAdapter.notifyItemChanged(cardPosition + cardAdapter.getHeaderCount(), Integer.valueOf(1));
        }
    }

    private void refreshFestivalItem() {
        if (!isAdded()) {
            return;
        }
        if (cardAdapter != null && festivalPosition >= 0) {
            cardAdapter.notifyItemChanged(festivalPosition + cardAdapter.getHeaderCount());
        }
    }

    /**
     * Sizes the pager to row height × weeks in the selected month. From 5 to 6 weeks with rows of
     * 100, the height animates from 500 to 600 over 100 ms. Before the first layout (height 0) or
     * when equal, the height is set directly.
     */
    private void adjustPagerHeight() {
        if (calendarPager == null || selectedCalendar == null) {
            return;
        }
        int weekCount = CalendarUtils.getWeekCountInMonth(selectedCalendar.getTimeInMillis(),
                CalendarUtils.getWeekStartSetting(activity));
        int weekHeight = DimenUtils.getCalendarRowHeight(activity);
        int currentHeight = calendarPager.getRealHeight();
        if (currentHeight <= 0) {
            currentHeight = calendarPager.getHeight();
        }
        int targetHeight = weekHeight * weekCount;
        if (currentHeight <= 0 || currentHeight == targetHeight) {
            calendarPager.setRealHeight(targetHeight);
            calendarPager.requestLayout();
        } else {
            ValueAnimator animator = ValueAnimator.ofInt(currentHeight, targetHeight)
                    .setDuration(100L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    calendarPager.setRealHeight(
                            (Integer) valueAnimator.getAnimatedValue());
                    calendarPager.requestLayout();
                }
            });
            animator.start();
            calendarPager.requestLayout();
        }
    }

    /**
     * Asks the presenter for sign status only while the sign switch is on; the result comes back
     * through handleSignStatus.
     */
    private void checkSignStatus() {
        if (SwitchPreferences.INSTANCE.isSignSwitchOn()) {
            presenter.getSignStatus();
        }
    }

    /**
     * Resets both today and the selection to now, so the raw index is the months-between value of
     * two current times. It then refreshes the header and pages, deferring the highlight when the
     * grid is off screen. It does nothing before the fragment is added or the pager exists.
     */
    private void resetToToday() {
        if (!isAdded() || calendarPager == null) {
            return;
        }
        firstDayOfWeek = CalendarUtils.getWeekStartSetting(activity);
        todayCalendar = Calendar.getInstance();
        // The assignment inside the call also replaces selectedCalendar, which drops any earlier
        // selection.
        todayPosition = CalendarUtils.getMonthIndex(selectedCalendar = Calendar.getInstance());

        int initialIndex = CalendarUtils.monthsBetween(todayCalendar.getTimeInMillis(),
                selectedCalendar.getTimeInMillis());
        updatePagerIndex(initialIndex);
        refreshHeader();
        calendarPager.setCurrentItem(initialIndex);

        if (getTopHeaderView() == null) {
            pendingCalendar = CalendarUtils.copyCalendar(selectedCalendar);
        }
    }

    /**
     * Keeps the selected day but redraws its month, for example after a keyword change; the index
     * is recomputed from today so the pager lands on that month.
     */
    private void refreshCurrentPage() {
        int index = CalendarUtils.monthsBetween(todayCalendar.getTimeInMillis(),
                selectedCalendar.getTimeInMillis());
        updatePagerIndex(index);
        refreshHeader();
        calendarPager.setCurrentItem(index);
        if (getTopHeaderView() == null) {
            pendingCalendar = CalendarUtils.copyCalendar(selectedCalendar);
        }
    }

    /**
     * Reloads day events on the io scheduler and redraws the adapters on the main thread. While a
     * reload is running, or without an activity, further calls return immediately.
     */
    private void refreshAsync(final boolean reload) {
        if (isFetchingEvents || activity == null) {
            return;
        }
        isFetchingEvents = true;

        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                if (eventProvider != null) {
                    eventProvider.reloadEvents(activity);
                }
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoOpCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (isAdded()) {
                            refreshWeekAdapters();
                            isFetchingEvents = false;
                        }
                    }
                });
    }

    private void refreshLocationCard() {
        if (huangLiBinder != null) {
            huangLiBinder.refreshWeather();
        }
    }

    /**
     * Asks for location once, gated by a stored flag. Granted with no denials refreshes the
     * location card; any denial refreshes the resident notification instead.
     */
    private void requestLocationPermission() {
        FragmentActivity ctx = getActivity();
        if (ctx == null || PermissionPreferences.INSTANCE.isLocationRequested()) {
            return;
        }
        StatisticHelper.reportEvent("定位权限请求");
        PermissionHelper.INSTANCE.requestLocationPermission(ctx, new IPermissionCallback() {
            @Override
            public void onRequestPermissionResult(PermissionRequest[] granted, PermissionRequest[] denied, boolean isFinished) {
                if (granted != null && granted.length > 0 && (denied == null || denied.length <= 0)) {
                    StatisticHelper.reportEvent("定位权限允许");
                    refreshLocationCard();
                } else if (denied != null && denied.length > 0) {
                    StatisticHelper.reportEvent("定位权限拒绝");
                    NotificationHelper.refreshResidentNotification(ctx);
                }
            }
        }, false);
    }

    /**
     * Position 0 smooth-scrolls back to the grid. Any other position jumps with offset 0 and first
     * hides the week header and floating week, since the grid leaves the screen.
     */
    private void scrollToPosition(int position) {
        if (position < 0 || layoutManager == null || mainRecycler == null) {
            return;
        }
        if (position != 0) {
            if (weekHeaderLayout != null) {
                weekHeaderLayout.setTranslationY(-headerHeight);
            }
            if (floatWeekView != null) {
                floatWeekView.setVisibility(View.GONE);
            }
            layoutManager.scrollToPositionWithOffset(position, 0);
        } else {
            mainRecycler.smoothScrollToPosition(position);
        }
    }

    /**
     * Applies or removes festival styling on the week header, floating week, container and title.
     * Enabling it clears the stored shown-times count and restyles the keyword row and share
     * background.
     */
    private void setSpringFestivalStyle(boolean enabled) {
        if (springFestivalStyle == enabled) {
            return;
        }
        springFestivalStyle = enabled;
        if (enabled) {
            CalendarPrefs.INSTANCE.clearSpringFestivalStyleShownTimes();
        }
        if (weekHeaderView != null) {
            weekHeaderView.setSpringFestivalMode(springFestivalStyle, !isScrolledPastHeader);
        }
        if (floatWeekView != null) {
            floatWeekView.bindData(eventProvider, selectedCalendar, true, springFestivalStyle,
                    selectedAppropriate, adBitmap);
        }
        if (cardContainer != null) {
            cardContainer.setSpringFestivalStyle(springFestivalStyle);
        }
        if (titleContainer != null) {
            titleContainer.setBackgroundColor(springFestivalStyle ? Color.parseColor("#e72925")
                    : ContextCompat.getColor(activity, R.color.title_bg_color));
        }
        if (enabled && appropriateAdapter != null) {
            shareBgView.setBackgroundResource(R.drawable.calendar_tab_spring_festival_share_bg);
            bottomDivider.setVisibility(View.INVISIBLE);
            appropriateLayout.setBackgroundColor(Color.parseColor("#e72925"));
            appropriateAdapter.setSpringFestivalStyle(true);
            // When the container's firework ends, the chips leave festival style and the keyword
            // row's background alpha fades from 255 to 0 over 2 s.
            cardContainer.addOnFireworkAnimationEndListener(() -> {
                appropriateAdapter.setSpringFestivalStyle(false);
                ObjectAnimator bgAnimator = ObjectAnimator.ofInt(appropriateLayout.getBackground(), "alpha", new int[]{255, 0});
                bgAnimator.addUpdateListener(new BackgroundAlphaListener(this, bgAnimator));
                bgAnimator.setDuration(2000L);
                bgAnimator.addListener(new ShareBgAnimatorListener(this));
                bgAnimator.start();
            });
        }
    }

    /**
     * A picked date is selected without animation and the list scrolls to the top; the picker
     * opens on the current selection.
     */
    private void showDatePicker() {
        AlertTimePicker picker = new AlertTimePicker(activity, AlertTimePicker.TimePickerTypeEnum.YEAR_MONTH_DAY);
        picker.setOnTimePickerEventListener(new AlertTimePicker.OnTimePickerEventListener() {
            @Override
            public void onTimePick(AlertTimePicker timePicker, AlertTimePicker.SelectedDate date) {
                Calendar picked = Calendar.getInstance();
                picked.set(date.getYear(), date.getMonth(), date.getDay());
                selectDate(picked, false);
                scrollToPosition(0);
                StatisticHelper.reportEvent("主页切换_确定");
            }

            @Override
            public void onCancel(AlertTimePicker timePicker) {
            }

            @Override
            public void onDismiss(AlertTimePicker timePicker) {
            }
        });
        picker.setCalendarDate(selectedCalendar);
        picker.show();
    }

    /**
     * Shows a paging dialog of widget previews. Confirm asks the system to pin the widget on the
     * current page; if that returns false and a guide URL is configured, it opens the guide page
     * instead.
     */
    private void showAddWidgetDialog() {
        LayoutDialog dialog = new LayoutDialog(activity, R.style.PopupDialogNormal,
                R.layout.dialog_add_all_app_widget);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new LimitClickWrapper(v -> dialog.dismiss()));
        widgetPageIndex = 0;
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new LimitClickWrapper(v -> {
            dialog.dismiss();
            Class widgetClass = HuangLiAppWidget.class;
            // Page 0 and any unlisted index pin HuangLiAppWidget; pages 1 to 5 map to the other
            // five widget classes.
            switch (widgetPageIndex) {
                case 1:
                    widgetClass = WeatherAppWidget.class;
                    break;
                case 2:
                    widgetClass = FullCalendarAppWidget.class;
                    break;
                case 3:
                    widgetClass = SimpleCalendarAppWidget.class;
                    break;
                case 4:
                    widgetClass = MixAppWidget.class;
                    break;
                case 5:
                    widgetClass = FortuneAppWidget.class;
                    break;
                default:
                    break;
            }
            if (!AddAppWidgetHelper.INSTANCE.requestPinAppWidget(widgetClass, "ADD_APP_WIDGET_ALL_BROADCAST_ACTION")
                    && !TextUtils.isEmpty(CommonSwitchStore.INSTANCE.getNewAddAppWidgetGuidePageUrl())) {
                String url = ApiList.Companion.getHost() + CommonSwitchStore.INSTANCE.getNewAddAppWidgetGuidePageUrl();
                // The brand tag comes from the ROM checks in order, and the last value is the
                // fallback for every other ROM.
                String brand;
                if (RomUtils.INSTANCE.isXiaomi()) {
                    brand = "xiaomi";
                } else if (RomUtils.INSTANCE.isHuawei()) {
                    brand = "huawei";
                } else if (RomUtils.INSTANCE.isOppo()) {
                    brand = "oppo";
                } else {
                    brand = "vivo";
                }
                // Each parameter is appended with "?" or "&" depending on whether a query already
                // exists. For example, "/g" becomes "/g?brand=x&eventSource=calendar"; eventSource
                // is added only when the URL lacks it.
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("?")) {
                        url = url + "&brand=" + brand;
                    } else {
                        url = url + "?brand=" + brand;
                    }
                }
                if (!TextUtils.isEmpty(url) && !url.contains("eventSource")) {
                    if (url.contains("?")) {
                        url = url + "&eventSource=calendar";
                    } else {
                        url = url + "?eventSource=calendar";
                    }
                }
                LinkRouter.openUrl(activity, url, false, "");
            }
            StatisticsReporter.onEvent("calendarWidgetsPopup_click");
        }));
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.vp);
        RecyclerView indicatorView = (RecyclerView) dialog.findViewById(R.id.rv_indicator);
        RecyclerBannerIndicatorAdapter indicatorAdapter = new RecyclerBannerIndicatorAdapter();
        indicatorView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        indicatorView.setAdapter(indicatorAdapter);
        pager.setOffscreenPageLimit(3);
        // Pages are three fifths of the screen wide (648 px on a 1080 px screen) with a 10 dp gap,
        // so neighbours show at the sides.
        int pageWidth = (int) (getResources().getDisplayMetrics().widthPixels * 3.0F / 5.0F);
        ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(pageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = pageWidth;
        }
        pager.setLayoutParams(layoutParams);
        pager.setPageMargin(DimenUtils.dpToPx(10.0F));
        pager.setPageTransformer(true, new ViewPagerBannerTransformer());
        pager.setAdapter(new ViewPagerBannerAdapter());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A statistics event and an indicator update fire only when the page actually
                // changes.
                if (widgetPageIndex != position) {
                    widgetPageIndex = position;
                    indicatorAdapter.setSelectedPosition(widgetPageIndex);
                    StatisticsReporter.onEvent("calendarWidgetsPopup_slide");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        StatisticsReporter.onEvent("calendarWidgetsPopup_show");
        dialog.show();
    }

    private void showExitDialog() {
        if (exitDialog != null) {
            exitDialog.bindViews();
            exitDialog.showAndReport();
        }
    }

    /**
     * The confirm button dismisses the dialog, starts login and reports the click;
     * onLoginStatusChanged dismisses the dialog if login succeeds elsewhere.
     */
    private void showLoginGuide() {
        loginGuideDialog = new ContentDialog(activity, R.style.PopupDialogNormal,
                R.layout.dialog_login_guide);
        loginGuideDialog.findViewById(R.id.iv_close)
                .setOnClickListener(new LimitClickWrapper(v -> loginGuideDialog.dismiss()));
        loginGuideDialog.findViewById(R.id.tv_confirm)
                .setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginGuideDialog.dismiss();
                        CalendarUserCenterHelper.login(activity, "", null);
                        StatisticsReporter.onEvent("calendarLogin_click");
                    }
                }));
        StatisticsReporter.onEvent("calendarLogin_show");
        loginGuideDialog.show();
    }

    /**
     * Calls the base back handling, skipping this fragment's own override.
     */
    private boolean superOnBackPressed() {
        return super.onBackPressedSupport();
    }

    public static boolean isColdStart() {
        return visitCount == 0;
    }

    /**
     * Reads the permission, date, from and scrollTo extras. A date before the tab is added is kept
     * as the selection. "signLucky" expands the pull layout and returns before the login check,
     * but only when the pull layout exists.
     */
    @Override
    public void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getBooleanExtra("permission", false)) {
            PermissionHelper.INSTANCE.checkLocationPermission(activity, new IPermissionCheckCallback() {
                @Override
                public void onCheckResult(String[] granted, String[] denied) {
                    if (granted != null && granted.length > 0 && (denied == null || denied.length <= 0)) {
                        refreshLocationCard();
                    } else {
                        requestLocationPermission();
                    }
                }
            });
        }
        String calendarDate = intent.getStringExtra("date");
        String fromKey = intent.getStringExtra("from");
        String scrollToKey = intent.getStringExtra("scrollTo");
        if (!TextUtils.isEmpty(calendarDate)) {
            selectDate(CalendarUtils.parseDate(calendarDate), false);
        }
        if ("signLucky".equals(scrollToKey)) {
            if (pullLayout != null) {
                pullLayout.expand(true);
                return;
            }
        }
        // The login check is a substring test, so any scrollTo containing "xq" or any from
        // containing "xqlm" starts login.
        if ((scrollToKey != null && scrollToKey.contains("xq")) || (fromKey != null && fromKey.contains("xqlm"))) {
            CalendarUserCenterHelper.login(activity, "", null);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The binding is kept for the fragment's lifetime, and its root's root view is returned as
        // the fragment view.
        binding = CalendarTabFragmentLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot().getRootView();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case MSG_PAGE_SETTLE: {
                refreshHeader();
                break;
            }
            default:
                break;
        }
    }

    /**
     * On selection, scrolls to the top and opens the mode chooser. Picking the current mode does
     * nothing; any other mode is applied and announced with a toast.
     */
    @Override
    public void onPrefetchChanged(boolean isSelected) {
        if (!isSelected || mainRecycler == null) {
            return;
        }
        scrollToTop();
        new CalendarModeBuilder(getActivity(), calendarMode)
                .setShowSecondMode(hasAppropriateData)
                .setModeSelectedListener(mode -> {
                    if (calendarMode == mode) {
                        return;
                    }
                    setCalendarMode(mode);
                    if (mode == MODE_NORMAL) {
                        ToastUtils.showResource(R.string.calendar_mode_change_normal);
                        StatisticHelper.reportEvent("日历首页-模式切换-传统");
                    } else if (mode == MODE_APPROPRIATE) {
                        ToastUtils.showResource(R.string.calendar_mode_change_appr);
                        StatisticHelper.reportEvent("日历首页-模式切换-择吉日");
                    }
                })
                .show();
    }

    /**
     * Binds the views, computes thresholds, creates the presenter and starts the first fetch, then
     * builds the exit dialog.
     */
    @Override
    protected void onViewInflated(View view) {
        bindViews(view);
        calculateFloatWeekViewParams();
        presenter = new CalendarTabPresenter(this);
        presenter.fetchCalendarTabData();
        initExitDialog();
    }

    /**
     * Fetches tab data again when it is lazily loaded, then calls pauseBanner.
     */
    @Override
    protected void onLazyLoad() {
        if (presenter != null) {
            presenter.fetchCalendarTabData();
        }
        pauseBanner();
    }

    @Override
    public void handleSignStatus() {
        refreshSignCard();
    }

    /**
     * Called from onActivityCreated once the pages exist: forces a redraw of the selection, then
     * starts the event reload.
     */
    protected void loadInitialData() {
        refreshWeekSelection();
        refreshAsync(true);
    }

    /**
     * Applies fetched tab data. It restores the selection after the mode restore, loads the grid
     * image, binds the headers and cards, records card positions and sets festival styling. It
     * returns early unless the fragment is added with a presenter and a non-null entity.
     */
    @Override
    public void onFetchSuccess(Pair<CalendarTabEntity, List<?>> data) {
        if (!isAdded() || data == null) {
            return;
        }
        if (presenter == null) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        CalendarTabEntity calendarInfo = data.first;
        if (calendarInfo == null) {
            return;
        }

        // Restoring the mode resets the calendar to today; the selected day stays.
        Calendar selected = selectedCalendar;
        handleAppropriateData(calendarInfo.getCardAppropriate());
        selectDate(selected, false);
        CalendarTabEntity.CardCalendar cardCalendar = calendarInfo.getCardCalendar();
        if (cardCalendar != null) {
            loadAdImage(cardCalendar.getAdImage());
        } else {
            adBitmap = null;
        }
        if (calendarInfo.getCardTextLink() != null) {
            operateContainer.bindData((List) calendarInfo.getCardTextLink().getData());
        }
        floatingAdLayout.bindData(calendarInfo);

        // If a card type appears more than once, the last matching index wins.
        List cardArr = data.second;
        if (cardAdapter != null && cardArr != null) {
            for (int i = 0; i < cardArr.size(); i++) {
                Object obj = cardArr.get(i);
                if (obj == null) {
                    continue;
                }
                if (obj instanceof CalendarTabEntity.CardHuangLi) {
                    cardPosition = i;
                } else if (obj instanceof CalendarTabEntity.FestivalData) {
                    festivalPosition = i;
                }
            }
            cardCount = cardArr.size();
            cardAdapter.setItems(cardArr);
        }
        if (cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
        if (sideIconView != null) {
            sideIconView.setMultiSource(calendarInfo.getAdSide(), true);
        }
        // Festival styling stays on while the configured show count exceeds the stored count, for
        // example 3 against 1.
        boolean springEnabled = false;
        if (calendarInfo.getCardCalendar() != null) {
            springEnabled = calendarInfo.getCardCalendar()
                    .getSpringFestivalStyleShowTimes() > CalendarPrefs.INSTANCE.getSpringFestivalStyleShownTimes();
        }
        setSpringFestivalStyle(springEnabled);
        refreshHeader();
        mottoLayout.setVisibility(View.VISIBLE);
        // The slide-down guide is placed just under the status bar and shown after every
        // successful fetch.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DimenUtils.getStatusBarHeight(activity);
        guideSlideDownView.setLayoutParams(lp);
        guideSlideDownView.setVisibility(View.VISIBLE);
        // The slide-up guide appears only when there are more than five cards and it has not been
        // shown before.
        if (!CalendarPrefs.INSTANCE.isGuideSlideUpShown() && ListUtils.safeSize(cardArr) > 5) {
            floatingGuideLayout.setVisibility(View.VISIBLE);
            floatingGuideLayout.startAnimation();
        }
    }

    public void refreshCalendarTab() {
        if (pullLayout != null) {
            pullLayout.refresh(true);
        }
    }

    /**
     * Registers for system time changes and the app's refresh actions. Registration failures are
     * swallowed.
     */
    protected void registerDateReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.DATE_CHANGED");
            filter.addAction("android.intent.action.TIME_SET");
            filter.addAction("android.intent.action.TIME_TICK");
            filter.addAction("action_refresh_main_view_calendar2345");
            filter.addAction("action_city_db_updated_calendar2345");
            filter.addAction("action_dream_db_updated_calendar2345");
            filter.addAction("action_refresh_city_weather_calendar2345");
            filter.addAction("action_update_fortune_calendar2345");
            filter.addAction("action_reminder_event_info_changed_calendar2345");
            filter.addAction("action_location_calendar2345");
            filter.addAction("action_refresh_huangli_calendar2345");
            filter.addAction("action_refresh_city_name_calendar2345");
            filter.addAction("ADD_APP_WIDGET_ALL_BROADCAST_ACTION");
            if (activity != null) {
                activity.registerReceiver(dateReceiver, filter);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException; that
     * case and any other exception are swallowed.
     */
    protected void unregisterDateReceiver() {
        try {
            if (activity != null) {
                activity.unregisterReceiver(dateReceiver);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The pages and first data load run here, after the view is bound, because initCalendarPages
     * needs calendarPager.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initCalendarPages();
        loadInitialData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10001 && data != null && data
                .getBooleanExtra("showAlarmedDialog", false)) {
            NotiPermGuideManager.Companion.create(activity, 5, true, null);
        }
    }

    /**
     * Back is handled in this order: the consumed flag, the pull layout, the exit dialog when
     * enabled, then a double press. The first press stores the time and shows a toast, and a
     * second press within 2000 ms exits. A later second press clears the stored time and shows the
     * toast again, so the next press counts as a first one.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (backPressConsumed != null && backPressConsumed.length > 0 && backPressConsumed[0]) {
            return true;
        }
        if (pullLayout != null && pullLayout.handleBackPressed()) {
            return true;
        }
        if (CommonSwitchStore.INSTANCE.isExitConfirmAdEnabled()) {
            showExitDialog();
            return true;
        }
        long now = System.currentTimeMillis();
        if (lastBackPressTime == -1L) {
            lastBackPressTime = now;
            ToastUtils.showResource(R.string.press_back_twice_to_exit);
            return true;
        }
        if (now - lastBackPressTime < 2000L) {
            lastBackPressTime = -1L;
            return superOnBackPressed();
        }
        lastBackPressTime = -1L;
        ToastUtils.showResource(R.string.press_back_twice_to_exit);
        return true;
    }

    /**
     * Dispatches throttled clicks by id: the date title opens the picker, the back-to-today button
     * selects now and scrolls to the top, and the menu opens the popup.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_title_date) {
            showDatePicker();
            StatisticHelper.reportEvent("主页切换_日期");
        } else if (id == R.id.iv_title_back_today) {
            selectDate(Calendar.getInstance(), false);
            scrollToPosition(0);
            StatisticHelper.reportEvent("主页_返回今天");
        } else if (id == R.id.rl_home_menu) {
            showHomeMenu();
        }
    }

    /**
     * Shows a 137 dp popup under the menu button with three entries, each dismissing it first.
     * Dismissal hides the red dot and persists that the menu was opened.
     */
    private void showHomeMenu() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_home_menu, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(137.0F));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        contentView.findViewById(R.id.ll_fortune).setOnClickListener(new LimitClickWrapper(v -> {
            popupWindow.dismiss();
            TabShellActivity.Companion.openFortuneTab(activity, "calendarTop");
            StatisticHelper.reportEvent("首页-右上角入口-每日运势-点击");
        }));
        contentView.findViewById(R.id.ll_event).setOnClickListener(new LimitClickWrapper(v -> {
            popupWindow.dismiss();
            AllEventsActivity.start(activity, "calendarTop");
            StatisticHelper.reportEvent("首页-右上角入口-记事提醒-点击");
        }));
        contentView.findViewById(R.id.ll_custom_calendar).setOnClickListener(new LimitClickWrapper(v -> {
            popupWindow.dismiss();
            CustomCalendarActivity.Companion.start(activity, "calendarTop");
            StatisticHelper.reportEvent("首页-右上角入口-个性化日历-点击");
        }));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                homeMenuRedDot.setVisibility(View.GONE);
                CalendarPrefs.INSTANCE.setHomeMenuClicked();
            }
        });
        popupWindow.showAsDropDown(homeMenuLayout);
        StatisticHelper.reportEvent("首页-右上角入口-点击");
    }

    /**
     * Initialises the dimensions before views exist, then registers the broadcast receiver and the
     * EventBus subscriber; onDestroy undoes both.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAnimatorsAndDimens();
        registerDateReceiver();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseViews();
        OnlineTimer.INSTANCE.removeObserver(this);
        unregisterDateReceiver();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A FlagBox event with its flag set dismisses an open login guide; the sign status is checked
     * for every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(FlagBox event) {
        if (event != null && event.getFlag()) {
            if (loginGuideDialog != null && loginGuideDialog.isShowing()) {
                loginGuideDialog.dismiss();
            }
        }
        checkSignStatus();
    }

    /**
     * Debounces page settling. Every state change cancels the pending message, and only reaching
     * idle posts a new one after scrollDuration, so a fresh drag within 40 ms cancels the refresh.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        removeMessages(MSG_PAGE_SETTLE);
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            sendEmptyMessageDelayed(MSG_PAGE_SETTLE, scrollDuration);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Ignores the current item, updates the month offset, then either refreshes at once after a
     * silent jump or animates the title for a user slide.
     */
    @Override
    public void onPageSelected(int rawPosition) {
        if (rawPosition == pagerCurrentIndex) {
            return;
        }
        onPageChangedIndex(rawPosition);
        StatisticHelper.reportEvent("主页_月历表滑动");

        if (isDateJumpSilent) {
            isDateJumpSilent = false;
            sendEmptyMessage(MSG_PAGE_SETTLE);
        } else {
            updateMonthTitle(true);
        }
    }

    /**
     * Redraws the header on a Spacer event once the fragment is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCalendarDb(Spacer event) {
        if (!isAdded()) {
            return;
        }
        refreshHeader();
    }

    /**
     * Jumps back to today if the day changed while the tab was away, then redraws and clears the
     * refresh flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isCalendarInitialized && !CalendarUtils.isSameDay(todayCalendar, Calendar.getInstance())) {
            resetToToday();
        }
        refreshHeader();
        isDataRefreshed = false;
        persistSelectedDate();
    }

    @Override
    public void onSelectedDayChanged(final Calendar selectedDay, final SimpleWeeksAdapter.ActionType action) {
        if (selectedDay == null) {
            return;
        }
        if (action == SimpleWeeksAdapter.ActionType.TAPPED) {
            StatisticsReporter.onEvent("calendarPage_dateClick");
        }

        // A day inside the visible month becomes the selection. A day in another month pages there
        // instead.
        final Calendar currentSelection = getSelectedCalendar();
        if (CalendarUtils.isSameMonth(currentSelection, selectedDay)) {
            // The previous selection is kept so a second tap on the same day can be detected.
            Calendar previousSelection = selectedCalendar;
            selectedCalendar = CalendarUtils.copyCalendar(selectedDay);
            calculateFloatWeekViewParams();
            updateMonthTitle(false);
            refreshHuangLiItem();
            if (floatWeekView != null) {
                floatWeekView
                        .bindData(eventProvider, selectedCalendar, true, springFestivalStyle,
                                selectedAppropriate, adBitmap);
            }
            // FLOAT selections come from the floating week, so the grid adapters are told about
            // the new day explicitly.
            if (action == SimpleWeeksAdapter.ActionType.FLOAT) {
                notifyWeeksChanged(selectedDay);
            }
            // On a second tap, the first match wins: a day with an event title opens all events;
            // otherwise the cached calendar ad, a festival-type day, the popup ad, then the corner
            // theme are tried in turn.
            if ((action == SimpleWeeksAdapter.ActionType.TAPPED || action == SimpleWeeksAdapter.ActionType.FLOAT)
                    && CalendarUtils.isSameDay(previousSelection, selectedDay)) {
                StatisticHelper.reportEvent("月历表-二次点击");
                if (eventProvider != null && !TextUtils.isEmpty(eventProvider.getTitleForDate(selectedDay))) {
                    StatisticHelper.reportEvent("月历表-二次点击-记事提醒-跳转");
                    AllEventsActivity.start(activity, null);
                    return;
                }
                AdImageEntity calendarAd = (AdImageEntity) CacheHelper
                        .getObject("cache_key_calendar_ad_image", AdImageEntity.class);
                // The cached ad is used only when the tapped day falls inside its show period.
                if (calendarAd != null && calendarAd.isInShowPeriod(selectedDay.getTimeInMillis())) {
                    calendarAd.onClick(activity, "index_calendar");
                    String statisticsId = calendarAd.getStatisticEvent();
                    if (!TextUtils.isEmpty(statisticsId)) {
                        StatisticsReporter.onEventWithParams("calendarPage_datetAd_click",
                                AnalyticsEvents.parseEventParams(statisticsId));
                    }
                    return;
                }
                final AdCalendarBase theme = AdCornerCache.getCornerByCalendar(selectedDay);
                int holiday = HolidayManager.getHolidayStatus(selectedDay);
                final CalendarItemStyle tabInfo = CalendarDayCache.getDayInfo(activity, selectedDay, calendarMode);
                // Day types 0–5 and 7–9 count as festival days, except the two labels excluded
                // here. A corner theme in its show period on a day with holiday status −1 takes
                // priority over the festival detail page.
                if (tabInfo != null && !"入梅".equals(tabInfo.getLabel()) && !"出梅".equals(tabInfo.getLabel()) &&
                        (tabInfo.getType() == 0 || tabInfo.getType() == 1 || tabInfo.getType() == 2
                                || tabInfo.getType() == 3 || tabInfo.getType() == 4
                                || tabInfo.getType() == 5 || tabInfo.getType() == 7
                                || tabInfo.getType() == 8 || tabInfo.getType() == 9)) {
                    if (theme != null && theme.isInShowPeriod() && holiday == -1) {
                        StatisticHelper.reportEvent(theme.getStatisticEvent());
                        theme.onClick(activity, "index_calendar");
                    } else {
                        StatisticHelper.reportEvent("月历表-二次点击-节日详情-跳转");
                        FestivalDetailActivity.Companion.start(activity, selectedDay);
                    }
                    return;
                }

                final AdCalendarBase popupAd = AdCalendarCache.getAdForTime(selectedDay.getTimeInMillis());
                // The popup ad is skipped when the ad show mode is 1.
                if (AdSwitchPreferences.INSTANCE.getAdShowMode() != 1 && popupAd != null && popupAd.isInShowPeriod()) {
                    StatisticHelper.reportEvent("月历表-二次点击-广告-跳转");
                    popupAd.onClick(activity, "index_calendar");
                    return;
                }

                if (theme != null && theme.isInShowPeriod() && holiday == -1) {
                    StatisticHelper.reportEvent(theme.getStatisticEvent());
                    theme.onClick(activity, "index_calendar");
                    return;
                }

                if (tabInfo != null && !"入梅".equals(tabInfo.getLabel()) && !"出梅".equals(tabInfo.getLabel()) &&
                        (tabInfo.getType() == 0 || tabInfo.getType() == 1 || tabInfo.getType() == 2 || tabInfo.getType() == 3
                                || tabInfo.getType() == 4 || tabInfo.getType() == 5 || tabInfo.getType() == 7
                                || tabInfo.getType() == 8 || tabInfo.getType() == 9)) {
                    StatisticHelper.reportEvent("月历表-二次点击-节日详情-跳转");
                    FestivalDetailActivity.Companion.start(activity, selectedDay);
                    return;
                }
            }
        } else {
            // For another month, the list scrolls to the grid first; after SCROLL_DELAY_MS the day
            // is selected with animation and the floating week is rebound.
            scrollToPosition(0);

            ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    selectDate(selectedDay, true);
                    if (null != floatWeekView) {
                        floatWeekView
                                .bindData(eventProvider, selectedCalendar,
                                        true, springFestivalStyle, selectedAppropriate, adBitmap);
                    }
                }
            }, SCROLL_DELAY_MS);
        }
    }

    /**
     * Clears hasShownOnce so the next visible stretch reports again, then pauses animations and
     * tells the huangli binder it is hidden.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        hasShownOnce = false;
        pauseAnimations();
        if (huangLiBinder != null) {
            huangLiBinder.onHiddenChanged(true);
        }
    }

    /**
     * Resumes animations and reports the page show once per visible stretch. It counts the visit
     * and checks sign status. The login guide and add-widget dialog each show at most once per
     * enabled flag, because the flag is cleared before their conditions are checked.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        resumeAdWidgets();
        if (huangLiBinder != null) {
            huangLiBinder.onHiddenChanged(false);
        }
        if (!hasShownOnce) {
            checkPendingJump();
            hasShownOnce = true;
        }
        visitCount++;
        checkSignStatus();
        if (CalendarPrefs.INSTANCE.isEnabled()) {
            CalendarPrefs.INSTANCE.setEnabled(false);
            if (SwitchPreferences.isCalendarLoginGuideOn()
                    && CalendarPrefs.INSTANCE.isSecondCalendarEntry()
                    && !CalendarUserCenterHelper.isLoggedIn(activity)) {
                showLoginGuide();
            }
        }
        if (AppWidgetPrefs.INSTANCE.isAllEnabled()) {
            AppWidgetPrefs.INSTANCE.setAllEnabled(false);
            if (SwitchPreferences.isAppWidgetSwitchOn() &&
                    AppWidgetPrefs.INSTANCE.checkAllWidgetCount()) {
                showAddWidgetDialog();
            }
        }
    }

    /**
     * Refreshes every ad binder and the operate header, so ads reflect the new level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVipLevelUpdate(EmptyMarkerC event) {
        if (!isAdded()) {
            return;
        }
        if (festivalBinder != null) {
            festivalBinder.refreshAd();
        }
        if (eventBinder != null) {
            eventBinder.refreshAd();
        }
        if (adBinder != null) {
            adBinder.refreshAd();
        }
        if (mallBinder != null) {
            mallBinder.refreshAd();
        }
        if (toolsBinder != null) {
            toolsBinder.refreshAd();
        }
        if (operateContainer != null) {
            operateContainer.refreshView();
        }
    }

    /**
     * Reopens the home screen with the "signLucky" scroll target, which parseIntent handles by
     * expanding the pull layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openMotto(Knob event) {
        HomeActivity.launchWithScroll(getContext(), "signLucky", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void refreshCalendar(Badge event) {
        // Clears and reloads the calendar, festival and holiday caches on an io thread and marks
        // the data refreshed. The main-thread consumer then redraws.
        Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<String> emitter) {
                CalendarDayCache.clearCache();
                FestivalHelper.clearCache();
                HolidayManager.init(activity);
                FestivalHelper.reloadFromDatabase(activity);
                isDataRefreshed = true;
                emitter.onSuccess("success");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        if (isDataRefreshed) {
                            refreshHeader();
                        }
                        refreshFestivalItem();
                        calculateFloatWeekViewParams();
                        // With 6 weeks, rows of 100 and headerHeight 40, h is 500. A collapsed
                        // grid at offset 360 scrolls 100 more, ending at the new threshold of 460.
                        int h = (CalendarUtils.getWeekCountInMonth(selectedCalendar.getTimeInMillis(),
                                firstDayOfWeek) - 1) * weekRowHeight;
                        if (isScrolledPastHeader) {
                            mainRecycler.smoothScrollBy(0, h - scrollOffset - headerHeight);
                        }
                    }
                });
    }

    @Override
    public void update(Observable o, Object arg) {
        // The tick value arrives as a Long and becomes lastUpdateSecond.
        lastUpdateSecond = ((Long) arg).longValue();
        long lastDayLastSecond = TimeFormatUtils.getDayEndTimestamp(lastUpdateSecond) / 1000L;
        // Sync once, shortly after the last second of the day has passed.
        if (lastDayLastSecond - lastUpdateSecond == 1L) {
            // Fires only for a tick exactly one below the day-end value, so a tick that skips that
            // value triggers nothing. The 3 s delay moves the fetch past that tick, and it runs
            // only for a logged-in user.
            ThreadUtils.runOnMainThreadDelayed(() -> {
                if (CalendarUserCenterHelper.isLoggedIn(AppContextHolder.getContext())) {
                    try {
                        XqlmDataManager.fetchUserInfo(AppContextHolder.getContext(), true, null);
                    } catch (Throwable ignored) {
                    }
                }
            }, 3000L);
        }
    }

    /**
     * A Glyph event refreshes the location card and the resident notification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWeatherView(Glyph cityMessage) {
        refreshLocationCard();
        NotificationHelper.refreshResidentNotification(getContext());
    }

    /**
     * Callback for the end of the container's firework animation; setSpringFestivalStyle registers
     * one to fade the keyword row's background.
     */
    public interface OnFireworkAnimationEndListener {
        void onFireworkAnimationEnd();
    }
}

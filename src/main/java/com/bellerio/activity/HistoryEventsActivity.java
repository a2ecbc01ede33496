/*
 * Shows the user's reminder events in a list and lets them open, edit or delete one. Events are
 * fetched in loadEventsAsync on the thread pool and handed to the adapter in a posted runnable,
 * after which updateEmptyView switches between the list and the empty view. A tap opens the detail
 * screen with a relative day label and reports statistics, and a long press opens a popup offering
 * edit or delete. The list reloads when the reminder-change broadcast arrives, or when the day has
 * changed by the time the activity resumes.
 */
package com.bellerio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bellerio.R;
import com.bellerio.adapter.EventListAdapter;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.EventEntry;
import com.bellerio.event.EventStore;
import com.bellerio.utils.ClickUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.view.CommonDialog;
import com.rj.util.ToastUtils;
import com.rj.util.statistic.StatisticHelper;

import java.util.Calendar;
import java.util.List;

/**
 * 历史提醒事件页面
 */
public class HistoryEventsActivity extends CalendarBaseActivity {
    private ListView listView;
    private View emptyView;

    private EventListAdapter adapter;
    private List<EventEntry> events;
    /**
     * Day of the last load or day-change reload; refreshCalendarOnResume compares it with today to
     * decide whether to reload.
     */
    private Calendar calendar;
    /**
     * Set while a load is in flight, so overlapping calls to loadEventsAsync are dropped rather
     * than queued.
     */
    private boolean loading = false;
    /**
     * Most recently shown long-press popup, kept so dismissPopup can close it from a menu tap or
     * from onDestroy.
     */
    private PopupWindow popupWindow;

    public static void launch(Context context) {
        CalendarUtils.startActivity(context, HistoryEventsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_events);
        enableTranslucentStatusBar();
        setClipPaddingView(findViewById(R.id.activity_title_bar));
        initCalendar();
        initViews();
        // Sets the first visibility from the adapter's count before any events have been loaded.
        updateEmptyState();
        // The receiver is registered before the first load, so a change broadcast during startup
        // also reaches loadEventsAsync; a call made while the first load is still running is
        // dropped by the loading flag.
        registerEventReceiver();
        loadEventsAsync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCalendarOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup so it does not outlive the activity's window, then unregisters the
        // receiver registered in onCreate.
        dismissPopup();
        unregisterEventReceiver();
    }

    private void initCalendar() {
        calendar = Calendar.getInstance();
    }

    private void updateEmptyState() {
        updateEmptyView();
    }

    private void initViews() {
        findViewById(R.id.title_back).setOnClickListener(new LimitClickWrapper(v -> finish()));
        listView = findViewById(R.id.history_events_list_view);
        emptyView = findViewById(R.id.history_events_empty_view);

        adapter = new EventListAdapter(this);
        adapter.setSortPast(true);
        adapter.setShowSwitch(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps when there is no adapter and taps rejected by
                // ClickUtils.isFastClick.
                if (parent.getAdapter() == null) {
                    return;
                }
                if (ClickUtils.isFastClick()) {
                    return;
                }
                EventListAdapter.EventItem eventItem = (EventListAdapter.EventItem) parent.getAdapter().getItem(position);
                if (eventItem == null || eventItem.event == null) {
                    return;
                }
                final EventListAdapter.EventItem item = (EventListAdapter.EventItem) parent.getAdapter().getItem(position);
                // The signed day count from daysBetween picks the label: -1 gives 昨天 (yesterday),
                // -2 gives 前天, -5 gives 5天前, 0 gives 今天, 1 gives 明天 and 3 gives 3天后.
                final long today = System.currentTimeMillis();
                final long days = CalendarUtils.daysBetween(today, item.timeMillis);
                String date = "";
                if (days < 0) {
                    if (days == -1) {
                        date = "昨天";
                    } else if (days == -2) {
                        date = "前天";
                    } else {
                        date = Math.abs(days) + "天前";
                    }
                } else {
                    if (days == 0) {
                        date = "今天";
                    } else if (days == 1) {
                        date = "明天";
                    } else {
                        date = days + "天后";
                    }
                }
                // The label is computed at tap time and passed with the event id, so the detail
                // screen shows the same wording as this moment's day count.
                ReminderEventDetailActivity.Companion.start(
                        view.getContext(),
                        eventItem.event.getId(),
                        date,
                        true);
                // The general click event is reported on every tap; the switch adds a per-type
                // event for type 2 (anniversary), types 1 and 1001 (birthday) and type 0 (note),
                // and nothing extra for any other type.
                StatisticHelper.reportEvent("历史提醒列表_单条提醒_点击");
                int type = eventItem.event.getType();
                switch (type) {
                    case 2:
                        StatisticHelper.reportEvent("提醒-列表-纪念日-查看历史提醒-点击");
                        break;
                    case 1:
                    case 1001:
                        StatisticHelper.reportEvent("提醒-列表-生日-查看历史提醒-点击");
                        break;
                    case 0:
                        StatisticHelper.reportEvent("提醒-列表-记事-查看历史提醒-点击");
                        break;
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Every branch returns true, which consumes the long press so the regular item
                // click does not also fire.
                if (parent == null || parent.getAdapter() == null) {
                    return true;
                }
                EventListAdapter.EventItem eventItem = (EventListAdapter.EventItem) parent.getAdapter().getItem(position);
                if (eventItem == null) {
                    return true;
                }
                final EventEntry event = eventItem.event;
                if (event != null) {
                    showPopupMenu(parent, position, event);
                }
                return true;
            }
        });
    }

    /**
     * Only one load runs at a time: a call made while loading is true returns at once and its
     * request is lost, so a change landing mid-load shows up only on the next trigger.
     */
    private void loadEventsAsync() {
        if (loading) {
            return;
        }
        loading = true;

        postToThreadPool(new Runnable() {
            @Override
            public void run() {
                // The fetch runs inside the runnable given to postToThreadPool, and loading is
                // cleared right after it, before the adapter is updated.
                events = EventStore.getAllEvents(HistoryEventsActivity.this);
                loading = false;

                // Adapter and visibility updates are made from the runnable given to
                // postImmediately, not from the pool task.
                postImmediately(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.setEvents(events);
                            adapter.notifyDataSetChanged();
                        }
                        updateEmptyView();
                    }
                });
            }
        });
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showPopupMenu(final AdapterView<?> parent, int position, final EventEntry event) {
        if (parent == null) {
            return;
        }

        try {
            // ListView only keeps child views for visible rows, so the adapter position is shifted
            // by the first visible position; a null result means the row is off screen and no
            // popup appears.
            final View eventItemView = parent.getChildAt(position - parent.getFirstVisiblePosition());
            if (eventItemView == null) {
                return;
            }
            final int[] location = new int[2];
            eventItemView.getLocationInWindow(location);

            final int top = location[1];
            final int height = eventItemView.getMeasuredHeight();

            final View contentView = getLayoutInflater().inflate(R.layout.pop_event, null, false);
            if (contentView == null) {
                return;
            }

            contentView.findViewById(R.id.tv_edit).setOnClickListener(new LimitClickWrapper(v -> {
                dismissPopup();
                EditEventInfoActivity.startEditEventNow(this, event.getId(), false);
            }));
            contentView.findViewById(R.id.tv_delete).setOnClickListener(new LimitClickWrapper(v -> {
                dismissPopup();
                showDeleteConfirmDialog(event);
            }));

            // Measuring with 0 specs (MeasureSpec.UNSPECIFIED) gives the popup's natural size
            // before it is shown, which the offsets below need.
            contentView.measure(0, 0);
            final int contentViewHeight = contentView.getMeasuredHeight();
            final int contentViewWidth = contentView.getMeasuredWidth();

            // Centers the popup horizontally: a 1080 px screen and a 400 px popup give xOffset
            // 340.
            final int xOffset = (DimenUtils.getScreenWidth() - contentViewWidth) / 2;
            int yOffset;

            // A popup that would run past the screen bottom goes above the row with the downward
            // background; otherwise it overlaps the lower eighth of the row. E.g. on a 1920 px
            // screen, top 1500, height 200 and popup 300 give 2000 > 1920, so yOffset is 1200; top
            // 400 gives 400 + 175 = 575.
            if (top + height + contentViewHeight > DimenUtils.getScreenHeight()) {
                yOffset = top - contentViewHeight;
                contentView.setBackgroundResource(R.drawable.event_dialog_down_bg);
            } else {
                yOffset = top + height * 7 / 8;
                contentView.setBackgroundResource(R.drawable.event_dialog_up_bg);
            }

            popupWindow = new PopupWindow(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopupMenuAnimation);
            // The transparent background together with focusable and outside-touchable lets a
            // touch outside the popup or the back key dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // 显示
            popupWindow.showAsDropDown(findViewById(R.id.anchor_view), xOffset, yOffset);

        } catch (Exception e) {
            // Any failure while building or showing the popup is printed, and the long press then
            // shows nothing.
            e.printStackTrace();
        }
    }

    private void showDeleteConfirmDialog(final EventEntry event) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setContent(getString(R.string.reminder_event_delete_confirm));
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setOnConfirmListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                // Deletion happens only on confirm, and the toast only when EventStore.deleteEvent
                // returns true. The list is not touched here; in this class it reloads only
                // through loadEventsAsync, via the receiver, a day change on resume or
                // reloadEvents.
                if (EventStore.deleteEvent(HistoryEventsActivity.this, event)) {
                    ToastUtils.showResource(R.string.event_deleted);
                }
            }
        });

        dialog.showAndReport();
    }

    public void reloadEvents() {
        loadEventsAsync();
    }

    /**
     * When empty, the list is made INVISIBLE rather than GONE, so it keeps its place in the layout
     * while the empty view shows.
     */
    protected void updateEmptyView() {
        if (adapter != null && adapter.getCount() > 0) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (listView != null) {
                listView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            if (listView != null) {
                listView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and any action other than the reminder-change action are ignored; the
            // reload itself goes through postImmediately.
            if (intent == null) {
                return;
            }
            final String action = intent.getAction();
            if (!"action_reminder_event_info_changed_calendar2345".equals(action)) {
                return;
            }
            postImmediately(new Runnable() {
                @Override
                public void run() {
                    reloadEvents();
                }
            });
        }
    };

    protected void registerEventReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_reminder_event_info_changed_calendar2345");
            // Registration errors are printed and swallowed, leaving the screen without live
            // updates.
            registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void unregisterEventReceiver() {
        try {
            // Inside try, because unregisterReceiver throws for a receiver that was never
            // registered, which would otherwise crash onDestroy.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshCalendarOnResume() {
        final Calendar now = Calendar.getInstance();

        // Reloads only when the date has moved to another day; storing now makes later resumes on
        // the same day skip the load.
        if (CalendarUtils.isSameDay(now, calendar)) {
            return;
        }

        calendar = now;

        loadEventsAsync();
    }
}

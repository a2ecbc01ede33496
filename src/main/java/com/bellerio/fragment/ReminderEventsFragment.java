/*
 * Shows the user's reminder events in a list, loading them from EventStore on a background thread
 * and then updating the adapter, the empty-state view and a notification-permission banner
 * together. Tapping a row opens its detail screen with a label for how many days the event is from
 * today, and long-pressing opens a popup with edit and delete actions. A broadcast receiver
 * reloads the list when event info changes, and onResume reloads it only when the calendar day has
 * moved on. onViewInflated fixes the setup order: launcher, views, first empty state, receiver,
 * then the first load.
 */
package com.bellerio.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.bellerio.R;
import com.bellerio.activity.EditEventInfoActivity;
import com.bellerio.activity.EditEventMainActivity;
import com.bellerio.activity.ReminderEventDetailActivity;
import com.bellerio.adapter.EventListAdapter;
import com.bellerio.bean.EventEntry;
import com.bellerio.event.EventStore;
import com.bellerio.home.ui.fragment.BaseTabFragment;
import com.bellerio.notification.NotiPermGuideManager;
import com.bellerio.notification.NotificationHelper;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.ClickUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.view.CommonDialog;
import com.rj.util.ToastUtils;
import com.rj.util.runtime.ThreadUtils;
import com.rj.util.EventLogger;

import java.util.Calendar;
import java.util.List;

public class ReminderEventsFragment extends BaseTabFragment {

    private ListView eventListView;
    private View emptyView;
    private View addButton;
    private LinearLayout notificationGuideLayout;
    private EventListAdapter adapter;
    /**
     * Replaced as a whole by each background load and only then handed to the adapter on the
     * posted step.
     */
    private List<EventEntry> events;
    /**
     * Day the list was last loaded for; onResume compares it with today so relative day labels
     * stay correct after midnight.
     */
    private Calendar currentDay;
    /**
     * Set by the banner click or by an activity result; updateNotificationGuide forwards onResume
     * to it whenever it is non-null.
     */
    private NotiPermGuideManager notiPermGuideManager;
    private ActivityResultLauncher<Intent> activityLauncher;
    private PopupWindow popupWindow;
    /**
     * Makes the banner exposure event fire at most once per fragment instance, however often the
     * banner is shown again.
     */
    private boolean guideExposed = false;
    /**
     * Guards against overlapping loads; a call made while a load is running is dropped, not
     * queued.
     */
    private boolean loading = false;
    /**
     * Listens only for the event-changed action and hands the reload to post instead of running it
     * inside onReceive.
     */
    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("action_reminder_event_info_changed_calendar2345".equals(action)) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            reloadEvents();
                        }
                    });
                }
            }
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reminder_events, container, false);
    }

    @Override
    protected void onViewInflated(View rootView) {
        // The launcher must be registered before the fragment reaches STARTED, as AndroidX
        // requires, so it comes before anything else.
        setupLaunchers();
        initViews(rootView);
        // Runs before any data is loaded, so the adapter count is 0 and the empty view shows until
        // loadEvents posts its result.
        refreshViews();
        registerChangeReceiver();
        loadEvents();
    }

    private void setupLaunchers() {
        currentDay = Calendar.getInstance();
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResultReceived);
    }

    private void initViews(View rootView) {
        addButton = findRootViewById(R.id.iv_add);
        // The same wrapped listener is set on both the add icon and its text, so both open the add
        // screen through one listener.
        View.OnClickListener listener = new LimitClickWrapper(v -> openAddEvent());
        addButton.setOnClickListener(listener);
        View addText = findRootViewById(R.id.tv_add);
        addText.setOnClickListener(listener);
        notificationGuideLayout = rootView.findViewById(R.id.ll_open_notification);
        notificationGuideLayout.setOnClickListener(new LimitClickWrapper(v -> {
            // Kept in the field so updateNotificationGuide can forward onResume to it when the
            // user returns from the system settings.
            notiPermGuideManager = new NotiPermGuideManager(activity, 4, null);
            notiPermGuideManager.setStepOneClicked(true);
            NotificationHelper.openNotificationSettings(getContext());
            // 统计-记事提醒-列表页-开启推送通知引导栏-去开启-点击
            EventLogger.reportEvent("记事提醒-列表页-开启推送通知引导栏-去开启-点击");
        }));

        eventListView = rootView.findViewById(R.id.all_events_list_view);
        emptyView = rootView.findViewById(R.id.all_events_empty_view);
        adapter = new EventListAdapter(getContext());
        adapter.setSortUpcoming(true);
        adapter.setShowFooter(true);
        eventListView.setAdapter(adapter);
        eventListView.setOnItemClickListener((parent, view, position, id) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            EventLogger.reportEvent("提醒列表_单条提醒点击");
            // Returns -1 for rows without an event, which falls to the default case and logs
            // nothing extra.
            int type = getEventType(parent, position);
            switch (type) {
                case 0:
                    // 统计-提醒-列表-日程-点击
                    EventLogger.reportEvent("提醒-列表-日程-点击");
                    break;
                case 1:
                    // 统计-提醒-列表-生日-点击
                    EventLogger.reportEvent("提醒-列表-生日-点击");
                    break;
                case 2:
                    // 统计-提醒-列表-纪念日-点击
                    EventLogger.reportEvent("提醒-列表-纪念日-点击");
                    break;
                case 3:
                    // 统计-提醒-列表-倒数日-点击
                    EventLogger.reportEvent("提醒-列表-倒数日-点击");
                    break;
                case 1001:
                    // 统计-提醒-列表-生日-点击
                    EventLogger.reportEvent("提醒-列表-生日-点击");
                    break;
                default:
                    break;
            }
            handleItemClick(parent, position, false);
        });
        // Returning true consumes the long press, so the item click listener does not also open
        // the detail screen.
        eventListView.setOnItemLongClickListener((parent, view, position, id) -> {
            EventLogger.reportEvent("提醒列表_长按_点击");
            handleItemClick(parent, position, true);
            return true;
        });
    }

    private void onActivityResultReceived(ActivityResult result) {
        // True only when the add screen finished with RESULT_OK and set the showAlarmedDialog
        // extra; any other result leaves the manager unchanged.
        boolean showAlarmedDialog = result.getResultCode() == Activity.RESULT_OK
                && result.getData() != null
                && result.getData().getBooleanExtra("showAlarmedDialog", false);

        if (showAlarmedDialog) {
            notiPermGuideManager = NotiPermGuideManager.Companion.create(activity, 4, true, null);
        }
    }

    private void openAddEvent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(activity, EditEventMainActivity.class);
        activityLauncher.launch(intent);
        EventLogger.reportEvent("记事提醒首页-添加提醒-点击");
    }

    /**
     * With events the list and add button show; with none the empty view shows and the list
     * becomes INVISIBLE, keeping its layout space, not GONE.
     */
    protected void updateEmptyState() {
        updateNotificationGuide();
        if (adapter != null && adapter.getCount() > 0) {
            // The add button is toggled only inside this emptyView check, so it keeps its state if
            // emptyView is null.
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            }
            if (eventListView != null) {
                eventListView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.GONE);
            }
            if (eventListView != null) {
                eventListView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updateNotificationGuide() {
        if (notificationGuideLayout == null) return;
        // The banner shows only when resident notifications cannot be shown and there is at least
        // one event, so an empty list never shows it.
        if (!NotificationHelper.canShowResidentNotification() && adapter != null && adapter.getCount() > 0) {
            notificationGuideLayout.setVisibility(View.VISIBLE);

            if (!guideExposed) {
                // 统计-记事提醒-列表页-开启推送通知引导栏-曝光
                EventLogger.reportEvent("记事提醒-列表页-开启推送通知引导栏-曝光");
                guideExposed = true;
            }
        } else {
            notificationGuideLayout.setVisibility(View.GONE);
        }
        if (notiPermGuideManager != null) {
            notiPermGuideManager.onResume();
        }
    }

    private void handleItemClick(AdapterView<?> parent, int position, boolean menuMode) {
        if (parent == null) return;
        EventEntry event = getEventAt(parent, position);
        if (event == null) return;
        if (menuMode) {
            showPopupMenu(parent, position, event);
        } else {
            EventListAdapter.EventItem eventItem = (EventListAdapter.EventItem) parent.getAdapter().getItem(position);
            // Signed day count from now to the event; negative means past. For example -1 gives
            // the yesterday label, -5 gives "5天前", 0 today, 1 tomorrow, and 3 gives "3天后".
            long day = CalendarUtils.daysBetween(System.currentTimeMillis(), eventItem.timeMillis);
            String dayStr;
            if (day < 0) {
                if (day == -1) {
                    dayStr = "昨天";
                } else if (day == -2) {
                    dayStr = "前天";
                } else {
                    dayStr = Math.abs(day) + "天前";
                }
            } else {
                if (day == 0) {
                    dayStr = "今天";
                } else if (day == 1) {
                    dayStr = "明天";
                } else {
                    dayStr = day + "天后";
                }
            }
            ReminderEventDetailActivity.Companion.start(activity, event.getId(), dayStr, false);
        }
    }

    /**
     * Returns null when the row holds no event, such as a non-event row, so callers can ignore the
     * click.
     */
    private EventEntry getEventAt(AdapterView<?> parent, int position) {
        if (parent == null) return null;
        EventListAdapter.EventItem eventItem = (EventListAdapter.EventItem) parent.getAdapter().getItem(position);
        if (eventItem == null || eventItem.event == null) return null;
        return eventItem.event;
    }

    private int getEventType(AdapterView<?> parent, int position) {
        if (parent == null) return -1;
        EventListAdapter.EventItem eventItem = (EventListAdapter.EventItem) parent.getAdapter().getItem(position);
        if (eventItem == null || eventItem.event == null) return -1;
        return eventItem.event.getType();
    }

    private void showPopupMenu(AdapterView<?> parent, int position, EventEntry event) {
        if (parent != null) {
            try {
                int firstVisiblePosition = parent.getFirstVisiblePosition();
                // getChildAt counts only visible children, so the adapter position is shifted by
                // the first visible position; rows scrolled off screen give null and no popup.
                View target = parent.getChildAt(position - firstVisiblePosition);
                if (target == null) return;
                int[] location = new int[2];
                target.getLocationInWindow(location);
                int top = location[1];
                int height = target.getMeasuredHeight();
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.pop_event, null, false);
                if (view != null) {
                    view.findViewById(R.id.tv_edit).setOnClickListener(new LimitClickWrapper(v -> {
                        dismissPopup();
                        EventLogger.reportEvent("提醒列表_编辑_点击");
                        EditEventInfoActivity.startEditEventNow(activity, event.getId(), false);
                    }));
                    view.findViewById(R.id.tv_delete).setOnClickListener(new LimitClickWrapper(v -> {
                        dismissPopup();
                        EventLogger.reportEvent("提醒列表_删除_点击");
                        showDeleteConfirm(event);
                    }));
                    // Measuring with UNSPECIFIED gives the popup's natural size before it is
                    // shown, which the placement below needs.
                    int viewHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    view.measure(viewHeightSpec, viewHeightSpec);
                    int viewHeight = view.getMeasuredHeight();
                    int viewWidth = view.getMeasuredWidth();
                    int screenWidth = DimenUtils.getScreenWidth();
                    int screenHeight = DimenUtils.getScreenHeight();
                    // Centres the popup horizontally: with a 1080 screen and a 300 wide popup, x =
                    // 390.
                    int x = (screenWidth - viewWidth) / 2;
                    int y;
                    // Show above the item when there is not enough room below it
                    if (top + height + viewHeight > screenHeight) {
                        // With top 1800, row height 100, popup height 200 and screen 2000, 2100 >
                        // 2000, so the offset is 200 + 87 and y = 1513; the down background is
                        // used instead of the up one.
                        int offset = viewHeight + height * 7 / 8;
                        y = top - offset;
                        view.setBackgroundResource(R.drawable.event_dialog_down_bg);
                    } else {
                        y = top;
                        view.setBackgroundResource(R.drawable.event_dialog_up_bg);
                    }
                    popupWindow = new PopupWindow(view);
                    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setAnimationStyle(R.style.PopupMenuAnimation);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    // Offsets are applied relative to the anchor view, so x and y assume it sits
                    // at the window's top left.
                    popupWindow.showAsDropDown(findRootViewById(R.id.anchor_view), x, y);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called before edit and delete actions and in onDestroy so a showing popup does not outlive
     * the fragment.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showDeleteConfirm(EventEntry event) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setContent(getString(R.string.reminder_event_delete_confirm));
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setOnConfirmListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                // The toast appears only when the store reports success; this dialog does not
                // refresh the list itself.
                boolean deleted = EventStore.deleteEvent(activity, event);
                if (deleted) {
                    ToastUtils.showResource(R.string.event_deleted);
                }
            }
        });
        dialog.showAndReport();
    }

    /**
     * Paired with unregisterChangeReceiver in onDestroy; failures are printed so the fragment
     * still opens.
     */
    protected void registerChangeReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_reminder_event_info_changed_calendar2345");
            activity.registerReceiver(changeReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void unregisterChangeReceiver() {
        try {
            activity.unregisterReceiver(changeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches on a background thread, then posts the adapter update and empty-state refresh, since
     * views must be touched on the UI thread.
     */
    private void loadEvents() {
        if (loading) return;
        loading = true;
        ThreadUtils.runInBackground(() -> {
            events = EventStore.getAllEvents(activity);
            // The flag is cleared before the UI update is posted, so a new load may start before
            // this result is shown.
            loading = false;
            post(() -> {
                if (adapter != null) {
                    adapter.setEvents(events);
                    adapter.notifyDataSetChanged();
                }
                updateEmptyState();
            });
        });
    }

    /**
     * Public entry point, also used by the change receiver, that goes through the same loading
     * guard.
     */
    public void reloadEvents() {
        loadEvents();
    }

    private void reloadIfDateChanged() {
        Calendar now = Calendar.getInstance();
        // Same day means no reload, so returning to the tab normally does not hit the store.
        if (CalendarUtils.isSameDay(now, currentDay)) return;
        currentDay = now;
        loadEvents();
    }

    private void refreshViews() {
        updateEmptyState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the popup before unregistering so neither stays attached after the fragment is
        // gone.
        dismissPopup();
        unregisterChangeReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads first when the day changed, then refreshes the banner, since notification
        // permission may have changed in system settings.
        reloadIfDateChanged();
        updateNotificationGuide();
    }
}

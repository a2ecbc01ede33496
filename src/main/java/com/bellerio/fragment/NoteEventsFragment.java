/*
 * Shows the user's note events in a list. The list is loaded from EventStore on a background
 * thread and put into EventAdapter on the UI thread, with an empty view swapped in when the
 * adapter has no rows. A tap opens an event for editing, and a long press shows a popup with edit
 * and delete actions, placed below or above the pressed row. The list reloads when a broadcast
 * reports changed note events, and on resume if the calendar day has changed. onViewInflated sets
 * up the launcher and date, then the views, empty state and receiver, then starts the first load.
 */
package com.bellerio.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.bellerio.R;
import com.bellerio.activity.EditOrAddNoteEventActivity;
import com.bellerio.adapter.EventAdapter;
import com.bellerio.bean.EventEntry;
import com.bellerio.event.EventStore;
import com.bellerio.home.ui.fragment.BaseTabFragment;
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

public class NoteEventsFragment extends BaseTabFragment {

    /**
     * Last list read from EventStore: written on the background thread in loadEvents and handed to
     * the adapter inside the posted code.
     */
    private List<EventEntry> eventList;
    private ListView listView;
    private View emptyView;
    private EventAdapter eventAdapter;
    private PopupWindow actionPopup;
    private View addButton;
    private ActivityResultLauncher<Intent> editLauncher;
    private Calendar currentDate;
    /**
     * Set while a load runs, so overlapping loadEvents calls are dropped rather than queued.
     */
    private boolean loading = false;

    /**
     * Starts the editor with no event id through editLauncher, whose result callback is empty.
     */
    private void openAddEvent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(activity, EditOrAddNoteEventActivity.class);
        editLauncher.launch(intent);
        EventLogger.reportEvent("记事提醒首页-添加记事-点击");
    }

    /**
     * Shared by tap and long press; positions whose adapter item has no entry are ignored.
     */
    private void handleItemClick(AdapterView<?> parent, int position, boolean longClicked) {
        if (null == parent) {
            return;
        }
        EventEntry eventEntry = getEventEntry(parent, position);
        if (null == eventEntry) {
            return;
        }
        if (longClicked) {
            showActionPopup(parent, position, eventEntry);
        } else {
            EventLogger.reportEvent("记事-列表-记事项-点击");
            EditOrAddNoteEventActivity.launchForEvent(activity, eventEntry.getId());
        }
    }

    /**
     * Casts the adapter item to EventAdapter.EventItem, so the list's adapter must supply that
     * type; returns null when the item or its entry is missing.
     */
    private EventEntry getEventEntry(AdapterView<?> parent, int position) {
        if (parent != null) {
            EventAdapter.EventItem eventItem = (EventAdapter.EventItem) parent.getAdapter().getItem(position);
            if (null != eventItem) {
                EventEntry eventEntry = eventItem.entry;
                if (null != eventEntry) {
                    return eventEntry;
                }
            }
        }

        return null;
    }

    /**
     * Same lookup as getEventEntry, but returns the entry's type, or -1 when there is none.
     */
    private int getEventType(AdapterView<?> parent, int position) {
        if (parent != null) {
            EventAdapter.EventItem eventItem = (EventAdapter.EventItem) parent.getAdapter().getItem(position);
            if (null != eventItem) {
                EventEntry eventEntry = eventItem.entry;
                if (null != eventEntry) {
                    return eventEntry.getType();
                }
            }
        }
        return -1;
    }

    private void dismissActionPopup() {
        if (actionPopup != null && actionPopup.isShowing()) {
            actionPopup.dismiss();
        }
    }

    /**
     * currentDate becomes the baseline day for checkDateChanged. AndroidX requires
     * registerForActivityResult to be called before the fragment is started, which is why it sits
     * in setup and not in a click handler.
     */
    private void initLauncher() {
        currentDate = Calendar.getInstance();
        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {

                }
        );
    }

    private void initViews(View rootView) {
        addButton = findRootViewById(R.id.iv_add);
        // The add icon and the text beside it share one wrapper instance.
        LimitClickWrapper wrapper = new LimitClickWrapper(v -> openAddEvent());
        addButton.setOnClickListener(wrapper);
        findRootViewById(R.id.tv_add).setOnClickListener(wrapper);

        listView = rootView.findViewById(R.id.all_events_list_view);
        emptyView = rootView.findViewById(R.id.all_events_empty_view);
        eventAdapter = new EventAdapter(getContext());
        listView.setAdapter(eventAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            handleItemClick(parent, position, false);
        });
        // Returning true consumes the long press, so the plain click listener does not also fire.
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            EventLogger.reportEvent("提醒列表_长按_点击");
            handleItemClick(parent, position, true);
            return true;
        });
    }

    /**
     * Deletes only after confirmation; the toast appears only when EventStore reports success, and
     * the adapter is not changed here.
     */
    private void confirmDelete(EventEntry eventEntry) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setContent(getString(R.string.reminder_event_delete_confirm));
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setOnConfirmListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                boolean delete = EventStore.deleteEvent(activity, eventEntry);
                if (delete) {
                    ToastUtils.showResource(R.string.event_deleted);
                }
            }
        });
        dialog.showAndReport();
    }

    private void updateEmptyState() {
        toggleEmptyView();
    }

    private void showActionPopup(AdapterView<?> parent, int position, EventEntry eventEntry) {
        if (null != parent) {
            try {
                // The pressed row is found among the visible children by subtracting the first
                // visible position: position 12 with 9 first visible is child 3. A row that is not
                // on screen gives null and no popup.
                View temp = parent.getChildAt(position - parent.getFirstVisiblePosition());
                if (null == temp) {
                    return;
                }
                int[] points = new int[2];
                temp.getLocationInWindow(points);
                // The row's top edge in window coordinates.
                int y = points[1];
                final int containerHeight = temp.getMeasuredHeight();
                View popView = getLayoutInflater().inflate(R.layout.pop_event, null, false);
                if (null != popView) {
                    View editView = popView.findViewById(R.id.tv_edit);
                    editView.setOnClickListener(new LimitClickWrapper(v -> {
                        dismissActionPopup();
                        EventLogger.reportEvent("提醒列表_编辑_点击");
                        EditOrAddNoteEventActivity.launchForEvent(activity, eventEntry.getId());
                    }));
                    View deleteView = popView.findViewById(R.id.tv_delete);
                    deleteView.setOnClickListener(new LimitClickWrapper(v -> {
                        dismissActionPopup();
                        EventLogger.reportEvent("提醒列表_删除_点击");
                        confirmDelete(eventEntry);
                    }));
                    // measure(0, 0) passes UNSPECIFIED specs, giving the popup's natural size
                    // before it is shown.
                    popView.measure(0, 0);
                    int popHeight = popView.getMeasuredHeight();
                    int popWidth = popView.getMeasuredWidth();
                    // x centres the popup. If the row bottom plus the popup would pass the screen
                    // height, y moves up by the popup height plus seven eighths of the row.
                    // Example: y 1800, row 200 and popup 300 on a 2000 screen give 2300 > 2000, so
                    // y becomes 1800 - 300 - 175 = 1325, with the downward background.
                    int x = (DimenUtils.getScreenWidth() - popWidth) / 2;
                    if ((y + containerHeight + popHeight) > DimenUtils.getScreenHeight()) {
                        y = y - popHeight - containerHeight * 7 / 8;
                        popView.setBackgroundResource(R.drawable.event_dialog_down_bg);
                    } else {
                        popView.setBackgroundResource(R.drawable.event_dialog_up_bg);
                    }

                    // Each long press builds a new PopupWindow and replaces the field. Focusable
                    // with outside touch and a transparent background, so a touch outside
                    // dismisses it.
                    actionPopup = new PopupWindow(popView);
                    actionPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    actionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    actionPopup.setAnimationStyle(R.style.PopupMenuAnimation);
                    actionPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    actionPopup.setFocusable(true);
                    actionPopup.setOutsideTouchable(true);
                    // x and y are offsets from the bottom-left of anchor_view, as showAsDropDown
                    // applies them.
                    actionPopup.showAsDropDown(findRootViewById(R.id.anchor_view), x, y);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * loading is cleared on the background thread before the result is posted, so another load may
     * start while the previous list still waits to be applied.
     */
    private void loadEvents() {
        if (loading) {
            return;
        }
        loading = true;
        ThreadUtils.runInBackground(() -> {
            eventList = EventStore.getNotes(activity);
            loading = false;
            post(() -> {
                if (eventAdapter != null) {
                    eventAdapter.setEvents(eventList);
                    eventAdapter.notifyDataSetChanged();
                }
                toggleEmptyView();
            });
        });
    }

    /**
     * Compares now with the stored day. Paused on one day and resumed the next, the day is
     * replaced and events reload; a resume on the same day does nothing.
     */
    private void checkDateChanged() {
        Calendar newDate = Calendar.getInstance();
        if (!CalendarUtils.isSameDay(newDate, currentDate)) {
            currentDate = newDate;
            loadEvents();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_events, container, false);
    }

    @Override
    protected void onViewInflated(View root) {
        initLauncher();
        initViews(root);
        updateEmptyState();
        registerChangeReceiver();
        loadEvents();
    }

    public void reloadEvents() {
        loadEvents();
    }

    /**
     * Registered on the activity and undone by unregisterChangeReceiver in onDestroy; a failure in
     * either is printed and ignored.
     */
    protected void registerChangeReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_note_event_info_changed_calendar2345");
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissActionPopup();
        unregisterChangeReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkDateChanged();
    }

    /**
     * With rows, the list and add button show and the empty view hides. With none, the list
     * becomes INVISIBLE rather than GONE, so it keeps its layout space, and the add button hides.
     * addButton changes only when emptyView exists.
     */
    protected void toggleEmptyView() {
        if (eventAdapter != null && eventAdapter.getCount() > 0) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            }
            if (listView != null) {
                listView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.GONE);
            }
            if (listView != null) {
                listView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Only the note-change action triggers a reload, and reloadEvents is posted rather than called
     * inside onReceive.
     */
    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            String action = intent.getAction();
            if ("action_note_event_info_changed_calendar2345".equals(action)) {
                post(() -> reloadEvents());
            }
        }
    };
}

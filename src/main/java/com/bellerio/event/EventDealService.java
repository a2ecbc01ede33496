/*
 * Moves calendar event work off the main thread. Static helpers build intents for one of two
 * actions and start this IntentService, which handles them one at a time on its worker thread. The
 * add/update action saves a serialized EventEntry with a reminder value through EventStore and
 * shows a result toast. For a successful save of any type but 4, it also posts a Gauge on the
 * default EventBus. The instance action rebuilds all instances and then starts the alert service.
 */
package com.bellerio.event;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.bellerio.alerts.AlertService;
import com.bellerio.bean.EventEntry;
import com.bellerio.event2.Gauge;
import com.bellerio.taskgate.TaskGate;
import com.bellerio.utils.AppUtils;
import com.rj.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class EventDealService extends IntentService {

    public static final String EXTRA_EVENT = "com.tomato.laohuangli.EXTRA_EVENT";
    public static final String EXTRA_REMINDER = "com.tomato.laohuangli.EXTRA_REMINDER";

    public EventDealService() {
        super("com.tomato.laohuangli.EventDealService");
    }

    /**
     * The action string must match the one onHandleIntent compares against exactly, or the intent
     * falls through both branches and is ignored.
     */
    public static void startAddUpdateEvent(Context context, EventEntry entry, int reminder) {
        Intent intent = new Intent(context, EventDealService.class);
        intent.setAction("action_ACTION_AUTO_ADD_UPDATE_EVENT_calendar2345");
        intent.putExtra(EXTRA_EVENT, entry);
        intent.putExtra(EXTRA_REMINDER, reminder);
        AppUtils.startService(context, intent);
    }

    public static void startUpdateInstances(Context context) {
        Intent intent = new Intent(context, EventDealService.class);
        intent.setAction("action_ACTION_UPDATE_INSTANCES_TABLE_calendar2345");
        AppUtils.startService(context, intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        if ("action_ACTION_AUTO_ADD_UPDATE_EVENT_calendar2345".equals(intent.getAction())) {
            EventEntry event = (EventEntry) intent.getSerializableExtra(EXTRA_EVENT);
            // A missing reminder extra reads as 0.
            int reminder = intent.getIntExtra(EXTRA_REMINDER, 0);
            // Read before the save, so the toast wording reflects the entry as it was passed in.
            boolean isEdit = !event.isNewEvent();
            boolean isSuccess = EventStore.saveEvent(this, event, reminder);
            int type = event.getType();
            // Type 4 entries get only a success toast: no failure toast, past-alert check,
            // TaskGate message or Gauge post.
            if (type != 4) {
                if (isSuccess) {
                    if (event.isAlertPassedEvent(reminder)) {
                        ToastUtils.show("你设置的提醒时间已经过去了哦");
                    } else {
                        ToastUtils.show(isEdit ? "编辑成功" : "添加成功");
                        TaskGate.INSTANCE.showMessage("7", this);
                    }
                    // The Gauge is posted after every successful save of these types, including
                    // one whose alert time has already passed.
                    Gauge data = new Gauge();
                    EventBus.getDefault().post(data);
                } else {
                    ToastUtils.show(isEdit ? "提醒更新失败" : "提醒创建失败");
                }
            } else if (isSuccess) {
                ToastUtils.show(isEdit ? "编辑成功" : "添加成功");
            }
        } else if ("action_ACTION_UPDATE_INSTANCES_TABLE_calendar2345".equals(intent.getAction())) {
            EventInstanceManager.refreshAllInstances(this);
            AlertService.startAlertService(this);
        }
    }
}

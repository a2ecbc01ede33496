package com.bellerio.alerts;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import com.bellerio.event.AlarmedEventManager;
import com.bellerio.event.EventInstanceManager;
import com.bellerio.utils.AppUtils;

/**
 * Event reminders: each run notifies the reminders that are due (AlarmedEventManager) and sets
 * one alarm for the next reminder time in the instances table. The alarm sends
 * ACTION_EVENT_REMINDER to AlertReceiver, which runs this service again with that time, whose
 * reminders it notifies.
 */
public class AlertService extends IntentService {

    public static final String ACTION_EVENT_REMINDER = "com.tomato.laohuangli.EVENT_REMINDER_APP";

    /** The reminder time the alarm is set for, which AlertReceiver hands on to this service. */
    static final String EXTRA_ALARM_TIME = "alarm_time";

    /**
     * A fixed request code with FLAG_UPDATE_CURRENT means each schedule replaces the one pending
     * alarm instead of adding another.
     */
    private static final int REQUEST_CODE_NEXT_ALERT = 20180101;

    public AlertService() {
        super("com.tomato.laohuangli.AlertService");
    }

    public static void startAlertService(Context context) {
        if (context == null) {
            return;
        }
        AppUtils.startService(context, new Intent(context, AlertService.class));
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Only alarm runs carry the time; a plain start skips this notification. The -1 default is
        // never read, because hasExtra is checked first.
        if (intent != null && intent.hasExtra(EXTRA_ALARM_TIME)) {
            AlarmedEventManager.notifyAlarm(this, intent.getLongExtra(EXTRA_ALARM_TIME, -1));
        }
        // Due reminders are handled before scheduling, so the next alarm is computed after this
        // run's work.
        AlarmedEventManager.checkPassedEvents(this);
        scheduleNextAlert(this);
    }

    static void scheduleNextAlert(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // The next instance begin after now. 0 or less means none, and the pending alarm is
        // cancelled.
        long next = EventInstanceManager.queryNextBegin(context, System.currentTimeMillis());
        Intent reminder = new Intent(ACTION_EVENT_REMINDER);
        // The explicit package keeps the broadcast inside this app.
        reminder.setPackage(context.getPackageName());
        reminder.putExtra(EXTRA_ALARM_TIME, next);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23 and is required for PendingIntents from Android
            // 12. The extras are fixed when the intent is built.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Built before the next <= 0 check because cancel needs an equal PendingIntent (same
        // action, package and request code). Extras play no part in that match.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_NEXT_ALERT, reminder, flags);
        if (next <= 0) {
            alarmManager.cancel(pendingIntent);
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setAndAllowWhileIdle fires even in Doze, though its timing is inexact.
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, next, pendingIntent);
            }
        } catch (Exception e) {
            // A failure to schedule is only logged. No alarm is set until the service runs again.
            e.printStackTrace();
        }
    }
}

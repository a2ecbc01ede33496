package com.bellerio.alerts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellerio.event.EventDealService;
import com.bellerio.notification.NotificationHelper;
import com.bellerio.utils.AppUtils;

/**
 * Registered by CalendarApplication. A reminder alarm runs the alert service; a new day or a
 * changed clock, zone or language rebuilds the instances (which restarts the alert service) and
 * the resident notification; EVENT_RESIDENT_APP refreshes the resident notification.
 */
public class AlertReceiver extends BroadcastReceiver {

    /**
     * Sent to refresh only the resident notification, without rebuilding the instances.
     */
    public static final String ACTION_EVENT_RESIDENT = "com.tomato.laohuangli.EVENT_RESIDENT_APP";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without an action there is nothing to match, so the broadcast is dropped.
        if (context == null || intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case AlertService.ACTION_EVENT_REMINDER:
                // putExtras forwards EXTRA_ALARM_TIME, so the service notifies the reminders of
                // that time.
                AppUtils.startService(context, new Intent(context, AlertService.class).putExtras(intent));
                break;
            case ACTION_EVENT_RESIDENT:
                NotificationHelper.refreshResidentNotification(context);
                break;
            // Each of these can change which instances fall on a day or when they fire. The
            // instances are rebuilt and the resident notification redrawn.
            case Intent.ACTION_DATE_CHANGED:
            case Intent.ACTION_TIME_CHANGED:
            case Intent.ACTION_TIMEZONE_CHANGED:
            case Intent.ACTION_LOCALE_CHANGED:
                EventDealService.startUpdateInstances(context);
                NotificationHelper.refreshResidentNotification(context);
                break;
            default:
                break;
        }
    }
}

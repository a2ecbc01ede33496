/*
 * Saves a reminder through EventStore and runs the alert service that the save starts, so it scans
 * and schedules the reminder alarm. The test then fires that alarm's PendingIntent by hand. Each
 * service start that the broadcast produces is run directly through onHandleIntent, and exactly
 * two are expected. The notification manager must then hold exactly one notification that names
 * the event, so the second run adds no duplicate.
 */
package com.bellerio.alerts;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bellerio.bean.EventEntry;
import com.bellerio.database.CalendarDBHelper;
import com.bellerio.event.EventStore;
import com.bellerio.event.ReminderHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The reminder alarm makes the alert service notify the reminder it is for, also within 5 minutes of the last scan, once though the alarm reaches two receivers. */
@RunWith(RobolectricTestRunner.class)
public class AlertServiceTest {

    @Before
    public void freshDatabase() {
        CalendarDBHelper.closeInstance(); // the singleton outlives a test; each test opens its own file
    }

    @Test
    public void alarmNotifiesDueReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventEntry entry = new EventEntry();
        entry.setTitle("吃药");
        entry.setDtstart(System.currentTimeMillis() + 60_000); // due in a minute, within 5 of the save's scan
        EventStore.saveEvent(app, entry, ReminderHelper.ReminderType.RT_EVENT_HAPPEN.getMask());
        // Empties the started-service queue, so the later count sees only the starts that the
        // alarm causes.
        while (shadowOf(app).getNextStartedService() != null) {
            // the save's own alert-service start, run here: it scans and sets the alarm
        }
        Intent save = new Intent(app, AlertService.class);
        // An intent with no action, like the save's own start. Calling onHandleIntent directly
        // runs the scan synchronously on the test thread.
        Robolectric.buildService(AlertService.class, save).create().get().onHandleIntent(save);

        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Only alarms whose PendingIntent saves an intent with the reminder action are fired.
            // Other scheduled alarms are left alone.
            if (alarm.operation != null && AlertService.ACTION_EVENT_REMINDER.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarm.operation.send(); // the alarm goes off
            }
        }
        // Delivers the alarm's broadcast to its receivers, which queue the service starts counted
        // below.
        ShadowLooper.idleMainLooper();
        int runs = 0; // the alarm's broadcast reaches the manifest's AlertReceiver and CalendarApplication's
        for (Intent run; (run = shadowOf(app).getNextStartedService()) != null; runs++) {
            assertEquals(AlertService.class.getName(), run.getComponent().getClassName());
            Robolectric.buildService(AlertService.class, run).create().get().onHandleIntent(run);
        }
        // One alarm gives two runs. The single-notification check below shows that the second run
        // posts nothing more for this event.
        assertEquals(2, runs);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        int found = 0;
        for (Notification n : shown) {
            // A notification counts when the event title appears in either its title or its text.
            // String.valueOf turns a missing extra into "null" instead of throwing.
            found += String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).contains("吃药")
                    || String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("吃药") ? 1 : 0;
        }
        assertEquals("notifications: " + shown.size(), 1, found);
    }
}

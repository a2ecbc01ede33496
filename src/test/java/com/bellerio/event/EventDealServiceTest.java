/*
 * Runs EventDealService's work in the test's own thread. The intent that startAddUpdateEvent sends
 * is taken from the application shadow, a service is built with it, and onHandleIntent is called
 * directly, so everything it saves is ready at once. Each test then reads back what was produced:
 * the stored event and its instances in the first, and in the second the notification that
 * AlarmedEventManager posts for an event that is already due.
 */
package com.bellerio.event;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;

import com.bellerio.bean.EventEntry;
import com.bellerio.database.CalendarDBHelper;
import com.bellerio.utils.CalendarUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The event service saves the event the screens hand it and builds its instances. */
@RunWith(RobolectricTestRunner.class)
public class EventDealServiceTest {

    @Before
    public void freshDatabase() {
        CalendarDBHelper.closeInstance(); // the singleton outlives a test; each test opens its own file
    }

    @Test
    public void savesEventAndBuildsDailyInstances() {
        EventEntry entry = new EventEntry();
        entry.setTitle("晨跑");
        entry.setRepeatType(RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_DAY);
        EventDealService.startAddUpdateEvent(RuntimeEnvironment.getApplication(), entry,
                ReminderHelper.ReminderType.RT_EVENT_HAPPEN.getMask());
        // The add request is captured as the service-start intent the app sent; it is handled by
        // hand below.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();

        EventDealService service = Robolectric.buildService(EventDealService.class, sent).create().get();
        // Calling onHandleIntent directly runs the save synchronously, so the checks that follow
        // need no waiting.
        service.onHandleIntent(sent);

        List<EventEntry> all = EventStore.getAllEvents(service);
        assertEquals(1, all.size());
        assertEquals("晨跑", all.get(0).getTitle());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Calendar now = Calendar.getInstance();
        // The window runs from now to now plus 10L × 24 × 3600 × 1000 = 864,000,000 ms, which is
        // ten days.
        Cursor rows = EventInstanceManager.queryInstances(service, now.getTimeInMillis(),
                now.getTimeInMillis() + 10L * 24 * 3600 * 1000);
        // The check is at least 10 rather than exactly 10, since the window's ends fall part-way
        // through days.
        assertTrue("daily instances over 10 days: " + rows.getCount(), rows.getCount() >= 10);
        rows.close();
    }

    /** A reminder that has come due is posted with its tap intent immutable, as SDK 31+ requires. */
    @Test
    public void dueReminderIsPosted() {
        EventEntry entry = new EventEntry();
        entry.setTitle("吃药");
        // The start is one minute ago but never before the start of today, so the event is already
        // due yet still falls on today. At 00:00:30, for example, a minute ago would be yesterday,
        // so the start of today is used instead.
        entry.setDtstart(Math.max(CalendarUtils.getStartOfToday().getTimeInMillis(), System.currentTimeMillis() - 60_000));
        EventDealService.startAddUpdateEvent(RuntimeEnvironment.getApplication(), entry,
                ReminderHelper.ReminderType.RT_EVENT_HAPPEN.getMask());
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        EventDealService service = Robolectric.buildService(EventDealService.class, sent).create().get();
        service.onHandleIntent(sent);

        AlarmedEventManager.checkPassedEvents(service); // as AlertService does when the alarm fires
        Notification shown = null;
        // Keeps the last notification in the list; the test only needs one to exist.
        for (Notification n : shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications()) {
            shown = n;
        }
        assertNotNull(shown);
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
    }
}

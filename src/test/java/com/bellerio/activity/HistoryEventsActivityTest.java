/*
 * Seeds the database through EventStore with one reminder five days ago and one five days ahead.
 * It then opens the history page and polls until the past title shows. The page must show the past
 * reminder and not the coming one, carry its title text, and finish when its back arrow is tapped.
 * The database singleton is closed before each test so only these two rows exist.
 */
package com.bellerio.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bellerio.R;
import com.bellerio.bean.EventEntry;
import com.bellerio.database.CalendarDBHelper;
import com.bellerio.event.EventStore;
import com.bellerio.huang.AlmanacScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The past-reminders page lists the reminders whose day has passed, not the coming ones. */
@RunWith(RobolectricTestRunner.class)
public class HistoryEventsActivityTest {

    @Before
    public void freshDatabase() {
        CalendarDBHelper.closeInstance(); // the singleton outlives a test; each test opens its own file
    }

    /**
     * Builds an entry dated dayOffset days from now, at the current time of day, with only the
     * title and dtstart set. Negative offsets give past days, and Calendar.add rolls over month
     * and year, so -5 near a month's start lands in the previous month.
     */
    private static void store(Application app, String title, int dayOffset) {
        EventEntry entry = new EventEntry();
        entry.setTitle(title);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, dayOffset);
        entry.setDtstart(day.getTimeInMillis());
        EventStore.saveEvent(app, entry, 0);
    }

    @Test
    public void listsPassedReminders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        store(app, "交电费", -5);
        store(app, "看演唱会", 5);

        HistoryEventsActivity.launch(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(HistoryEventsActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        // Polling waits for the past title, so the list has been filled before the coming title is
        // checked as absent. The wait is capped at about 60 seconds.
        for (int i = 0; i < 1200 && !AllEventsActivityTest.hasText(root, "交电费"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(AllEventsActivityTest.hasText(root, "交电费"));
        assertFalse(AllEventsActivityTest.hasText(root, "看演唱会"));
        // the title bar says what the page is and its back arrow leaves it
        assertTrue(AllEventsActivityTest.hasText(root, "历史提醒"));
        AlmanacScreens.tap(screen, screen.findViewById(R.id.title_back));
        assertTrue(screen.isFinishing());
    }
}

/*
 * Stores an entry of type 3 dated twelve days ahead and opens the all-events list, polling until
 * its adapter has rows. It clicks every row that carries an event, reads the started detail intent
 * and builds ReminderEventDetailActivity from it. The detail must show the days-left text and 12
 * days, have an edit action with width, and finish on back. The database singleton is closed first
 * so only this entry is listed.
 */
package com.bellerio.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.bellerio.R;
import com.bellerio.adapter.EventListAdapter;
import com.bellerio.bean.EventEntry;
import com.bellerio.database.CalendarDBHelper;
import com.bellerio.event.EventStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tapping a countdown in the list opens its detail with the days left. */
@RunWith(RobolectricTestRunner.class)
public class ReminderEventDetailActivityTest {

    @Before
    public void freshDatabase() {
        CalendarDBHelper.closeInstance(); // the singleton outlives a test; each test opens its own file
    }

    @Test
    public void showsDaysLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventEntry entry = new EventEntry();
        entry.setType(3);
        entry.setTitle("考研");
        Calendar day = Calendar.getInstance();
        // The entry is twelve days ahead of now at the current time of day, so the detail is
        // expected to read 12 days.
        day.add(Calendar.DAY_OF_MONTH, 12);
        entry.setDtstart(day.getTimeInMillis());
        EventStore.saveEvent(app, entry, 0);

        Activity list = Robolectric.buildActivity(AllEventsActivity.class).setup().get();
        ListView rows = null;
        // The list view and its adapter may not be ready at first, so the loop finds the view
        // again each round. It stops once the adapter has rows, within about 60 seconds.
        for (int i = 0; i < 1200 && (rows == null || rows.getAdapter() == null || rows.getAdapter().getCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            rows = list.findViewById(R.id.all_events_list_view);
        }
        // Rows whose item has a null event are skipped. Only rows carrying an event are clicked,
        // and performItemClick with a null view still calls the list's item listener.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((EventListAdapter.EventItem) rows.getAdapter().getItem(i)).event != null) {
                rows.performItemClick(null, i, rows.getAdapter().getItemId(i));
            }
        }
        // The only stored entry is the countdown, so the started activity read here is its detail.
        Intent open = shadowOf(app).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ReminderEventDetailActivity.class, open).setup().get();
        // Draining the looper runs the detail's posted work before its texts are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(AllEventsActivityTest.hasText(detail.getWindow().getDecorView(), "距离考研还有"));
        assertTrue(AllEventsActivityTest.hasText(detail.getWindow().getDecorView(), "12天"));
        // the title bar holds edit and back, which closes the detail
        assertTrue(AllEventsActivityTest.hasText(detail.getWindow().getDecorView(), "编辑"));
        // A positive width shows the edit icon is laid out in the title bar, not gone.
        assertTrue(detail.findViewById(R.id.iv_edit).getWidth() > 0);
        detail.findViewById(R.id.title_back).performClick();
        assertTrue(detail.isFinishing());
    }
}

/*
 * Robolectric tests of the all-events screen, backed by CalendarDBHelper's database. One test
 * stores a reminder through EventStore, opens the screen with the Intent built by
 * AllEventsActivity.start, and polls the view tree until the title appears. It then checks the
 * tabs and the empty note page. The other test recreates the activity and counts its tab
 * fragments.
 */
package com.bellerio.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.bean.EventEntry;
import com.bellerio.database.CalendarDBHelper;
import com.bellerio.event.EventStore;
import com.bellerio.event.ReminderHelper;
import com.bellerio.fragment.AllEventsTabFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The all-events page lists the stored reminders. */
@RunWith(RobolectricTestRunner.class)
public class AllEventsActivityTest {

    @Before
    public void freshDatabase() {
        CalendarDBHelper.closeInstance(); // the singleton outlives a test; each test opens its own file
    }

    @Test
    public void listsStoredReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventEntry entry = new EventEntry();
        entry.setTitle("牙医复诊");
        // The mask selects the reminder type for when the event happens; the saved title is what
        // the poll below looks for.
        EventStore.saveEvent(app, entry, ReminderHelper.ReminderType.RT_EVENT_HAPPEN.getMask());

        // Going through start and the recorded Intent gives the screen exactly the extras start
        // puts in, here built from "mine".
        AllEventsActivity.start(app, "mine");
        Intent open = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(AllEventsActivity.class, open).setup().get();
        boolean shown = false;
        // Waits up to 1200 rounds of 50 ms, about 60 seconds, idling the main looper each round so
        // posted results are applied, and stops early once the title is visible.
        for (int i = 0; i < 1200 && !shown; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            shown = hasText(screen.getWindow().getDecorView(), "牙医复诊");
        }
        assertTrue(shown);

        // the tabs say what they hold; with no note yet the note page says so and offers to add one
        View root = screen.getWindow().getDecorView();
        assertTrue(hasText(root, screen.getString(R.string.events_tab_reminder)));
        // A click on the note tab, followed by one idle, switches the page before the empty-state
        // texts are looked for.
        screen.findViewById(R.id.tv_note).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(hasText(root, screen.getString(R.string.events_empty_note)));
        assertTrue(hasText(root, screen.getString(R.string.events_add_note)));
    }

    /** Turning the phone keeps one events list on the page, not a second one over it. */
    @Test
    public void rotationKeepsOneList() {
        ActivityController<AllEventsActivity> controller = Robolectric.buildActivity(AllEventsActivity.class).setup();
        // recreate destroys and rebuilds the activity as a configuration change does, restoring
        // its fragments; a screen that also added a fresh tab fragment on creation would count two
        // here.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        int lists = 0;
        for (Object fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AllEventsTabFragment) {
                lists++;
            }
        }
        assertEquals(1, lists);
    }

    /**
     * Depth-first search for a substring in any shown TextView. isShown requires the view and all
     * its ancestors to be visible and attached, so text on a hidden tab does not count.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

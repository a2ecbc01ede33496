/*
 * Drives the custom-calendar screen the way a user would and checks what the save button leaves
 * behind. The screen is started through its own start helper, and the intent that helper fires is
 * what Robolectric builds the activity from. The test checks every option label, then picks single
 * line, large and Monday and saves. It then checks that the screen finishes, that the preferences
 * and week start hold the picks, and that a refresh broadcast went out.
 */
package com.bellerio.home.calendar.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.data.CalendarSettings;
import com.bellerio.utils.preferences.CalendarPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The custom-calendar choices are saved and the calendar is told to redraw. */
@RunWith(RobolectricTestRunner.class)
public class CustomCalendarActivityTest {

    @Test
    public void savesChosenLook() {
        Application app = RuntimeEnvironment.getApplication();
        // The helper only fires an intent on the application; the shadow records it and hands it
        // back on the next line, so nothing runs until buildActivity.
        CustomCalendarActivity.start(app, "settings");
        Intent open = shadowOf(app).getNextStartedActivity();
        // setup() runs create, start, resume and visible, so the option views exist and can take
        // clicks.
        Activity screen = Robolectric.buildActivity(CustomCalendarActivity.class, open).setup().get();

        // each choice says what it is
        for (int id : new int[] {R.id.tv_single_line, R.id.tv_double_lines, R.id.tv_standard, R.id.tv_large,
                R.id.tv_sunday, R.id.tv_monday}) {
            // An empty label would mean the option is there but shows nothing to tap by.
            assertTrue(((TextView) screen.findViewById(id)).getText().length() > 0);
        }
        screen.findViewById(R.id.tv_single_line).performClick();
        screen.findViewById(R.id.tv_large).performClick();
        screen.findViewById(R.id.tv_monday).performClick();
        // Save comes last so that it writes the three picks made above rather than the defaults.
        screen.findViewById(R.id.tv_save).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Boolean.TRUE, CalendarPrefs.INSTANCE.isSingleLine());
        assertEquals(Boolean.FALSE, CalendarPrefs.INSTANCE.isStandardFontSize());
        // The week start is read through CalendarSettings with the app context, not through
        // CalendarPrefs, so both stores are covered.
        assertEquals(Calendar.MONDAY, CalendarSettings.getWeekStart(app));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked, because other intents may have been broadcast
        // earlier in the run and the refresh must follow the save.
        assertEquals("action_refresh_main_view_calendar2345", sent.get(sent.size() - 1).getAction());
    }
}

/*
 * Drives the add-reminder screen through Robolectric. savesTypedSchedule opens the screen through
 * startDefault, types a title and taps save. It then polls until the screen records a service
 * start, runs EventDealService with that intent by hand, and polls EventStore until the entry
 * appears. The two picker tests start the screen at a fixed time in milliseconds, open the date
 * dialog, and read either its day wheel or the date text written back after confirming. The
 * database singleton is closed before each test so rows from one test never reach another.
 */
package com.bellerio.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.bean.EventEntry;
import com.bellerio.database.CalendarDBHelper;
import com.bellerio.event.EventDealService;
import com.bellerio.event.EventStore;
import com.bellerio.home.ScreenTaps;
import com.bellerio.view.TinyNumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A schedule typed on the add-reminder screen passes the server's word check and is stored; its date picker opens on the given day. */
@RunWith(RobolectricTestRunner.class)
public class EditEventMainActivityTest {

    @Before
    public void freshDatabase() {
        CalendarDBHelper.closeInstance(); // the singleton outlives a test; each test opens its own file
    }

    @Test
    public void savesTypedSchedule() throws Exception {
        // Port 0 lets the system choose a free port. pointAppApi runs before the screen is built,
        // so the requests made on save go to this server.
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        Application app = RuntimeEnvironment.getApplication();
        EditEventMainActivity.startDefault(app);
        // startDefault only records the intent on the shadow application, and the screen is built
        // from that recorded intent, so the launch path startDefault sets up is the one under
        // test.
        Intent open = shadowOf(app).getNextStartedActivity();
        EditEventMainActivity screen = Robolectric.buildActivity(EditEventMainActivity.class, open).setup().get();

        // the type tabs say what they are, below the title bar's back
        assertTrue(AllEventsActivityTest.hasText(screen.getWindow().getDecorView(), "倒数日"));
        // getLocationInWindow fills [x, y]. Index 1 is the vertical position, so back[1] < tab[1]
        // means the back button sits higher on screen than the tab.
        int[] back = new int[2], tab = new int[2];
        screen.findViewById(R.id.title_back).getLocationInWindow(back);
        screen.findViewById(R.id.iv_tab_birthday).getLocationInWindow(tab);
        assertTrue(back[1] < tab[1]);
        ((EditText) screen.findViewById(R.id.edit_event_normal_name_edit_view)).setText("交房租");
        screen.findViewById(R.id.tv_save).performClick();
        // The save finishes asynchronously, so each round sleeps and drains the main looper until
        // a service start is recorded. 1200 rounds of 50 ms cap the wait at about 60 seconds,
        // after which save stays null and the steps below fail.
        Intent save = null;
        for (int i = 0; i < 1200 && save == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            save = shadowOf(app).getNextStartedService();
        }
        // The server is stopped as soon as the service intent exists, since nothing after this
        // point is asserted against it.
        server.stop();
        // The screen finishing on its own shows that the save was accepted before the service has
        // run.
        assertTrue(screen.isFinishing());
        // Robolectric does not run started services, so the recorded intent is replayed by hand.
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(EventDealService.class, save).create().startCommand(0, 1);
        List<EventEntry> all = EventStore.getAllEvents(app);
        // The list is reread every 50 ms, for up to about 60 seconds, in case the service stores
        // the entry asynchronously. The size is checked only after this loop.
        for (int i = 0; i < 1200 && all.isEmpty(); i++) {
            Thread.sleep(50);
            all = EventStore.getAllEvents(app);
        }
        assertEquals(1, all.size());
        assertEquals("交房租", all.get(0).getTitle());
    }

    @Test
    public void datePickerOpensOnTheGivenDay() {
        Application app = RuntimeEnvironment.getApplication();
        // GregorianCalendar months are zero-based, hence Calendar.OCTOBER. The millisecond value
        // is taken in the test JVM's default time zone.
        EditEventMainActivity.start(app, new GregorianCalendar(2026, Calendar.OCTOBER, 18, 9, 30).getTimeInMillis());
        EditEventMainActivity screen = Robolectric.buildActivity(EditEventMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ScreenTaps.tap(screen.findViewById(R.id.edit_event_normal_pick_date_layout));
        // The picker is a dialog, so the wheel is looked up in the latest dialog rather than in
        // the activity. startsWith checks the day and its 日 suffix while ignoring any trailing
        // text in the item name. The name itself is passed as the failure message.
        TinyNumberPicker<?> day = ShadowDialog.getLatestDialog().findViewById(R.id.popup_content_wheel_day);
        assertTrue(day.getCurrentValue().getName(), day.getCurrentValue().getName().startsWith("18日"));
    }

    @Test
    public void lunarTabKeepsThePickedTime() {
        Application app = RuntimeEnvironment.getApplication();
        EditEventMainActivity.start(app, new GregorianCalendar(2026, Calendar.OCTOBER, 18, 9, 30).getTimeInMillis());
        EditEventMainActivity screen = Robolectric.buildActivity(EditEventMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ScreenTaps.tap(screen.findViewById(R.id.edit_event_normal_pick_date_layout));
        Dialog picker = ShadowDialog.getLatestDialog();
        // the lunar tab shows the same day in lunar terms, at the same 09:30
        ScreenTaps.tap(((ViewGroup) picker.findViewById(R.id.popup_tab_selector)).getChildAt(1));
        picker.findViewById(R.id.popup_button_confirm).performClick();
        // The shown date text is passed as the assertion message, so a failure prints what the
        // screen wrote.
        String date = ((TextView) screen.findViewById(R.id.edit_event_normal_date_view)).getText().toString();
        assertTrue(date, date.endsWith("09:30"));
    }
}

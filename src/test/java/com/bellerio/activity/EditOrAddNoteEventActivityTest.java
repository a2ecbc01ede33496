/*
 * Runs the note screen end to end. An empty save only shows a toast, then a typed note is saved.
 * The service intent the screen starts is replayed through EventDealService, and
 * EventStore.getNotes is polled until the note appears. A StandInServer on a free port takes the
 * app's requests for the save and is stopped once the service intent has been captured. The
 * database singleton is closed first so each test sees only its own rows.
 */
package com.bellerio.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.bellerio.R;
import com.bellerio.bean.EventEntry;
import com.bellerio.database.CalendarDBHelper;
import com.bellerio.event.EventDealService;
import com.bellerio.event.EventStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A note written on the note screen passes the word check and is stored as a note. */
@RunWith(RobolectricTestRunner.class)
public class EditOrAddNoteEventActivityTest {

    @Before
    public void freshDatabase() {
        CalendarDBHelper.closeInstance(); // the singleton outlives a test; each test opens its own file
    }

    @Test
    public void savesNewNote() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        Application app = RuntimeEnvironment.getApplication();
        // The screen is opened by class with a bare ACTION_VIEW intent carrying no extras.
        Intent open = new Intent(Intent.ACTION_VIEW).setClass(app, EditOrAddNoteEventActivity.class);
        EditOrAddNoteEventActivity screen = Robolectric.buildActivity(EditOrAddNoteEventActivity.class, open).setup().get();

        // an empty note is not saved: the toast asks for its words
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入记事内容", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // past the save button's click debounce
        ((EditText) screen.findViewById(R.id.et)).setText("周末买菜：鸡蛋、青菜");
        screen.findViewById(R.id.tv_save).performClick();
        // The save completes off the test's direct call, so the loop drains the main looper every
        // 50 ms until a service start is recorded. The wait is capped at about 60 seconds.
        Intent save = null;
        for (int i = 0; i < 1200 && save == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            save = shadowOf(app).getNextStartedService();
        }
        server.stop();
        // Robolectric does not start services itself, so the captured intent is delivered by hand
        // with no flags and start id 1.
        Robolectric.buildService(EventDealService.class, save).create().startCommand(0, 1);
        List<EventEntry> notes = EventStore.getNotes(app);
        // getNotes is tested for null as well as empty, so the loop keeps waiting whichever of the
        // two the store returns before the note lands.
        for (int i = 0; i < 1200 && (notes == null || notes.isEmpty()); i++) {
            Thread.sleep(50);
            notes = EventStore.getNotes(app);
        }
        assertEquals(1, notes.size());
        assertEquals("周末买菜：鸡蛋、青菜", notes.get(0).getTitle());
    }
}

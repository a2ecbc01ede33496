/*
 * Imports the bundled almanac data, starts DreamMainActivity through its static starter, and
 * builds the activity from the captured intent. The first test waits for the home lists, opens
 * search, types a keyword and polls the result list's texts until a match appears. It then types a
 * word that matches nothing and expects the no-result string. The second test taps the first
 * result and checks that the results stay visible while the history layout stays hidden. Each test
 * starts its own StandInServer and stops it at the end.
 */
package com.bellerio.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bellerio.R;
import com.bellerio.activity.DreamMainActivity;
import com.bellerio.huang.AlmanacScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dream page lists the hot dreams and categories of dream.db, and a keyword finds its dream. */
@RunWith(RobolectricTestRunner.class)
public class DreamSearchTest {

    @Test
    public void browsesAndSearchesDreams() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        Application app = RuntimeEnvironment.getApplication();
        AlmanacScreens.importAlmanacData(app);
        DreamMainActivity.start(app, false, "test");
        // start was given the application, so the intent is read from the application's shadow
        // rather than from an activity's.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity dreams = Robolectric.buildActivity(DreamMainActivity.class, intent).setup().get();

        String shown = AlmanacScreens.waitForText(dreams, "梦见鱼");
        // The categories show up as adjacent texts, so '人物|动物|自然' checks all three, in that order.
        assertTrue(shown, shown.contains("人物|动物|自然"));
        assertTrue(shown, shown.contains("梦见水"));

        dreams.findViewById(R.id.dream_main_search_layout).performClick();
        // Idling runs any work the click queued on the main looper before any text is typed.
        ShadowLooper.idleMainLooper();
        ((EditText) dreams.findViewById(R.id.dream_search_edit_view)).setText("鱼");
        View results = dreams.findViewById(R.id.dream_home_search_result_list);
        String found = "";
        // Results come asynchronously, so the list's texts are read again every 50 ms, up to 1200
        // times, until 梦见鱼 shows.
        for (int i = 0; i < 1200 && !found.contains("梦见鱼"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            found = AlmanacScreens.texts(results);
        }
        assertTrue(found, found.contains("梦见鱼"));
        // 梦见水 was on the home list but does not contain the keyword 鱼, so it must not appear among
        // the results.
        assertFalse(found, found.contains("梦见水"));
        // the history stays out of a search's way; a word with no dream says so
        assertFalse(dreams.findViewById(R.id.dream_home_search_history_tagview).isShown());
        ((EditText) dreams.findViewById(R.id.dream_search_edit_view)).setText("鱍鱍鱍");
        // A run of repeated rare characters matches no dream, so the page should show its
        // no-result string.
        String none = AlmanacScreens.waitForText(dreams, dreams.getString(R.string.dream_search_no_result));
        assertTrue(none, none.contains(dreams.getString(R.string.dream_search_no_result)));
        server.stop();
    }

    @Test
    public void openingAResultKeepsTheHistoryAway() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        Application app = RuntimeEnvironment.getApplication();
        AlmanacScreens.importAlmanacData(app);
        DreamMainActivity.start(app, false, "test");
        Activity dreams = Robolectric.buildActivity(DreamMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AlmanacScreens.waitForText(dreams, "梦见鱼");
        dreams.findViewById(R.id.dream_main_search_layout).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) dreams.findViewById(R.id.dream_search_edit_view)).setText("鱼");
        ListView results = dreams.findViewById(R.id.dream_home_search_result_list);
        // Waits until the adapter holds at least one result before position 0 is tapped.
        for (int i = 0; i < 1200 && results.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // a tapped result goes into the history, which stays hidden while the field still has text
        results.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(results.isShown());
        assertFalse(dreams.findViewById(R.id.dream_home_search_history_layout).isShown());
        server.stop();
    }
}

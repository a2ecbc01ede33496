/*
 * Tests the screen of a day's two-hour periods. One test imports the bundled almanac data and
 * launches the screen for a fixed day, expecting twelve rows that start at 丙子时 and include the
 * hour yi/ji words. The other opens the almanac page through a local server and taps its shichen
 * row, expecting HuangLiTimeDetailActivity to start.
 */
package com.bellerio.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.bellerio.R;
import com.bellerio.huang.AlmanacScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two-hour periods of an 乙丑 day, from 丙子时 on, with the hour yi/ji from the bundled data; the huangli page's shichen row opens them. */
@RunWith(RobolectricTestRunner.class)
public class ShichenTest {

    @Test
    public void listsThePeriodsOfTheDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The rows come from the bundled data, so it must be imported before the screen is
        // launched.
        AlmanacScreens.importAlmanacData(app);
        Calendar day = Calendar.getInstance();
        // 00:30 falls in the 子 period, so for this day the list is expected to start at 丙子时.
        day.set(2026, Calendar.OCTOBER, 18, 0, 30);
        // launch only queues an intent; the activity is built from that intent, so the extras
        // written by launch are what the screen reads.
        HuangLiTimeDetailActivity.launch(app, day);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(HuangLiTimeDetailActivity.class, intent).setup().get();

        // Returns the screen's text once it contains 丙子时, and the checks below all read that same
        // snapshot.
        String shown = AlmanacScreens.waitForText(page, "丙子时");
        assertTrue(shown, shown.contains("2026"));
        assertTrue(shown, shown.contains("丙子时"));
        // Twelve rows, one for each two-hour period of the day.
        assertEquals(12, ((ListView) page.findViewById(R.id.lv_hour_yiji)).getCount());
        assertTrue(shown, shown.contains("出行 求财"));
    }

    @Test
    public void huangliPageRowOpensThePeriods() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        Application app = RuntimeEnvironment.getApplication();
        Activity page = AlmanacScreens.openAlmanacPage(app);
        AlmanacScreens.tap(page, page.findViewById(R.id.ll_shichen_yiji));
        server.stop();
        Intent next = shadowOf(app).getNextStartedActivity();
        // A missing launch is mapped to null, so it fails as a plain mismatch instead of a
        // NullPointerException.
        assertEquals(HuangLiTimeDetailActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}

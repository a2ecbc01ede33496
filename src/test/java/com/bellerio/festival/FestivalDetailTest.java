/*
 * Imports the bundled almanac data, then fetches the calendar tab's data through
 * CalendarTabPresenter so that the festival list is stored, polling until FestivalHelper reports
 * data version 1.0. It opens FestivalDetailActivity for festival id 1 on a fixed day and reads the
 * texts it shows. Then it runs CalendarSyncManager's sync and opens the page for solar-term id
 * 1023. Each page is built from the intent that startWithFestival launched from a bare activity.
 */
package com.bellerio.festival;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.data.CalendarSyncManager;
import com.bellerio.home.calendar.presenter.CalendarTabPresenter;
import com.bellerio.huang.AlmanacScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.concurrent.CompletableFuture;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A festival's row opens its page, one tab for it, with the origin and customs of the bundled details; a solar term's opens the term's page. */
@RunWith(RobolectricTestRunner.class)
public class FestivalDetailTest {

    @Test
    public void showsTheFestivalsStory() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        AlmanacScreens.importAlmanacData(RuntimeEnvironment.getApplication());
        // The festival list comes with the calendar tab's data (CalendarTabPresenter stores cardCalendar.festivalAll).
        new CalendarTabPresenter(null).fetchCalendarTabData();
        // Up to 600 polls of 50 ms, about 30 seconds, each one idling the main looper so the
        // fetch's callbacks can store the list and its version.
        for (int i = 0; i < 600 && !"1.0".equals(FestivalHelper.getDataVer()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1.0", FestivalHelper.getDataVer());

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.FEBRUARY, 17);
        // Festival id 1 on 17 February 2026 is the day whose story and single tab are checked
        // below.
        FestivalDetailActivity.Companion.startWithFestival(list, day, 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(FestivalDetailActivity.class, intent).setup().get();

        String shown = AlmanacScreens.waitForText(page, "传统习俗");
        // Each heading and its body are matched as neighbours separated by '|', which is the form
        // in which the page's texts come back.
        assertTrue(shown, shown.contains("节日简介|春节是农历新年，是中国最隆重的传统节日。|"));
        assertTrue(shown, shown.contains("传统习俗|贴春联、守岁、拜年、放鞭炮、吃饺子。|"));
        // the "no festival" message belongs to the empty state, hidden beside the story
        assertFalse(page.findViewById(R.id.festivals_in_day_empty_text).isShown());
        // one tab for each of the day's festivals
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_festival_tab)).getAdapter().getItemCount());

        // a solar term's row (SolarTermsFragment) opens the term's own page, one of the week sync's details
        CalendarSyncManager.fetchAll(RuntimeEnvironment.getApplication());
        // asked off the main thread: Room refuses main-thread queries (the helper then answers null)
        for (int i = 0; i < 600 && CompletableFuture.supplyAsync(() -> FestivalDetailHelper.getFestivalDetail(1023)).get() == null; i++) {
            // Each round idles the main looper so the sync's callbacks can store detail 1023
            // before the next query.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The Calendar keeps its time of day; only the year, month and day move, to 5 January
        // 2027.
        day.set(2027, Calendar.JANUARY, 5);
        FestivalDetailActivity.Companion.startWithFestival(list, day, 1023);
        Activity term = Robolectric.buildActivity(FestivalDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        shown = AlmanacScreens.waitForText(term, "小寒的由来");
        assertTrue(shown, shown.contains("小寒的由来"));
        server.stop();
    }
}

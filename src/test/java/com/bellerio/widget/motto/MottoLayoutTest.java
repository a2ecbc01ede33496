/*
 * Pulls the home screen's calendar down to the motto page, with the server started in the test
 * itself. After privacy consent, copying the city database and choosing a current city, it opens
 * HomeActivity and drags on the pull layout with synthetic touch events. It polls until the motto
 * sentence shows, taps praise and share on today's page, and watches the started activities for
 * ShareActivity. Then it checks the page's date, weather, praise count and position. Finally 返回首页
 * must bring the calendar back.
 */
package com.bellerio.widget.motto;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.database.CityDatabase;
import com.bellerio.home.HomeActivity;
import com.bellerio.home.weather.WeatherTabTest;
import com.bellerio.huang.AlmanacScreens;
import com.bellerio.utils.preferences.SwitchPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pulling the calendar tab down uncovers the daily motto page with the server's sentence of the day; today's page shows the weather; a tap praises it, another shares it, 返回首页 closes it. */
@RunWith(RobolectricTestRunner.class)
public class MottoLayoutTest {

    @Test
    public void pullShowsTodaysMotto() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        SwitchPreferences.INSTANCE.setPrivacyAgreed();
        // the current city with the server's weather, as the choose-city page leaves it
        Application app = RuntimeEnvironment.getApplication();
        CityDatabase.copyBundledDatabase(app);
        WeatherTabTest.chooseCurrentCity(app);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The pull layout may appear only after setup() returns, so the test idles up to 200
        // rounds until it exists.
        for (int i = 0; i < 200 && home.findViewById(R.id.calendar_pull_layout) == null; i++) {
            idle();
        }
        View pull = home.findViewById(R.id.calendar_pull_layout);
        // Robolectric leaves the window's visibility GONE; a device tells the views it is shown
        home.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // All four events share one down time and are spaced 30 ms apart.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 330, moves to 700 at x 160 (a 370-pixel downward drag) and
        // lifts there.
        float[] ys = {330, 350, 700, 700};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30L, actions[i], 160, ys[i], 0));
        }
        View motto = home.findViewById(R.id.motto_layout);
        // Each idle() call is about 300 ms of real time and 200 ms of looper time, so this waits
        // up to about a minute for the sentence.
        for (int i = 0; i < 200 && !hasText(motto, "行远自迩，登高自卑。"); i++) {
            idle();
        }
        // a tap on today's praise counts the user's praise and shows it
        RecyclerView pages = ((MottoLayout) motto).getViewPagerRV();
        assertEquals(View.VISIBLE, today(pages).findViewById(R.id.ll_love).getVisibility());
        AlmanacScreens.tap(home, today(pages).findViewById(R.id.ll_love));
        // today(pages) can be null while the pages rebind, so it is checked before iv_love's
        // selected state is read.
        for (int i = 0; i < 200 && (today(pages) == null || !today(pages).findViewById(R.id.iv_love).isSelected()); i++) {
            idle();
        }
        // a tap on share draws the share picture and opens the share page with it
        AlmanacScreens.tap(home, today(pages).findViewById(R.id.iv_share));
        // Collects the class names of every started activity, so ShareActivity is found even if
        // other activities start first.
        String started = "";
        for (int i = 0; i < 200 && !started.contains("ShareActivity"); i++) {
            idle();
            Intent next = shadowOf(home).getNextStartedActivity();
            started += next == null ? "" : next.getComponent().getClassName();
        }
        server.stop();
        assertTrue(started, started.contains("ShareActivity"));
        assertTrue(hasText(motto, "行远自迩，登高自卑。"));
        assertTrue(hasText(motto, java.time.LocalDate.now().toString())); // the page is today's
        assertTrue(hasText(motto, "多云")); // today's weather beside the date
        // A translation of 0 means the motto page sits fully in place after the pull.
        assertEquals(0f, motto.getTranslationY(), 0f);
        assertTrue(today(pages).findViewById(R.id.iv_love).isSelected());
        // The count reads "1" after this user's single praise.
        assertEquals("1", ((TextView) today(pages).findViewById(R.id.tv_loves)).getText().toString());
        // 返回首页 at the bottom brings the calendar back over the motto
        View calendar = (View) home.findViewById(R.id.calendar_title_container).getParent();
        AlmanacScreens.tap(home, motto.findViewById(R.id.ll_back_main));
        // Allows only five idle rounds, about 1.5 s of real time, for the calendar to return to
        // translation 0.
        for (int i = 0; i < 5 && calendar.getTranslationY() != 0f; i++) {
            idle();
        }
        assertEquals(0f, calendar.getTranslationY(), 0f);
    }

    private static View today(RecyclerView pages) {
        // The last adapter position is taken as today's page, which the date check above confirms
        // is shown.
        return pages.getLayoutManager().findViewByPosition(pages.getAdapter().getItemCount() - 1);
    }

    /**
     * Alternates real sleeps, which give background requests time to finish, with 20 ms steps of
     * the main looper that run posted and delayed UI work.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A TextView that contains the text counts only if it is shown. A hidden match returns false,
     * and the search moves on to its siblings.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view.isShown();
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

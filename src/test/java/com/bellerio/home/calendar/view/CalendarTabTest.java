package com.bellerio.home.calendar.view;

import android.app.Activity;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bellerio.R;
import com.bellerio.bean.CommonCity;
import com.bellerio.deeplink.DeepLinkRouter;
import com.bellerio.festival.FestivalActivity;
import com.bellerio.home.HomeActivity;
import com.bellerio.huang.AlmanacScreens;
import com.bellerio.utils.preferences.SwitchPreferences;
import com.bellerio.view.HuangLiCardBottomViewGroup;
import com.bellerio.view.SimpleWeekView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calendar tab opens on this month, titled beside its menu, its days marked, with today's almanac card; tapping a day shows that day's card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // in a six-week month the day card is still laid out on screen
public class CalendarTabTest {

    @Test
    public void showsMonthAndTappedDay() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        SwitchPreferences.INSTANCE.setPrivacyAgreed();
        com.bellerio.home.HomeSwitchManager.INSTANCE.loadStartupSwitch(false); // the server's switches show the menu
        for (int i = 0; i < 200 && !SwitchPreferences.INSTANCE.isCustomCalendarOn(); i++) {
            idle();
        }
        Calendar today = Calendar.getInstance(); // the tab opens on this day
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForCard(home);
        assertEquals(new SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(today.getTime()),
                text(home, R.id.tv_title_date));
        assertEquals("今天", text(home, R.id.tv_day_after));
        // the grid's days carry their lunar day, festival or holiday mark
        Field labels = SimpleWeekView.class.getDeclaredField("subtitles");
        labels.setAccessible(true);
        View row = findRow(home.getWindow().getDecorView(), today, today.get(Calendar.DAY_OF_MONTH));
        String[] week = (String[]) labels.get(row);
        assertTrue(Arrays.toString(week), Arrays.stream(week).anyMatch(l -> l != null && !l.isEmpty()));
        // the rest and work marks are small badges in the day's corner, not over its number
        for (String mark : new String[]{"restIconBitmap", "workIconBitmap"}) {
            Field icon = SimpleWeekView.class.getDeclaredField(mark);
            icon.setAccessible(true);
            int width = ((android.graphics.Bitmap) icon.get(row)).getWidth();
            assertTrue(mark, width * 3 <= home.getResources().getDimension(R.dimen.calendar_main_today_frame_view_width));
        }
        // the month has room beside the menu; the card's bottom texts stay in their cells, which the server left off
        assertTrue(home.findViewById(R.id.rl_home_menu).isShown() && home.findViewById(R.id.tv_title_date).getWidth() > 0);
        assertFalse(home.findViewById(R.id.tv_card_huangli_dress).isShown());

        boolean early = today.get(Calendar.DAY_OF_MONTH) <= 15;
        int day = today.get(Calendar.DAY_OF_MONTH) + (early ? 7 : -7);
        tapDay(home.getWindow().getDecorView(), today, day);
        idle();
        server.stop();
        assertEquals(early ? "7天后" : "7天前", text(home, R.id.tv_day_after));
    }

    /** In a month reached by swiping, a tapped day is selected, and so is the next one tapped. */
    @Test
    public void tapsSelectDaysInTheNextMonth() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        SwitchPreferences.INSTANCE.setPrivacyAgreed();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForCard(home);
        View grid = findRow(home.getWindow().getDecorView(), Calendar.getInstance(), 15);
        ViewPager pager = (ViewPager) grid.getParent().getParent();
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float y = at[1] + 20;
        long t = SystemClock.uptimeMillis();
        View root = pager.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + pager.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) { // a finger's swipe to the left
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, at[0] + pager.getWidth() * (0.9f - i * 0.1f), y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 180, MotionEvent.ACTION_UP, at[0] + pager.getWidth() * 0.1f, y, 0));
        for (int i = 0; i < 40; i++) { // the frames a screen draws run the pager's settling scroll to its end
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
        idle();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(next.getTime()), text(home, R.id.tv_title_date));
        LocalDate today = LocalDate.now();
        for (int day : new int[]{5, 12}) {
            tapDay(home.getWindow().getDecorView(), next, day);
            idle();
            assertEquals(ChronoUnit.DAYS.between(today, today.plusMonths(1).withDayOfMonth(day)) + "天后", text(home, R.id.tv_day_after));
        }
        server.stop();
    }

    /** 元旦 on the official holidays opens the calendar on its day, which the tab's reply leaves selected. */
    @Test
    public void holidayRowOpensItsDay() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        SwitchPreferences.INSTANCE.setPrivacyAgreed();
        Activity link = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.route(link, Uri.parse("com.bellerio://holiday/android"));
        Activity page = Robolectric.buildActivity(FestivalActivity.class, shadowOf(link).getNextStartedActivity()).setup().get();
        AlmanacScreens.waitForText(page, "元旦");
        AlmanacScreens.tap(page, ((ViewGroup) page.findViewById(R.id.lv_holiday_official)).getChildAt(0)); // next year's 元旦
        idle(); // the list performs the click after its pressed state
        Activity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        waitForCard(home);
        server.stop();
        LocalDate day = LocalDate.of(LocalDate.now().getYear() + 1, 1, 1);
        assertEquals(day.getYear() + "年01月", text(home, R.id.tv_title_date));
        assertEquals(ChronoUnit.DAYS.between(LocalDate.now(), day) + "天后", text(home, R.id.tv_day_after));
    }

    /** With no saved city, GPS off and the city list unreachable, the almanac card asks the default city's weather. */
    @Test
    public void cardFallsBackToDefaultCity() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        server.stop(); // the city list request fails
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        HuangLiCardBottomViewGroup card = new HuangLiCardBottomViewGroup(activity);
        Field city = HuangLiCardBottomViewGroup.class.getDeclaredField("currentCity");
        city.setAccessible(true);
        for (int i = 0; i < 50 && city.get(card) == null; i++) {
            idle();
        }
        assertEquals("-1", ((CommonCity) city.get(card)).getCityId());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The almanac card comes with the tab's server reply: wait for it before any tap. */
    private static void waitForCard(Activity home) throws InterruptedException {
        for (int i = 0; i < 200 && home.findViewById(R.id.tv_day_after) == null; i++) {
            idle();
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Taps the cell of that day of this month in the month grid, as a finger would. */
    private static void tapDay(View view, Calendar month, int day) {
        SimpleWeekView row = findRow(view, month, day);
        assertNotNull(row);
        float cell = row.getWidth() / 7f;
        for (int i = 0; i < 7; i++) {
            float x = cell * i + cell / 2;
            Calendar date = row.getDateAtX(x);
            if (date.get(Calendar.DAY_OF_MONTH) == day && date.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                int[] at = new int[2];
                row.getLocationInWindow(at); // through the window, as a finger
                long t = SystemClock.uptimeMillis();
                View root = row.getRootView();
                root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + 20, 0));
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + 20, 0));
                return;
            }
        }
    }

    private static SimpleWeekView findRow(View view, Calendar month, int day) {
        if (view instanceof SimpleWeekView && view.getWidth() > 0) {
            float cell = view.getWidth() / 7f;
            for (int i = 0; i < 7; i++) {
                Calendar date = ((SimpleWeekView) view).getDateAtX(cell * i + cell / 2);
                if (date != null && date.get(Calendar.DAY_OF_MONTH) == day
                        && date.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                    return (SimpleWeekView) view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SimpleWeekView found = findRow(((ViewGroup) view).getChildAt(i), month, day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Opens the almanac page against a server started fresh for each test and reads back what the page
 * shows. One test checks the day's texts, steps to the next day with the arrow and confirms the
 * date picker opens on that day. The other turns the picker's wheels with real touch events and
 * checks that the chosen day follows a year change. Every wait goes through AlmanacScreens, which
 * runs the main looper until the expected text appears.
 */
package com.bellerio.home.huangli;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.bellerio.R;
import com.bellerio.huang.AlmanacScreens;
import com.bellerio.view.TinyNumberPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;

/** The huangli page of a 平 day, 乙丑 (not the 甲子 that once was the only day bundled), shows its yi/ji and lucky gods from the bundled data; its arrow steps to the next day. */
@RunWith(RobolectricTestRunner.class)
public class HuangLiPageTest {

    /**
     * A new instance is made in every setUp and stopped in tearDown, so no test sees another's
     * server.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // This runs before any page opens, so the page's first requests already go to this server.
        server.pointAppApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsYiJiAndGodsOfTheDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity page = AlmanacScreens.openAlmanacPage(app);

        // The joined text is also the assertion message, so a failing check prints everything the
        // page showed.
        String shown = AlmanacScreens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("修饰垣墙  平治道涂"));
        assertTrue(shown, shown.contains("嫁娶  开市  栽种"));
        assertTrue(shown, shown.contains("不将 敬安"));
        // the arrow beside the date steps to the next day
        AlmanacScreens.tap(page, page.findViewById(R.id.iv_next));
        // waitForText returns the page text once it holds the date; the assert after it is what
        // fails the test if the date never appears.
        shown = AlmanacScreens.waitForText(page, "2026年10月19日");
        assertTrue(shown, shown.contains("2026年10月19日"));
        // the date above opens the date picker on that day, its day wheel too
        AlmanacScreens.tap(page, page.findViewById(R.id.ll_title_date));
        // The tap above has just opened the picker, so the latest dialog is the picker and not an
        // earlier one.
        TinyNumberPicker<?> day = ShadowDialog.getLatestDialog().findViewById(R.id.popup_content_wheel_day);
        assertTrue(day.getCurrentValue().getName(), day.getCurrentValue().getName().startsWith("19日"));
    }

    @Test
    public void pickedLeapDayFollowsTheYearIntoFebruaryOfTwentyEight() throws Exception {
        Activity page = AlmanacScreens.openAlmanacPage(RuntimeEnvironment.getApplication());
        AlmanacScreens.tap(page, page.findViewById(R.id.ll_title_date));
        // The wheels are turned in this order so that the day is set to the end of February before
        // the last year change, which must then clamp it.
        Dialog picker = ShadowDialog.getLatestDialog();
        // 2026-10-18 turned to 2024-02-29, then the year to 2023, whose February ends on the 28th
        turn(picker.findViewById(R.id.popup_content_wheel_year), -2);
        turn(picker.findViewById(R.id.popup_content_wheel_month), -8);
        turn(picker.findViewById(R.id.popup_content_wheel_day), 11);
        turn(picker.findViewById(R.id.popup_content_wheel_year), -1);
        // Nothing reaches the page until confirm is clicked; the wheel turns alone only move the
        // picker.
        picker.findViewById(R.id.popup_button_confirm).performClick();
        String shown = AlmanacScreens.waitForText(page, "2023年02月28日");
        assertTrue(shown, shown.contains("2023年02月28日"));
    }

    /** Drags a wheel slowly by whole rows (a row is 2.4 times the 18sp selected text), as a finger would. */
    private static void turn(TinyNumberPicker<?> wheel, int rows) {
        // The height is cut to whole pixels before use, so a drag of n rows is an exact multiple.
        // At one pixel per sp, 18 × 2.4 = 43.2 becomes 43, and turn(wheel, -2) drags the finger
        // down 86 pixels.
        float row = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, wheel.getResources().getDisplayMetrics()) * 2.4f);
        long t = SystemClock.uptimeMillis();
        float y = 1000f;
        // All three events share the same down time, which ties them into one gesture; the drag
        // starts at y = 1000 so that even large counts stay on positive coordinates.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, y, 0));
        // A second passes between the down and the move, and another before the up, so the drag is
        // slow rather than a quick flick.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10f, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10f, y - rows * row, 0));
        // Runs the main-thread work the gesture queued, so the wheel has settled before the next
        // turn or the confirm click.
        ShadowLooper.idleMainLooper();
    }
}

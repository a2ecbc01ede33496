/*
 * Robolectric tests that open the fortune activity returned by
 * FortuneFrameFragmentTest.openWithPerson. Each test runs against its own StandInServer, started
 * before and stopped after. The tests check that the week and month tabs show their periods'
 * summaries, that a later day in the date strip shows the unlock button, and that fetching another
 * day's page raises no owner-switch toast. Views are found through shown(), because a hidden page
 * in the same tree carries the same ids. Text is awaited through
 * FortuneSampleFragmentTest.waitForText, which drives the main looper while it polls.
 */
package com.bellerio.home.ui.fragment.fortune;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.activity.FortuneActivity;
import com.bellerio.data.FortuneDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The week and month tabs show the person's fortune of this week and this month; a later day is locked. */
@RunWith(RobolectricTestRunner.class)
public class FortunePagerFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        server.pointAppApi();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server is stopped after every test.
        server.stop();
    }

    @Test
    public void weekAndMonthTabsShowTheirPeriods() throws Exception {
        FortuneActivity activity = FortuneFrameFragmentTest.openWithPerson();
        View root = activity.getWindow().getDecorView();

        // A plain findViewById could return the hidden page's tab of the same id. If no shown view
        // matches, shown() returns null and the click fails the test.
        shown(root, R.id.tv_week).performClick();
        // The expected text is the data manager's week summary wrapped in curly quotes. The
        // startsWith check proves the summary is the week's own sample and not another period's.
        String week = "\u201c" + FortuneDataManager.getWeekPage().getWhole().getSummary() + "\u201d";
        assertTrue(week.startsWith("\u201c（示例周运）"));
        assertTrue(FortuneSampleFragmentTest.waitForText(root, week));

        shown(root, R.id.tv_month).performClick();
        String month = "\u201c" + FortuneDataManager.getMonthPage().getWhole().getSummary() + "\u201d";
        assertTrue(month.startsWith("\u201c（示例月运）"));
        assertTrue(FortuneSampleFragmentTest.waitForText(root, month));
    }

    @Test
    public void aLaterDayOfTheStripShowsItsUnlockButtons() throws Exception {
        FortuneActivity activity = FortuneFrameFragmentTest.openWithPerson();
        View root = activity.getWindow().getDecorView();
        assertTrue(FortuneSampleFragmentTest.waitForText(root, "今日"));
        // Index 5 is two places after today, which sits at index 3 of the seven, so it is a later
        // day. The visible-rect check makes sure the clicked day is on screen.
        View later = ((ViewGroup) shown(root, R.id.hdrv)).getChildAt(5); // today is the middle one of seven
        assertTrue(later.getGlobalVisibleRect(new Rect()));
        later.performClick();
        String member = activity.getString(R.string.fortune_unlock_by_member);
        assertTrue(FortuneSampleFragmentTest.waitForText(root, member));
        // hasText only asks isShown, which a view scrolled out of view still passes. onScreen also
        // needs a visible rectangle, so the unlock button must really be in view.
        assertTrue(onScreen(root, member));
    }

    @Test
    public void loadingAnotherDayToastsNoOwnerSwitch() throws Exception {
        FortuneActivity activity = FortuneFrameFragmentTest.openWithPerson();
        View root = activity.getWindow().getDecorView();
        assertTrue(FortuneSampleFragmentTest.waitForText(root, "今日"));
        // Startup work gets three seconds of looper time before the toast record is cleared, so a
        // toast from opening cannot be taken for one caused by the click.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ShadowToast.reset();
        // another day's page is fetched under the page's own loading dialog; no owner was switched
        ((ViewGroup) shown(root, R.id.hdrv)).getChildAt(5).performClick();
        assertTrue(FortuneSampleFragmentTest.waitForText(root, activity.getString(R.string.fortune_unlock_by_member)));
        // Polls at most 2400 rounds of 25 ms sleep plus 50 ms of looper time, about a minute, and
        // stops as soon as the activity's loading dialog is no longer showing.
        for (int i = 0; i < 2400 && activity.isLoadingShowing(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Only the latest toast is compared. If no toast appeared at all, its text is null and the
        // assertion still passes.
        assertNotEquals(activity.getString(R.string.switch_fortune_owner_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search for a TextView whose text equals the string and that has a non-empty
     * visible rectangle. getGlobalVisibleRect returns false for a view clipped out entirely.
     */
    private static boolean onScreen(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.getGlobalVisibleRect(new Rect())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (onScreen(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown view of that id (the hidden sample page has tabs of the same ids). */
    private static View shown(View v, int id) {
        // isShown is true only when the view and all its ancestors are visible and attached. The
        // first such match in depth-first order wins.
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

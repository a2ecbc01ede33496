package com.bellerio.home.ui.fragment.fortune;

import android.view.View;
import android.view.ViewGroup;

import com.bellerio.R;
import com.bellerio.activity.FortuneActivity;
import com.bellerio.data.FortuneDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;

/** Job 19: the week and month tabs show the person's fortune of this week and this month. */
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
        server.stop();
    }

    @Test
    public void weekAndMonthTabsShowTheirPeriods() throws Exception {
        FortuneActivity activity = FortuneFrameFragmentTest.openWithPerson();
        View root = activity.getWindow().getDecorView();

        shown(root, R.id.tv_week).performClick();
        String week = "\u201c" + FortuneDataManager.getWeekPage().getWhole().getSummary() + "\u201d";
        assertTrue(week.startsWith("\u201c（示例周运）"));
        assertTrue(FortuneSampleFragmentTest.waitForText(root, week));

        shown(root, R.id.tv_month).performClick();
        String month = "\u201c" + FortuneDataManager.getMonthPage().getWhole().getSummary() + "\u201d";
        assertTrue(month.startsWith("\u201c（示例月运）"));
        assertTrue(FortuneSampleFragmentTest.waitForText(root, month));
    }

    /** The shown view of that id (the hidden sample page has tabs of the same ids). */
    private static View shown(View v, int id) {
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

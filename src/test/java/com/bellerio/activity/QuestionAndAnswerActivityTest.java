/*
 * Builds the Q&A page against a StandInServer and polls until a question from the first tab shows.
 * It then checks that the pager has two tabs, that the first title also shows in the tab strip,
 * and that tapping the question's row starts QuestionDetailActivity. hasText and tapTarget are
 * package-level helpers that other tests here also call.
 */
package com.bellerio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bellerio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Q&A list shows the server's tabs and the first tab's questions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAndAnswerActivityTest {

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
    public void showsTabsAndQuestions() throws Exception {
        QuestionAndAnswerActivity activity = Robolectric.buildActivity(QuestionAndAnswerActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // 2400 rounds of 25 ms, each draining the main looper, cap the wait at about a minute.
        for (int i = 0; i < 2400 && !hasText(root, "（示例）今年换工作合适吗？"); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        ViewPager pager = activity.findViewById(R.id.vp_q_and_a);
        // The adapter's count is the number of tabs the page built from the server's reply.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("事业", pager.getAdapter().getPageTitle(0).toString());
        assertTrue(hasText(activity.findViewById(R.id.psts_q_and_a), "事业"));
        assertTrue(hasText(root, "（示例）今年换工作合适吗？"));
        assertTrue(hasText(root, activity.getString(R.string.question_to_my_questions)));

        // the question's row is the tap target: it opens the question's detail
        assertTrue(tapTarget(root, "（示例）今年换工作合适吗？").performClick());
        assertEquals(QuestionDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The nearest view holding the shown text that takes a tap. */
    static View tapTarget(View v, String text) {
        // Depth-first, the first TextView whose text equals the given string wins. Its parents are
        // then climbed until one has a click listener or the next parent is not a View. If nothing
        // above listens, the topmost view reached is returned. The method returns null when no
        // TextView holds the text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View p = v;
            while (!p.hasOnClickListeners() && p.getParent() instanceof View) {
                p = (View) p.getParent();
            }
            return p;
        }
        // The instanceof test in the condition skips the loop for plain views. Children are
        // searched in order, and the first match is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = tapTarget(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A TextView with exactly this text returns isShown(), so it counts only when it and all its
     * ancestors are visible and attached. A hidden match returns false for that branch, but
     * siblings are still searched by the caller's loop. contentEquals compares characters, so
     * styled text matches too.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.isShown();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

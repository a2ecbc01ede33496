/*
 * Robolectric test of the fortune page opened without a person, run against a fresh StandInServer.
 * It waits for the sample fortune, checks that the better-than label does not overlap the card
 * title, and checks that the bottom button starts OpenRelatedFortuneActivity. The waitForText and
 * hasText helpers defined here are shared with FortunePagerFragmentTest.
 */
package com.bellerio.home.ui.fragment.fortune;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.activity.FortuneActivity;
import com.bellerio.activity.OpenRelatedFortuneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** With no person yet the fortune page shows S1's sample fortune, and its button leads to adding one. */
@RunWith(RobolectricTestRunner.class)
public class FortuneSampleFragmentTest {

    /**
     * Compared by exact content, so the curly quotes and full-width brackets must match the screen
     * character for character.
     */
    static final String SAMPLE = "\u201c（示例运势）这是一份示例运势，填写生日后查看你自己的运势。\u201d";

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
    public void showsTheSampleAndLeadsToAddingAPerson() throws Exception {
        FortuneActivity activity = Robolectric.buildActivity(FortuneActivity.class,
                new Intent().putExtra("fortuneSubTab", "").putExtra("sourceFrom", "")).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(waitForText(root, SAMPLE));
        // 好于xx%用户 stands clear of the card's title 日运势 (the share icon beside it is hidden on the sample)
        Rect title = new Rect(), better = new Rect();
        assertTrue(activity.findViewById(R.id.tv_fortune_whole_title).getGlobalVisibleRect(title));
        assertTrue(activity.findViewById(R.id.tv_better_than).getGlobalVisibleRect(better));
        // Rect.intersects is true when the rectangles overlap at all, so a label drawn over the
        // title fails here.
        assertFalse(Rect.intersects(title, better));

        activity.findViewById(R.id.tv_ad_bottom_desc2).performClick();
        // getNextStartedActivity takes the intent the click recorded. If nothing was started it is
        // null, and next.getComponent() throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenRelatedFortuneActivity.class.getName(), next.getComponent().getClassName());
    }

    static boolean waitForText(View root, String text) throws InterruptedException {
        // Each round sleeps 25 ms, giving background threads time to deliver server responses, and
        // then runs 50 ms of main-looper time. At 2400 rounds the wait tops out near one minute of
        // wall time.
        for (int i = 0; i < 2400 && !hasText(root, text); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // A final check after the loop means the result is false only if the text never appeared,
        // including on the last round.
        return hasText(root, text);
    }

    static boolean hasText(View v, String text) {
        // A matching TextView that is not shown returns false, and the caller's loop goes on
        // through its siblings, so a shown copy elsewhere can still match.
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

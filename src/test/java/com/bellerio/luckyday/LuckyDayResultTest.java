/*
 * Imports the bundled almanac data, starts the lucky-day result activity for 祭祀 with both boolean
 * flags true, and checks from the shown text that good days were found and listed.
 */
package com.bellerio.luckyday;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bellerio.activity.LuckyDayInquiryResultActivity;
import com.bellerio.huang.AlmanacScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result lists the coming days whose almanac allows the activity. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDayResultTest {

    @Test
    public void listsTheDaysGoodForTheActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlmanacScreens.importAlmanacData(app);
        // start only records the intent with Robolectric, and the activity is built from it on the
        // next line so that its extras reach the activity.
        LuckyDayInquiryResultActivity.start(app, "祭祀", true, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(LuckyDayInquiryResultActivity.class, intent).setup().get();

        String shown = AlmanacScreens.waitForText(result, "十二神：");
        // The bundled day table follows the day's 建除 officer; 祭祀 is good on 除, 满, 定, 执, 危 and 开 days.
        assertTrue(shown, shown.contains("宜祭祀|"));
        assertTrue(shown, shown.contains("近期宜祭祀的日子"));
        // (?s) lets . match line breaks, so the label may sit anywhere in the multi-line text. Any
        // one of the six listed officers satisfies the match, for example 十二神：定日.
        assertTrue(shown, shown.matches("(?s).*十二神：[除满定执危开]日.*"));
        // with days found, the "no day" message stays hidden
        assertFalse(shown, shown.contains("没有适合"));
    }
}

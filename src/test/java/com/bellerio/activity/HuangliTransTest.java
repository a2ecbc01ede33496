/*
 * Imports almanac data, opens the term-explanation page for a fixed day with the argument 1, and
 * waits for a known explanation to show. The shown text must hold term|meaning pairs for terms of
 * that day. It also checks that the tab label is wide enough for its whole text.
 */
package com.bellerio.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.huang.AlmanacScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tapping the yi/ji of an 乙丑 day opens each term with its plain meaning. */
@RunWith(RobolectricTestRunner.class)
public class HuangliTransTest {

    @Test
    public void explainsTheTermsOfTheDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlmanacScreens.importAlmanacData(app);
        // Only year, month and day are set, so the hour and minute stay at the current time.
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.OCTOBER, 18);
        HuangliTransActivity.launch(app, day, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(HuangliTransActivity.class, intent).setup().get();

        // waitForText returns a string once the page shows the given words, and the assertions
        // below search that returned string.
        String shown = AlmanacScreens.waitForText(page, "修补、粉刷墙壁");
        assertTrue(shown, shown.contains("修饰垣墙|修补、粉刷墙壁。"));
        assertTrue(shown, shown.contains("嫁娶|男娶女嫁，举行结婚典礼。"));
        // each tab shows its whole name
        TextView tab = page.findViewById(R.id.tv_simple_tab_name);
        // measureText gives the pixel width the label needs in its own paint, so a width at least
        // that large means the name is not cut.
        assertTrue(tab.getText().toString(), tab.getWidth() >= tab.getPaint().measureText(tab.getText().toString()));
    }
}

/*
 * Starts the regimen dial with 3, waits until its shown text holds that period's name, and checks
 * the period's time range and meridian advice. It then checks that the year and hour columns share
 * a top edge.
 */
package com.bellerio.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bellerio.R;
import com.bellerio.huang.AlmanacScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The regimen dial opened from a shichen row shows that period's meridian and advice. */
@RunWith(RobolectricTestRunner.class)
public class RegimenDiskTest {

    @Test
    public void opensOnTheTappedPeriod() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With 3, the assertions below expect the period running 05:00-06:59.
        RegimenDiskActivity.Companion.start(app, 3);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity dial = Robolectric.buildActivity(RegimenDiskActivity.class, intent).setup().get();

        // waitForText returns the dial's text once it contains the period name, and all three
        // checks run on that string.
        String shown = AlmanacScreens.waitForText(dial, "卯时");
        assertTrue(shown, shown.contains("卯时"));
        assertTrue(shown, shown.contains("05:00-06:59"));
        assertTrue(shown, shown.contains("大肠经当令"));
        // the year, month, day and hour columns stand side by side
        assertEquals(dial.findViewById(R.id.tv_year_ganzhi).getTop(), dial.findViewById(R.id.tv_hour_ganzhi).getTop());
    }
}

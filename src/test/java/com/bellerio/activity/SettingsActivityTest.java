package com.bellerio.activity;

import android.widget.Switch;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.data.CalendarSettings;
import com.bellerio.home.HomeScreens;
import com.bellerio.home.ScreenTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 59: the festival switch is stored and its hint changes; "about" opens About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void festivalSwitchIsSavedAndAboutOpens() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch festival = activity.findViewById(R.id.settings_festival_switch_button);
        assertTrue(festival.isChecked());
        assertTrue(CalendarSettings.isFestivalEnabled(activity));

        festival.performClick();
        assertFalse(CalendarSettings.isFestivalEnabled(activity));
        assertEquals(activity.getString(R.string.setting_festival_disable_tips),
                ((TextView) activity.findViewById(R.id.settings_festival_detail_view)).getText().toString());

        activity.findViewById(R.id.settings_about_us_layout).performClick();
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The rows hold their words: the logout row is hidden while logged out, and a tap on "关于我们" opens About. */
    @Test
    public void rowsHoldTheirLabels() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.settings_logout).isShown());
        ScreenTaps.tap(HomeScreens.findText(activity.getWindow().getDecorView(), activity.getString(R.string.settings_about_us)));
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

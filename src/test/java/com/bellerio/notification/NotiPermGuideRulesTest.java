package com.bellerio.notification;

import android.app.Activity;
import android.app.NotificationManager;

import com.rj.util.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's guide (FROM_GENERAL): quiet days after the first home entry, the show interval, the cancel limit. */
@RunWith(RobolectricTestRunner.class)
public class NotiPermGuideRulesTest {

    private static final long DAY = 24L * 3600 * 1000;
    private final StringBuilder heard = new StringBuilder();

    /**
     * Makes one guide request and reports "shown" unless the listener heard onDialogForbidden. The
     * buffer is cleared first so each call reports only its own outcome.
     */
    private String show(Activity activity) {
        heard.setLength(0);
        NotiPermGuideManager.Companion.create(activity, NotiPermGuideManager.FROM_GENERAL, true,
                new NotiPermGuideManager.SimpleNotiPermGuideListener() {
                    @Override public void onDialogForbidden() { heard.append("forbidden"); }
                });
        return heard.length() == 0 ? "shown" : heard.toString();
    }

    @Test
    public void generalGuideLimits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Notifications stay off for every request, so each result depends only on the stored
        // dates and counts.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        long now = System.currentTimeMillis();

        // A first home entry one day ago falls inside the quiet days, so the guide is refused.
        // Five days ago is past them.
        MmkvUtils.setValue("preferences_newsuer", "key_first_entry_home_activity", now - DAY); // default: 3 quiet days
        assertEquals("forbidden", show(activity));
        MmkvUtils.setValue("preferences_newsuer", "key_first_entry_home_activity", now - 5 * DAY);
        assertEquals("shown", show(activity));
        assertEquals("forbidden", show(activity)); // shown today; default interval 3 days
        // Moving the last show back three days leaves only the cancel count to decide: 4 cancels
        // reaches the limit, and 3 stays under it.
        MmkvUtils.setValue("preferences_switch", "key_noti_perm_guide_show_time_stamp", now - 3 * DAY);
        MmkvUtils.setValue("preferences_switch", "key_noti_perm_guide_cancel_times", 4); // default limit 4 cancels
        assertEquals("forbidden", show(activity));
        MmkvUtils.setValue("preferences_switch", "key_noti_perm_guide_cancel_times", 3);
        assertEquals("shown", show(activity));
    }
}

/*
 * Exercises NotiPermGuideManager's dialogs on a bare activity, using Robolectric's notification
 * manager. The first test disables notifications, creates the guide for the event list, and checks
 * the dialog title. It then taps confirm to reach the app notification settings, enables
 * notifications, and checks that onResume shows the thanks toast. The second test follows the
 * general guide into step two, where notifications are on but the app's channel is off. It checks
 * that returning with the channel still off closes that step and calls the finished listener, with
 * onResume playing the return from settings.
 */
package com.bellerio.notification;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.bellerio.R;
import com.rj.util.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** With notifications off, the reminder list's guide opens the system switch and thanks the user once it is on. */
@RunWith(RobolectricTestRunner.class)
public class NotiPermGuideTest {

    @Test
    public void guideOpensNotificationSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        // Set before create, so that the guide sees notifications as off when it decides what to
        // show.
        shadowOf(nm).setNotificationsEnabled(false);

        NotiPermGuideManager guide = NotiPermGuideManager.Companion.create(
                activity, NotiPermGuideManager.FROM_EVENT_LIST, true, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.noti_perm_guide_title_event_list),
                ((TextView) dialog.findViewById(R.id.tv_noti_perm_guide_title)).getText().toString());

        // Confirm is expected to start the app notification settings screen, which Robolectric
        // records instead of opening.
        dialog.findViewById(R.id.tv_noti_perm_guide_confirm).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());

        shadowOf(nm).setNotificationsEnabled(true);
        guide.onResume();
        ShadowLooper.idleMainLooper();
        // Idling the main looper runs anything onResume posted, before the latest toast is read.
        assertEquals(activity.getString(R.string.noti_perm_guide_opened_toast), ShadowToast.getTextOfLatestToast());
    }

    /** The home screen's guide: back from step two's settings with the channel still off, step two closes and the guide is over. */
    @Test
    public void stepTwoClosesOnReturnWithChannelStillOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        shadowOf(nm).setNotificationsEnabled(false);
        // Puts the first home entry five days back, 5 × 24L × 3600 × 1000 = 432,000,000 ms, before
        // the general guide is created.
        MmkvUtils.setValue("preferences_newsuer", "key_first_entry_home_activity", System.currentTimeMillis() - 5 * 24L * 3600 * 1000);
        StringBuilder heard = new StringBuilder();
        NotiPermGuideManager guide = NotiPermGuideManager.Companion.create(activity, NotiPermGuideManager.FROM_GENERAL, true,
                new NotiPermGuideManager.SimpleNotiPermGuideListener() {
                    @Override public void onNotiPermGuideFinished() { heard.append("finished"); }
                });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_noti_perm_guide_confirm).performClick();

        // notifications on, the channel off: step two
        shadowOf(nm).setNotificationsEnabled(true);
        // IMPORTANCE_NONE leaves this channel blocked, so the guide sees notifications on but this
        // channel off.
        nm.createNotificationChannel(new NotificationChannel("calendar_tomato", "天天老黄历通知", NotificationManager.IMPORTANCE_NONE));
        guide.onResume();
        Dialog stepTwo = ShadowDialog.getLatestDialog();
        stepTwo.findViewById(R.id.tv_noti_perm_guide_confirm).performClick();

        // back from its settings page with the channel still off
        nm.createNotificationChannel(new NotificationChannel("calendar_tomato", "天天老黄历通知", NotificationManager.IMPORTANCE_NONE));
        guide.onResume();
        // Checked straight after onResume: the step-two dialog is dismissed, and the listener ran
        // exactly once, because the builder holds a single "finished".
        assertFalse(stepTwo.isShowing());
        assertEquals("finished", heard.toString());
    }
}

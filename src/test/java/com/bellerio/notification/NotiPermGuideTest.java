package com.bellerio.notification;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.bellerio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 69: with notifications off, the reminder list's guide opens the system switch and thanks the user once it is on. */
@RunWith(RobolectricTestRunner.class)
public class NotiPermGuideTest {

    @Test
    public void guideOpensNotificationSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        // Notifications are switched off before the guide is created, so that creating it shows
        // its dialog.
        shadowOf(nm).setNotificationsEnabled(false);

        NotiPermGuideManager guide = NotiPermGuideManager.Companion.create(
                activity, NotiPermGuideManager.FROM_EVENT_LIST, true, null);
        // The event-list source has its own title string, and that title is what is checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.noti_perm_guide_title_event_list),
                ((TextView) dialog.findViewById(R.id.tv_noti_perm_guide_title)).getText().toString());

        dialog.findViewById(R.id.tv_noti_perm_guide_confirm).performClick();
        // Confirm leaves the app for the system's per-app notification settings.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());

        // Turning the switch on before onResume acts like coming back from settings. Idling lets
        // the toast post.
        shadowOf(nm).setNotificationsEnabled(true);
        guide.onResume();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.noti_perm_guide_opened_toast), ShadowToast.getTextOfLatestToast());
    }
}

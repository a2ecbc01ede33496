/*
 * Moves FortuneGuideManager's stored display time back and forth to check shouldShowGuide at the
 * edges of a one-day wait and a seven-day wait. It also posts the prompt notification and checks
 * its pending intents and the link it carries.
 */
package com.bellerio.data;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.bellerio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A day after the first start the fortune prompt is posted and opens the fortune page; then it waits 7 days. */
@RunWith(RobolectricTestRunner.class)
public class FortuneGuideTest {

    /**
     * One day in milliseconds is 24 × 3600 × 1000 = 86,400,000. The 24L keeps the product and its
     * multiples, such as 7 * DAY, in long arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void promptPostedThenWaitsAWeek() {
        Application app = RuntimeEnvironment.getApplication();
        FortuneGuideManager.setDisplayTime(app, System.currentTimeMillis()); // first home start
        assertFalse(FortuneGuideManager.shouldShowGuide(app));
        // A day plus a minute ago. The extra minute keeps the check clear of the exact boundary
        // and of the time that passes between calls.
        FortuneGuideManager.setDisplayTime(app, System.currentTimeMillis() - DAY - 60_000);
        assertTrue(FortuneGuideManager.shouldShowGuide(app));

        FortuneGuideManager.showNotification(app, app.getString(R.string.notification_open_fortune_title),
                app.getString(R.string.notification_open_fortune_detail));
        // The notification is looked up by the id the manager posts it under. A wrong id gives
        // null here.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10022020);
        assertTrue(shadowOf(shown.contentIntent).isImmutable()); // SDK 31+ refuses one with no mutability flag
        assertTrue(shadowOf(shown.deleteIntent).isImmutable());
        // The link travels as the "click" extra of the intent saved in the content PendingIntent.
        Intent click = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.bellerio://fortune/android", click.getStringExtra("click"));

        // Six days after a display the guide stays hidden, while just over seven days shows it
        // again. So the repeat wait is seven days, not the one day of the first prompt.
        FortuneGuideManager.setDisplayTime(app, System.currentTimeMillis() - 6 * DAY);
        assertFalse(FortuneGuideManager.shouldShowGuide(app));
        FortuneGuideManager.setDisplayTime(app, System.currentTimeMillis() - 7 * DAY - 60_000);
        assertTrue(FortuneGuideManager.shouldShowGuide(app));
    }
}

/*
 * Checks that the god detail page fills its title and invited count, fits the screen, and closes
 * on back. Wish resources are loaded first so god "1" has a picture file. launchWithFetch only
 * records an intent in Robolectric, so the test takes that intent and builds the activity itself.
 * It then runs the main looper until the count view turns visible, which marks the end of the
 * page's asynchronous load.
 */
package com.bellerio.wish;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.home.ScreenTaps;
import com.bellerio.wish.data.WishResourceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The god detail page shows the god from raw wish_gods, its picture from wishRes.zip and the invited count from S1. */
@RunWith(RobolectricTestRunner.class)
public class WishGodDetailActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Started before each test so the page's request for the invited count has a server to
        // reach.
        server = com.bellerio.task.TestLogin.startServer();
    }

    @Test
    public void showsGodWithPictureAndInvitedCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WishResourceManager.initResources(); // what CalendarSyncManager.preloadAsync does at start
        // Fails early if init produced no file for god "1", so a missing resource is not mistaken
        // for a page fault later on.
        assertNotNull(WishResourceManager.getGodResourceFile("1"));

        WishGodDetailActivity.launchWithFetch(app, "1", true, "test");
        // Robolectric records the started activity instead of running it, so the intent is taken
        // from the application's shadow.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        WishGodDetailActivity activity = Robolectric.buildActivity(WishGodDetailActivity.class, intent).setup().get();
        TextView people = activity.findViewById(R.id.wish_pray_god_detail_people);
        // At most 2400 passes of 25 ms, about one minute. Each pass sleeps to let background work
        // finish, then runs the tasks it posted to the main thread, where the count view is made
        // visible.
        for (int i = 0; i < 2400 && people.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("财神", ((TextView) activity.findViewById(R.id.activity_title_bar_title)).getText().toString());
        assertEquals("0人", people.getText().toString());
        // the page fits the screen: its invite button shows whole under the god, and back can be tapped
        View button = activity.findViewById(R.id.wish_pray_god_detail_button);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The button's top in window coordinates plus its height must not pass the decor view's
        // bottom, so the button is not cut off.
        assertTrue(at[1] + button.getHeight() <= activity.getWindow().getDecorView().getHeight());
        ScreenTaps.tap(activity.findViewById(R.id.activity_title_bar_back));
        assertTrue(activity.isFinishing());
    }
}

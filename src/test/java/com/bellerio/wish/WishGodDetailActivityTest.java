package com.bellerio.wish;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellerio.R;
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

/** Job 41: the god detail page shows the god from raw wish_gods, its picture from wishRes.zip and the invited count from S1. */
@RunWith(RobolectricTestRunner.class)
public class WishGodDetailActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = com.bellerio.task.TestLogin.startServer();
    }

    @Test
    public void showsGodWithPictureAndInvitedCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WishResourceManager.initResources(); // what CalendarSyncManager.preloadAsync does at start
        assertNotNull(WishResourceManager.getGodResourceFile("1"));

        WishGodDetailActivity.launchWithFetch(app, "1", true, "test");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        WishGodDetailActivity activity = Robolectric.buildActivity(WishGodDetailActivity.class, intent).setup().get();
        TextView people = activity.findViewById(R.id.wish_pray_god_detail_people);
        for (int i = 0; i < 2400 && people.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("财神", ((TextView) activity.findViewById(R.id.activity_title_bar_title)).getText().toString());
        assertEquals("0人", people.getText().toString());
    }
}

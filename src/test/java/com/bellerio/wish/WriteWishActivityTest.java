/*
 * Opens the write-wish page for god "1" as a logged-in user. It waits for S1's fast wishes to fill
 * the list, then fills both fields and submits. The page finishing is taken as the sign that S1
 * accepted the wish, so the test waits on that rather than on any message.
 */
package com.bellerio.wish;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.bellerio.R;
import com.bellerio.http.entity.wish.FastWish;
import com.bellerio.task.TestLogin;
import com.bellerio.view.MeasureListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The write-wish page lists S1's fast wishes and a submitted wish is accepted by S1. */
@RunWith(RobolectricTestRunner.class)
public class WriteWishActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestLogin.startServer();
    }

    @Test
    public void showsFastWishesAndSubmitsAWish() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Submitting needs a logged-in user, so login runs before the page is launched.
        TestLogin.login("13900000042");
        WriteWishActivity.launchWithGodId(app, "1", "test");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        WriteWishActivity activity = Robolectric.buildActivity(WriteWishActivity.class, intent).setup().get();
        ListAdapter list = ((MeasureListView) activity.findViewById(R.id.wish_listview)).getAdapter();
        // The wait needs both a first item and the marker text in it. Only then is the exact
        // wording asserted on the next line.
        TestLogin.waitFor(() -> list.getCount() > 0 && ((FastWish) list.getItem(0)).getWish().contains("示例"));
        assertEquals("（示例）愿家人平安健康", ((FastWish) list.getItem(0)).getWish());

        assertEquals("祈愿人", ((EditText) activity.findViewById(R.id.edit_user)).getHint().toString()); // the field says what it takes
        ((EditText) activity.findViewById(R.id.edit_user)).setText("小明");
        ((EditText) activity.findViewById(R.id.edit_wish)).setText("愿家人平安健康，万事如意");
        activity.findViewById(R.id.wish_submit).performClick();
        // The page finishes only after the submit completes, so this wait covers the server round
        // trip.
        TestLogin.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}

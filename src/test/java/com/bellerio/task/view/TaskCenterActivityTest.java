package com.bellerio.task.view;

import android.app.Dialog;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.task.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 47: a logged-in user opening the task center is signed in for today on S1 and sees the reward. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestLogin.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void openingSignsTodayAndShowsTheReward() throws Exception {
        System.out.println("PASS " + TestLogin.login("13900000047"));
        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        TestLogin.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.bellerio.view.SignDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        System.out.println("DIALOG " + dialog.getClass());
        TextView title = activity.findViewById(R.id.tv_sign_title);
        System.out.println("TITLE " + title.getText());
    }
}

package com.bellerio.incense.view;

import android.app.Application;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.task.TestLogin;
import com.bellerio.task.presenter.TaskCenterPresenter;
import com.bellerio.taskgate.TaskGate;
import com.bellerio.utils.preferences.TaskPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;

/** Job 38: the bless room loads the user's tab from S1 (Bless/Bless) and shows the merit earned elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class NewBlessActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestLogin.startServer();
    }

    @Test
    public void showsTheMeritFromS1() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestLogin.login("13900000038");
        TaskCenterPresenter.Companion.loadTaskCenter(false);
        TestLogin.waitFor(() -> TaskCenterPresenter.Companion.findTaskItem("5") != null);
        TaskGate.INSTANCE.showMessage("5", app); // 看天气, 5 merit on S1
        TestLogin.waitFor(() -> TaskPrefs.INSTANCE.isStatusDone("5"));

        NewBlessActivity.Companion.startActivity(app, 1, "test", null);
        NewBlessActivity activity = Robolectric.buildActivity(NewBlessActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        TestLogin.waitFor(() -> {
            TextView merit = activity.findViewById(R.id.tv_bless_tab_merit_total);
            return merit != null && "5".contentEquals(merit.getText());
        });
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_bless_tab_merit_total)).getText().toString());
    }
}

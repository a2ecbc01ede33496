/*
 * Completes task 8 for a new user so the server credits merit and raises the level. The test then
 * opens TaskCenterActivity and expects a UserUpgradeDialog showing "LV2". The steps must run in
 * order: log in, load the task list so task "8" is known, send the task event, and wait until
 * TaskPrefs marks it done. Only then is the task center opened, and its growth check finds the new
 * level.
 */
package com.bellerio.user.growth;

import android.app.Application;
import android.app.DialogFragment;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.task.TestLogin;
import com.bellerio.task.view.TaskCenterActivity;
import com.bellerio.taskgate.TaskGate;
import com.bellerio.task.presenter.TaskCenterPresenter;
import com.bellerio.user.level.dialog.UserUpgradeDialog;
import com.rj.util.MmkvUtils;
import com.bellerio.utils.preferences.TaskPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Merit from a task lifts the user to level 2 on S1; the task center then shows the level-up dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckerTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestLogin.startServer();
        // no wait between growth checks (the server's growthReqInterval, stored by CommonSwitchStore)
        MmkvUtils.setValue("preferences_common_switch", "key_growth_request_interval", 0L);
    }

    @Test
    public void levelUpShowsTheDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestLogin.login("13900000050");
        TaskCenterPresenter.Companion.loadTaskCenter(false);
        TestLogin.waitFor(() -> TaskCenterPresenter.Companion.findTaskItem("8") != null);
        TaskGate.INSTANCE.showMessage("8", app); // 看黄历, 5 merit: the stand-in's level 2
        // Waiting until the task is marked done means the merit is credited before the task center
        // asks about growth.
        TestLogin.waitFor(() -> TaskPrefs.INSTANCE.isStatusDone("8"));

        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        // The dialog is looked up in the framework FragmentManager, under the tag
        // "TaskCenterActivity", which is where the activity adds it.
        TestLogin.waitFor(() -> activity.getFragmentManager().findFragmentByTag("TaskCenterActivity") != null);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("TaskCenterActivity");
        assertNotNull(dialog);
        assertEquals(UserUpgradeDialog.class, dialog.getClass());
        // The level text is read from the dialog's own view, so the check covers the value
        // actually shown.
        assertEquals("LV2", ((TextView) dialog.getDialog().findViewById(R.id.tv_user_upgrade_level)).getText().toString());
    }
}

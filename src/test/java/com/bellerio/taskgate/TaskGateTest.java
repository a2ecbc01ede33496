/*
 * Sends task event "11" through TaskGate for a logged-in user and waits until TaskPrefs marks it
 * done. The test then checks that TaskGate reports the id as blocked. The task center list is
 * loaded and waited on first, so findTaskItem already knows task "11" when showMessage runs.
 */
package com.bellerio.taskgate;

import android.app.Application;

import com.bellerio.task.TestLogin;
import com.bellerio.task.presenter.TaskCenterPresenter;
import com.bellerio.utils.preferences.TaskPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A page's task event (看吉日, id 11, as LuckyDayInquiryActivity sends it) is reported to S1 and marked done. */
@RunWith(RobolectricTestRunner.class)
public class TaskGateTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestLogin.startServer();
    }

    @Test
    public void taskEventIsReportedAndMarkedDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestLogin.login("13900000048");
        TaskCenterPresenter.Companion.loadTaskCenter(false);
        TestLogin.waitFor(() -> TaskCenterPresenter.Companion.findTaskItem("11") != null);
        // Precondition: the freshly logged-in user has not done task 11, so the later true result
        // must come from showMessage.
        assertFalse(TaskPrefs.INSTANCE.isStatusDone("11"));

        TaskGate.INSTANCE.showMessage("11", app);
        TestLogin.waitFor(() -> TaskPrefs.INSTANCE.isStatusDone("11"));
        assertTrue(TaskPrefs.INSTANCE.isStatusDone("11"));
        // Once the task is done, isBlocked is true for the same id.
        assertTrue(TaskGate.INSTANCE.isBlocked("11"));
    }
}

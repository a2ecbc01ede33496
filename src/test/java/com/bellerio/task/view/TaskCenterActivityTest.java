/*
 * Checks the task center screen against the server that TestLogin starts. The first test logs in
 * and opens TaskCenterActivity. It waits for the sign-in dialog, checks its day-one reward text
 * and the streak title, then waits until the task rows and the account total have loaded. The
 * second test opens the page without logging in. It waits for the empty state to hide once tasks
 * arrive, then checks that the first back press shows the exit dialog with its title.
 */
package com.bellerio.task.view;

import android.view.View;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.home.HomeScreens;
import com.bellerio.task.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A logged-in user opening the task center is signed in for today on S1 and sees the reward. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestLogin.startServer();
    }

    @Test
    public void openingSignsTodayAndShowsTheReward() throws Exception {
        TestLogin.login("13900000047");
        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        // The asserted text below shows that dialogText joins the dialog's texts with "|". Waiting
        // for "签到" therefore waits for the sign-in dialog to be shown.
        TestLogin.waitFor(() -> TestLogin.dialogText().contains("签到"));
        // day 1 of the stand-in's 7-day table gives 5 merit: the title, the reward, then the choices and the reminder's words
        assertTrue(TestLogin.dialogText(), TestLogin.dialogText().startsWith("今日签到奖励|+5功德|放弃奖励|")
                && TestLogin.dialogText().contains("签到提醒"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_sign_title)).getText().toString().contains("连签7天"));

        View root = activity.getWindow().getDecorView();
        TextView total = activity.findViewById(R.id.tv_total_merit);
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.task_center_rv);
        // Scrolling to the last row inside the wait makes the RecyclerView bind the task rows
        // below the sign-in strip, so findText can reach "看天气". A total of "5" means today's
        // reward has been added to the account.
        TestLogin.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the task rows follow the sign-in strip
            return HomeScreens.findText(root, "看天气") != null && "5".equals(total.getText().toString());
        });
        assertNotNull(HomeScreens.texts(root), HomeScreens.findText(root, "看天气"));
        // the account's total: today's sign-in gave this new user 5 merit
        assertEquals("5", total.getText().toString());
    }

    /** Loaded tasks hide the empty state's retry; the first back asks with a titled dialog before leaving. */
    @Test
    public void retryHidesWithDataAndExitDialogHasItsTitle() throws Exception {
        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        // The empty layout stays shown until task data loads, so waiting on it keeps the retry
        // check from running too early.
        TestLogin.waitFor(() -> !activity.findViewById(R.id.star_task_center_empty_layout).isShown());
        assertFalse(activity.findViewById(R.id.star_task_center_empty_retry_button).isShown());
        // This is the first back press, which must show the exit dialog rather than leave at once.
        activity.onBackPressedSupport();
        assertTrue(TestLogin.dialogText(), TestLogin.dialogText().contains(activity.getString(R.string.task_center_exit_title)));
    }
}

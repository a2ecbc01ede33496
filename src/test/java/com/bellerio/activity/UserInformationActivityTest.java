/*
 * Logs a test user in against the server from TestLogin and opens the user information screen
 * through its launch helper. It checks the avatar chooser's options and the name row's label, then
 * types a new name and saves. The save completes off the main thread, so the test sleeps and idles
 * the main looper in a loop until the activity finishes. It then checks the success toast and that
 * the stored profile holds the new name.
 */
package com.bellerio.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.bellerio.R;
import com.bellerio.data.UserInformationStore;
import com.bellerio.home.HomeScreens;
import com.bellerio.task.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The business card's name is saved on S1 and kept as the user's profile. */
@RunWith(RobolectricTestRunner.class)
public class UserInformationActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // startServer returns the server, so tearDown can stop it.
        server = TestLogin.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void savesTheNameOnTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Logging in before the screen opens means the save is made for this user.
        TestLogin.login("13800000021");
        UserInformationActivity.launchNew(app); // as the settings' card entry opens it
        Intent card = shadowOf(app).getNextStartedActivity();
        UserInformationActivity activity = Robolectric.buildActivity(UserInformationActivity.class, card).setup().get();
        activity.findViewById(R.id.iv_user_avatar).performClick(); // the avatar's chooser names its sources
        // The expected prefix lists the chooser's options separated by |, and the dialog text is
        // passed as the message so a failure shows what was found.
        assertTrue(TestLogin.dialogText(), TestLogin.dialogText().startsWith("拍照|从相册选择|取消|"));
        // the name field's row says what it takes
        assertNotNull(HomeScreens.findText(activity.getWindow().getDecorView(), app.getString(R.string.user_nickname_label)));
        ((EditText) activity.findViewById(R.id.user_information_name_edit_view)).setText("李四");
        activity.findViewById(R.id.user_information_save_view).performClick();
        // Up to 2400 rounds of 25 ms, about 60 seconds. Real sleeping lets the request progress,
        // and idling runs whatever it posts back to the main looper.
        for (int i = 0; i < 2400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // Uses the latest toast as the failure message, so an unfinished save shows its toast text
        // rather than a bare false.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), activity.isFinishing());
        assertEquals(app.getString(R.string.user_save_success), ShadowToast.getTextOfLatestToast());
        // Checks that the name was also kept in the local store, not only sent.
        assertEquals("李四", UserInformationStore.getUserInformation(app).getName());
    }
}

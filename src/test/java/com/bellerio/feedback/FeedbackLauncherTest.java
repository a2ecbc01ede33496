/*
 * Logs a user in through TestLogin and opens SettingsActivity, then clicks the feedback row. It
 * builds the FeedbackMainActivity that the click started, from that same intent. It checks that
 * the page stays open and shows its mine title, and that FeedbackSettings is configured with the
 * same passId the login returned.
 */
package com.bellerio.feedback;

import android.content.Intent;

import com.bellerio.R;
import com.bellerio.activity.SettingsActivity;
import com.bellerio.task.TestLogin;
import com.welvalor.sdk.FeedbackSettings;
import com.welvalor.sdk.activity.FeedbackMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App side: the settings row opens the feedback library's page with the app's credentials and the logged-in
 * user (submitting and the user's list are FeedbackSubmitTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackLauncherTest {

    @Test
    public void settingsRowOpensFeedbackWithAppAndUser() throws Exception {
        TestLogin.startServer();
        String passId = TestLogin.login("13800000065");
        // An empty passId would mean the login failed, and the final passId comparison would then
        // prove nothing.
        assertFalse(passId.isEmpty());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_feedback_layout).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedbackMainActivity.class.getName(), opened.getComponent().getClassName());

        FeedbackMainActivity page = Robolectric.buildActivity(FeedbackMainActivity.class, opened).setup().get();
        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(com.welvalor.sdk.R.id.feedback_top_title_mine).isShown());
        assertTrue(FeedbackSettings.getInstance().isConfigured());
        assertEquals(passId, FeedbackSettings.getInstance().getPassId());
    }
}

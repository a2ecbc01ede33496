/*
 * Robolectric tests of the About screen. Each test builds the activity through setup, clicks or
 * taps a row, and reads the next started Intent from a shadow to check the target screen and its
 * extras. The close-account test first starts the TestLogin server and logs in, because the phone
 * number handed on comes from the logged-in user.
 */
package com.bellerio.activity;

import android.content.Intent;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.home.HomeScreens;
import com.bellerio.home.ScreenTaps;
import com.bellerio.task.TestLogin;
import com.rj.usercenter.ui.activity.RemoveAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About shows the app version and opens the privacy policy page in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsVersionAndOpensPrivacyPolicy() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The label is compared exactly, including its V prefix.
        assertEquals("V7.0", ((TextView) activity.findViewById(R.id.about_version_info)).getText().toString());

        activity.findViewById(R.id.about_privacy_layout).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The extras are checked as their toString text, which is also the failure message, so
        // only the page path inside the URL is pinned, not the host.
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("/m/agreement/privacy.html"));
    }

    /** A tap on the agreement row's label opens the user agreement. */
    @Test
    public void agreementRowHoldsItsLabel() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The tap goes to the label's view, found by its text, so this passes only if a touch on
        // the label reaches the row's click handling.
        ScreenTaps.tap(HomeScreens.findText(activity.getWindow().getDecorView(), activity.getString(R.string.about_agree)));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("/m/agreement/eula.html"));
    }

    /** Closing the account hands the user center the logged-in phone, which its verify page sends the code to. */
    @Test
    public void closeAccountHandsTheLoggedInPhone() throws Exception {
        TestLogin.startServer();
        TestLogin.login("13812345676");
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        activity.findViewById(R.id.about_close_account_layout).performClick();
        // This start is read from the application's shadow rather than the activity's.
        Intent remove = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RemoveAccountActivity.class.getName(), remove.getComponent().getClassName());
        assertEquals("13812345676", remove.getStringExtra("phone_num"));
    }
}

/*
 * Drives the share-activation flow against the server that TestLogin starts. report() puts a token
 * on the clipboard, calls ShareHelper.reportShareActivation, and blocks until a callback records
 * "reported" or "skip" in the shared outcome slot. The test first reports a token whose share page
 * nobody has fetched yet, and expects a skip. It then fetches the download page with that token as
 * shareKey and reports again. This time the welcome dialog appears, and the test checks its texts,
 * its close icon, the emptied clipboard, the new-user flag and where its button leads.
 */
package com.bellerio.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.bellerio.R;

import com.bellerio.R;
import com.bellerio.home.HomeActivity;
import com.bellerio.http.entity.ShareActivatedEntity;
import com.bellerio.task.TestLogin;
import com.bellerio.utils.preferences.UserGrowthPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A friend's share token on the clipboard is reported to S1 and its welcome is shown. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivationTest {

    private StandInServer server;
    /**
     * A one-element array lets the anonymous callback write a result that report() and the test
     * can read. A null value means no callback has run yet.
     */
    private final String[] outcome = new String[1];

    @Before
    public void setUp() throws Exception {
        server = TestLogin.startServer();
    }

    private void report(Activity activity, String clip) throws Exception {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", clip));
        // Cleared before each report so the wait below cannot return early on the previous call's
        // result.
        outcome[0] = null;
        ShareHelper.reportShareActivation(new ShareActivateCallback() {
            @Override
            public void onReported(ShareActivatedEntity shareProfit) {
                outcome[0] = "reported";
                new ShareActivatedDialog(activity, shareProfit).show(); // as HomeShareCallback does
            }

            @Override
            public void onSkip() {
                outcome[0] = "skip";
            }
        });
        // Returns only after one of the two callbacks has run, so the assertions that follow see
        // its outcome.
        TestLogin.waitFor(() -> outcome[0] != null);
    }

    @Test
    public void visitedShareShowsWelcome() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String token = "##RJ**k89**RJ##";

        report(activity, token); // nobody opened the share page yet
        assertEquals("skip", outcome[0]);

        // The server reports the token only after this page has been fetched with it as shareKey,
        // as the skip-then-reported sequence shows. Uri.encode escapes the token's symbols so they
        // survive in the query string.
        try (InputStream page = new URL(server.baseUrl() + "/frame/sundry/calendarAPPDownload?shareKey="
                + Uri.encode(token)).openStream()) {
            page.readAllBytes();
        }
        report(activity, token);
        assertEquals("reported", outcome[0]);
        assertTrue(TestLogin.dialogText(), TestLogin.dialogText().contains("（示例）好友"));
        // the button follows the welcome's text, and the close shows
        assertTrue(TestLogin.dialogText(), TestLogin.dialogText().endsWith("今天的黄历|去看看|"));
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_activated_close)).getDrawable());
        // After a reported token, the primary clip is left as an empty text item.
        assertEquals("", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(UserGrowthPrefs.INSTANCE.isNewUser());

        // 去看看, logged in, opens the link the welcome names: the huangli page on the home screen
        android.app.Dialog welcome = ShadowDialog.getLatestDialog();
        TestLogin.login("13800000089");
        // getNextStartedActivity pops one intent at a time, so this loop drains everything the
        // login started. The next call then returns only what the welcome button launches.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the login's own pages
        }
        welcome.findViewById(R.id.tv_activated_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}

/*
 * Checks DeepLinkRouter and LinkRouter against a bare Robolectric activity and reads each started
 * intent from its shadow. hostTable maps link hosts to screens and their extras. It also shows
 * that links with an unknown host, a path other than android or another scheme are refused and
 * start nothing. linkRouterTypes checks that openByType prefers a known deep link over the web URL
 * and falls back to the web page. It also checks that the native type and openUrl start nothing
 * for the links given them here.
 */
package com.bellerio.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bellerio.activity.AboutUsActivity;
import com.bellerio.activity.MyQuestionDetailActivity;
import com.bellerio.activity.QuestionAndAnswerActivity;
import com.bellerio.activity.SettingsActivity;
import com.bellerio.activity.WebViewActivity;
import com.bellerio.utils.LinkRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** com.bellerio://host/android links open their screens; other links are refused. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    // links come from screens (web pages, the home tabs)
    private final Activity app = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Asserts that route accepted the link, then consumes the intent it started. Each call takes
     * one intent off the shadow's queue.
     */
    private Intent routed(String link) {
        assertTrue(link, DeepLinkRouter.route(app, Uri.parse(link)));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void hostTable() {
        assertEquals(AboutUsActivity.class.getName(),
                routed("com.bellerio://about/android").getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(),
                routed("com.bellerio://setting/android").getComponent().getClassName());
        assertEquals(QuestionAndAnswerActivity.class.getName(),
                routed("com.bellerio://questionlist/android").getComponent().getClassName());
        Intent detail = routed("com.bellerio://questionandanswer/android?questionId=7");
        assertEquals(MyQuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The questionId query parameter arrives as the int extra question_id. The default of 0
        // would show if it were missing.
        assertEquals(7, detail.getIntExtra("question_id", 0));
        // The target is encoded, so its own colon and slashes stay inside the url parameter.
        Intent web = routed("com.bellerio://web/android?url=" + Uri.encode("https://example.org/a"));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("https://example.org/a"));

        assertFalse(DeepLinkRouter.route(app, Uri.parse("com.bellerio://nosuchhost/android")));
        assertFalse(DeepLinkRouter.route(app, Uri.parse("com.bellerio://about/ios")));
        assertFalse(DeepLinkRouter.route(app, Uri.parse("https://about/android")));
        // None of the three refused links may have started anything.
        assertNull(shadowOf(app).getNextStartedActivity());
        // wishList counts as known although this test never routes it.
        assertTrue(DeepLinkRouter.isKnownLink("com.bellerio://wishList/android"));
        assertFalse(DeepLinkRouter.isKnownLink("com.bellerio://nosuchhost/android"));
    }

    /** LinkRouter (ads, push, H5 configs): a known deep link wins over the configured type; native takes known links only. */
    @Test
    public void linkRouterTypes() {
        // Both a deep link (first argument) and a web URL are given. The About screen opening
        // shows that the deep link wins.
        LinkRouter.openByType(app, "com.bellerio://about/android", LinkRouter.TYPE_WEB, "https://example.org/x",
                "", "", "", "", "push");
        assertEquals(AboutUsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With an empty deep link, the web type opens WebViewActivity with the given URL.
        LinkRouter.openByType(app, "", LinkRouter.TYPE_WEB, "https://example.org/x", "", "", "", "", "push");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("https://example.org/x"));

        LinkRouter.openByType(app, "", LinkRouter.TYPE_NATIVE, "com.bellerio://nosuchhost/android", "", "", "", "", "");
        // openUrl reports false for this web URL with true as its flag.
        assertFalse(LinkRouter.openUrl(app, "https://example.org/x", true, ""));
        // Neither the unknown native link nor the openUrl call may have started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

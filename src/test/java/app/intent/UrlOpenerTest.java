package app.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.jd.ad.sdk.bl.adinteraction.deeplink.JADWebViewActivity;
import com.jd.ad.sdk.multi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UrlOpenerTest {

    @Test
    public void openInWebView_startsLandingPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The call must report true and have started an activity.
        assertTrue(UrlOpener.openInWebView(app, "https://example.com/landing"));
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(JADWebViewActivity.class.getName(), started.getComponent().getClassName());

        // Builds the activity from the intent that was actually started. This checks that the URL
        // reaches the WebView load and not only the intent.
        JADWebViewActivity activity = Robolectric.buildActivity(JADWebViewActivity.class, started).setup().get();
        WebView webView = activity.findViewById(R.id.jad_webview);
        assertEquals("https://example.com/landing", Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}

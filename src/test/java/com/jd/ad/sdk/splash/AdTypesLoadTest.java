/*
 * Loads splash, feed, banner and interstitial ads and checks that each fails with the network
 * error when no gateway answers. It then points Endpoint at a JadAdServer and drives a feed ad
 * through loading, rendering, a click that opens JADWebViewActivity, and exposure and click
 * tracking. The shared code array carries the signal from the listener callbacks to the test
 * thread, and await polls until it leaves zero, so the first test resets it before each ad type.
 * The second test restores the gateway and stops the server in finally, so both happen even when
 * an assertion fails.
 */
package com.jd.ad.sdk.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.sdk.core.api.settings.config.PrivacyController;
import app.settings.PrivateControllerHolder;
import app.settings.Settings;

import com.jd.ad.sdk.banner.BannerAd;
import com.jd.ad.sdk.banner.JADBannerListener;
import com.jd.ad.sdk.bl.adinteraction.deeplink.JADWebViewActivity;
import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.feed.FeedAdController;
import com.jd.ad.sdk.feed.JADFeedListener;
import com.jd.ad.sdk.interstitial.InterstitialAdImpl;
import com.jd.ad.sdk.interstitial.JADInterstitialListener;
import com.jd.ad.sdk.multi.R;
import com.jd.ad.sdk.network.Endpoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;

import java.util.concurrent.TimeUnit;

import standin.server.JadAdServer;

@RunWith(RobolectricTestRunner.class)
public class AdTypesLoadTest {

    /**
     * Written by the listeners and read by await: 0 means pending, -1 means success and any other
     * value is a failure code.
     */
    private final int[] code = {0};

    /**
     * Runs up to 3000 rounds of 20 ms, about 60 s, and idles the main looper each time so posted
     * callbacks run. It returns early once code is set and asserts nothing itself.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 3000 && code[0] == 0; i++) {
            TimeUnit.MILLISECONDS.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The placement id comes from the type, so slot(5) gives "p5", always with a 320x480 size.
     */
    private JADSlot slot(int type) {
        return new JADSlot.Builder().setPlacementId("p" + type).setSize(320, 480).setAdType(type).build();
    }

    @Test
    public void splashFeedBannerInterstitial_failOnNetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SplashAdImpl(app, slot(1)).load(new JADSplashListener() {
            public void onLoadSuccess() { code[0] = -1; }
            public void onLoadFailure(int c, String e) { code[0] = c; }
            public void onRenderSuccess(View v) { }
            public void onRenderFailure(int c, String e) { }
            public void onExposure() { }
            public void onClick() { }
            public void onClose() { }
        });
        await();
        assertEquals(JADError.GW_NETWORK_ERROR.getCode(), code[0]);

        // Reset so that await waits for this ad's own callback instead of returning at once on the
        // previous code.
        code[0] = 0;
        new FeedAdController(app, slot(2)).loadAd3(new JADFeedListener() {
            public void onLoadSuccess() { code[0] = -1; }
            public void onLoadFailure(int c, String e) { code[0] = c; }
            public void onRenderSuccess(View v) { }
            public void onRenderFailure(int c, String e) { }
            public void onExposure() { }
            public void onClick() { }
            public void onClose() { }
        });
        await();
        assertEquals(JADError.GW_NETWORK_ERROR.getCode(), code[0]);

        code[0] = 0;
        new BannerAd(app, slot(5)).loadAd2(new JADBannerListener() {
            public void onLoadSuccess() { code[0] = -1; }
            public void onLoadFailure(int c, String e) { code[0] = c; }
            public void onRenderSuccess(View v) { }
            public void onRenderFailure(int c, String e) { }
            public void onExposure() { }
            public void onClick() { }
            public void onClose() { }
        });
        await();
        assertEquals(JADError.GW_NETWORK_ERROR.getCode(), code[0]);

        code[0] = 0;
        new InterstitialAdImpl(app, slot(4)).loadAd4(new JADInterstitialListener() {
            public void onLoadSuccess() { code[0] = -1; }
            public void onLoadFailure(int c, String e) { code[0] = c; }
            public void onRenderSuccess(View v) { }
            public void onRenderFailure(int c, String e) { }
            public void onExposure() { }
            public void onClick() { }
            public void onClose() { }
        });
        await();
        assertEquals(JADError.GW_NETWORK_ERROR.getCode(), code[0]);
    }

    // The platform TLS (not Conscrypt) reads the trust store the stand-in sets for its certificate.
    @ConscryptMode(ConscryptMode.Mode.OFF)
    @Test
    public void feedServedByStandIn_rendersOpensLandingAndReports() throws Exception {
        JadAdServer server = JadAdServer.start();
        // Sends gateway requests to the local server for this test only; the finally block puts
        // back the empty value.
        Endpoint.setGateway(server.gatewayUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The SDK is initialised with a name and an empty PrivacyController before the feed
            // load, without the withEnabled(false) call the native ad test uses.
            PrivateControllerHolder.init(app, new Settings.Builder().withName("appId")
                    .withCallback(new PrivacyController() {
                    }).build());
            // Holds the rendered view, because the wait below ends on rendering, not on load
            // success alone.
            final View[] shown = {null};
            new FeedAdController(app, slot(2)).loadAd3(new JADFeedListener() {
                public void onLoadSuccess() { }
                public void onLoadFailure(int c, String e) { code[0] = c; }
                public void onRenderSuccess(View v) { shown[0] = v; }
                public void onRenderFailure(int c, String e) { code[0] = c; }
                public void onExposure() { }
                public void onClick() { }
                public void onClose() { }
            });
            // Stops on a rendered view or on any load or render failure code, so a failure shows
            // up in the next assertion rather than as a null view.
            for (int i = 0; i < 3000 && shown[0] == null && code[0] == 0; i++) {
                TimeUnit.MILLISECONDS.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, code[0]);
            // The server's log must hold a POST to /gw whose body starts like a JSON object.
            assertTrue(server.received("POST /gw {"));
            assertEquals(JadAdServer.TITLE, ((TextView) shown[0].findViewById(R.id.jad_feed_title)).getText().toString());
            assertNotNull(((ImageView) shown[0].findViewById(R.id.jad_splash_image)).getDrawable());

            // The view is put into a set-up activity's window and the looper is idled before the
            // click, so attachment and layout work has run when performClick fires.
            Robolectric.buildActivity(Activity.class).setup().get().setContentView(shown[0]);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            shown[0].performClick();
            // The click must start JADWebViewActivity with the server's /landing address in
            // EXTRA_URL.
            Intent landing = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(JADWebViewActivity.class.getName(), landing.getComponent().getClassName());
            assertEquals(server.baseUrl() + "/landing", landing.getStringExtra(JADWebViewActivity.EXTRA_URL));
            // This loop only sleeps and never idles the looper, waiting up to about 60 s until the
            // server has logged both tracking GETs.
            for (int i = 0; i < 3000 && !(server.received("GET /track/exposure") && server.received("GET /track/click")); i++) {
                TimeUnit.MILLISECONDS.sleep(20);
            }
            assertTrue(server.received("GET /track/exposure"));
            assertTrue(server.received("GET /track/click"));
        } finally {
            // The gateway goes back to the empty value before the server stops, so later tests do
            // not keep the local address.
            Endpoint.setGateway("");
            server.stop();
        }
    }
}

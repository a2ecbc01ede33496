package com.jd.ad.sdk.splash;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.jd.ad.sdk.banner.BannerAd;
import com.jd.ad.sdk.banner.JADBannerListener;
import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.feed.FeedAdController;
import com.jd.ad.sdk.feed.JADFeedListener;
import com.jd.ad.sdk.interstitial.InterstitialAdImpl;
import com.jd.ad.sdk.interstitial.JADInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdTypesLoadTest {

    private final int[] code = {0};

    private void await() throws InterruptedException {
        for (int i = 0; i < 100 && code[0] == 0; i++) {
            TimeUnit.MILLISECONDS.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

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
}

/*
 * Checks native ad loading under Robolectric in two cases. In the first, the SDK is initialised
 * through PrivateControllerHolder and a load with no reachable gateway must end in the network
 * error. In the second, a slot with no placement id must be refused with the slot-id error. Both
 * tests take the failure code from a one-element array that the listener writes and the test
 * thread reads.
 */
package com.jd.ad.sdk.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.sdk.core.api.settings.config.PrivacyController;
import app.settings.PrivateControllerHolder;
import app.settings.Settings;

import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.dl.model.JADSlot;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JADNativeAdTest {

    @Test
    public void initThenLoad_failsWithNetworkErrorOnMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The settings pass withEnabled(false) and an empty PrivacyController, and the assertion
        // below only checks that the init service then reports itself initialised.
        PrivateControllerHolder.init(app, new Settings.Builder().withName("appId").withEnabled(false)
                .withCallback(new PrivacyController() {
                }).build());
        assertTrue(SdkProvider.getInstance().getInitService().isInitialized());

        JADSlot slot = new JADSlot.Builder().setPlacementId("p1").setSize(320, 180).setAdType(2).build();
        // Zero means no callback yet and success writes -1, so neither a success nor a silent
        // timeout can pass as the expected error code.
        final int[] code = {0};
        JADNativeAd ad = new JADNativeAd(slot);
        ad.loadAd(new JADNativeLoadListener() {
            @Override
            public void onLoadSuccess() {
                code[0] = -1;
            }

            @Override
            public void onLoadFailure(int c, String message) {
                code[0] = c;
            }
        });
        // Polls at most 3000 times with 20 ms sleeps, about 60 s in all, and idles the main looper
        // each round so callbacks posted to it can run. It stops as soon as any code is written.
        for (int i = 0; i < 3000 && code[0] == 0; i++) {
            TimeUnit.MILLISECONDS.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(JADError.GW_NETWORK_ERROR.getCode(), code[0]);
        // After a failed load the extra's price is still zero.
        assertFalse(ad.getExtra().getPrice() != 0);
    }

    @Test
    public void loadWithoutPlacement_failsWithSlotIdError() {
        JADSlot slot = new JADSlot.Builder().setSize(320, 180).setAdType(2).build();
        final int[] code = {0};
        new JADNativeAd(slot).loadAd(new JADNativeLoadListener() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onLoadFailure(int c, String message) {
                code[0] = c;
            }
        });
        // Only one idle of the main looper comes before the assertion, so the failure callback
        // must already have run or been queued on the main looper when loadAd returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JADError.GW_REQUEST_SLOT_ID_IS_NULL_ERROR.getCode(), code[0]);
    }
}

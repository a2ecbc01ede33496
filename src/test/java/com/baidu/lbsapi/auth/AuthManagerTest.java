package com.baidu.lbsapi.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    private static int awaitResult(AuthManager manager, int[] expectedNow) throws InterruptedException {
        // MIN_VALUE marks that no callback has come yet.
        int[] got = {Integer.MIN_VALUE};
        expectedNow[0] = manager.authenticate(false, "lbs_map", null, (status, message) -> got[0] = status);
        // Polls up to 6000 × 10 ms, about a minute, running main-looper tasks so the listener can
        // fire.
        for (int i = 0; i < 6000 && got[0] == Integer.MIN_VALUE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got[0];
    }

    @Test
    public void refusedLicenceIsReportedAndStaysRefused() throws InterruptedException {
        AuthManager manager = AuthManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setApiKey("test-key");
        int[] answered = new int[1];

        assertEquals(AuthManager.STATUS_FAILED, awaitResult(manager, answered));
        // The first call returns EXPIRED at once, while its listener reports FAILED.
        assertEquals(AuthManager.STATUS_EXPIRED, answered[0]);
        // The result reaches the listener before the auth thread is shut down; a call in between would
        // post to the quitting looper, so the next call waits for the shutdown.
        for (int i = 0; i < 6000 && AuthManager.authThread != null; i++) {
            Thread.sleep(10);
        }

        assertEquals(AuthManager.STATUS_FAILED, awaitResult(manager, answered));
        // Once refused, the next call answers FAILED both at once and through the listener.
        assertEquals(AuthManager.STATUS_FAILED, answered[0]);
    }
}

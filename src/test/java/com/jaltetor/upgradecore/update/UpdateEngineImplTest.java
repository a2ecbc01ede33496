/*
 * Runs the upgrade library's update check against a local StandInServer, and its POST helper
 * against an empty URL. Both tests call UpgradeManager.init first. The check test polls until init
 * replaces the OkHttpUtils instance, then redirects the libraries to the server and waits for a
 * callback. stop() runs after each test.
 */
package com.jaltetor.upgradecore.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jaltetor.commonlib.bean.UpgradeResponse;
import com.jaltetor.commonlib.http.HttpManager;
import com.jaltetor.commonlib.http.NormalJsonCallback;
import com.jaltetor.commonlib.interfacz.ICheckUpdateCallback;
import com.jaltetor.commonlib.okhttplib.OkHttpUtils;
import com.jaltetor.upgradecore.config.UpgradeConfig;
import com.jaltetor.upgradecore.manager.UpgradeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateEngineImplTest {
    private StandInServer server;

    @After
    public void stop() {
        // The empty-URL test starts no server, hence the null check.
        if (server != null) server.stop();
    }

    /** The update check asks S4 and hands back the newer release. */
    @Test
    public void checkFindsNewerRelease() throws Exception {
        server = StandInServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // Kept only for an identity check: the loop below ends once getInstance() returns a
        // different object, or after 1200 passes of 50 ms, about a minute.
        OkHttpUtils before = OkHttpUtils.getInstance();
        UpgradeManager.init(app, new UpgradeConfig().setAppkey("calendar"), true);
        // init sets up its client on a thread; the redirect goes onto that client
        for (int i = 0; i < 1200 && OkHttpUtils.getInstance() == before; i++) {
            Thread.sleep(50);
        }
        server.pointLibraries();
        // One-element arrays let the anonymous callback write results the test thread reads; code
        // 0 means no answer yet, and both onSuccess and onError overwrite it.
        final UpgradeResponse[] offer = {null};
        final int[] code = {0};
        UpgradeManager.onlyCheckUpdate(app, new ICheckUpdateCallback() {
            public void onSuccess(int c) { code[0] = c; }
            public void onResponse(UpgradeResponse response) { offer[0] = response; }
            public void onError(int c, String msg) { code[0] = c; }
        });
        // Idles the main looper on each pass in case the callbacks are posted there; any nonzero
        // code ends the wait, so an error also stops it and then fails the 200 check.
        for (int i = 0; i < 1200 && code[0] == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(200, code[0]);
        assertNotNull(offer[0]);
        assertEquals("7.1", offer[0].getUserVersion());
    }

    /** A post that cannot go out still answers its callback, with an error. */
    @Test
    public void postWithEmptyUrlReportsError() {
        UpgradeManager.init(RuntimeEnvironment.getApplication(), new UpgradeConfig().setAppkey("calendar"), true);
        final int[] code = {0};
        // The empty URL cannot be sent; a single main-looper idle is enough for onError to arrive
        // with code 208.
        HttpManager.startHttpForPost("", null, new NormalJsonCallback<String>() {
            public void onBaseSuccess(String data) { }
            public void onError(int c, String msg) { code[0] = c; }
        }, "update");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(208, code[0]);
    }
}

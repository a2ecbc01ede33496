/*
 * Calls ApkDownloader.downloadWithToast against a StandInServer and checks the toasts it shows.
 * One test asks for a path the server serves and waits for the installer intent started on the
 * application. The other asks for a path the server does not hold and waits for the failure toast.
 */
package com.bellerio.dm;

import android.app.Application;
import android.content.Intent;

import com.bellerio.R;
import com.bellerio.task.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An ad's APK link is downloaded in the background and handed to the package installer; a missing one is not. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

    @Test
    public void downloadsThenOpensInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start(0);
        String url = server.baseUrl() + "/server/download/ad-game-1.apk";

        ApkDownloader.downloadWithToast(app, url, true);
        // The start toast is read without idling any looper, so downloadWithToast shows it before
        // it returns.
        assertEquals(app.getString(R.string.calendar_start_download), ShadowToast.getTextOfLatestToast());
        Intent install = null;
        // Up to 2400 polls of 25 ms, about a minute. Each one idles the main looper so the
        // completion callback can run, then takes the next started activity, which stays null
        // until the installer intent is sent.
        for (int i = 0; i < 2400 && install == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            install = shadowOf(app).getNextStartedActivity();
        }
        server.stop();
        assertNotNull("installer not opened", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI, which is checked here by its authority rather
        // than by a file path.
        assertEquals("com.tomato.laohuangli.fileprovider", install.getData().getAuthority());
    }

    /** A link to a file the server doesn't hold fails, and nothing is handed to the installer. */
    @Test
    public void missingApkIsNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start(0);
        // This path lacks the /server prefix that the first test uses, so the server has no file
        // there.
        ApkDownloader.downloadWithToast(app, server.baseUrl() + "/download/ad-game-1.apk", true);
        TestLogin.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // Null means the failed download started no activity at all, the installer included.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

/*
 * Serves a small zip over a local HTTP server and has DownloadEngine download it as a full update.
 * The test then expects an install intent for a package archive. The md5 and filesize in the
 * response are computed from the same bytes that are served, so the download passes its check. The
 * saved file must carry the channel "store" from new_channel, and its name starts with that
 * channel.
 */
package com.jaltetor.upgradecore.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.jaltetor.commonlib.utils.MD5;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.config.UpgradeConfig;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import channel.apk.tool.reader.Badge;

@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    private HttpServer server;

    @After
    public void stop() {
        // stop(0) closes the server with no wait. The null check covers a test that failed before
        // the server was created.
        if (server != null) server.stop(0);
    }

    /**
     * Builds an in-memory zip with one AndroidManifest.xml entry. It is enough to download, hash
     * and give a channel, though it is not a real package.
     */
    private static byte[] apkBytes() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("new version".getBytes("UTF-8"));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The full package is downloaded, checked, given the channel and handed to the installer. */
    @Test
    public void fullPackageDownloadedAndInstalled() throws Exception {
        final byte[] apk = apkBytes();
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // download URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // The declared length matches the body exactly, so the client reads a complete
            // response.
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        // The same bytes are written to a temp file only so MD5.getFileMd5 can give the hash the
        // download will be checked against.
        File tmp = File.createTempFile("app", ".apk");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(apk);
        }
        Application app = RuntimeEnvironment.getApplication();
        UpgradeManager.init(app, new UpgradeConfig(), true);
        String json = "{\"updatetype\":\"update\",\"update_level\":1,\"version\":\"200\",\"user_version\":\"2.0\","
                + "\"downurl\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk\","
                + "\"md5\":\"" + MD5.getFileMd5(tmp) + "\",\"filesize\":\"" + apk.length + "\",\"new_channel\":\"store\"}";
        UnityUpdateResponse response = new Gson().fromJson(json, UnityUpdateResponse.class);

        new DownloadEngine().dealDownload(app, response, 3);

        Intent install = null;
        // Up to 1200 passes of 50 ms, about one minute. Each pass runs the main looper and then
        // looks for a started activity.
        for (int i = 0; i < 1200 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This is the standard MIME type for an Android package archive.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File installed = new File(app.getFilesDir(), "full_update/store-download.apk");
        assertEquals("store", Badge.readChannel(installed));
    }
}

package com.bellerio.dm;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/** Setting the download limit leaves a running download alone. */
@RunWith(RobolectricTestRunner.class)
public class DownloadControllerTest {

    @Test
    public void setMaxConcurrentKeepsRunningDownload() throws Exception {
        // The server never answers, so the download stays in progress.
        try (ServerSocket server = new ServerSocket(0)) {
            DownloadController controller = new DownloadController();
            KiiDownloadRequest request = new KiiDownloadRequest(
                    "http://127.0.0.1:" + server.getLocalPort() + "/a.apk", null);
            controller.start(request);
            controller.setMaxConcurrent(1);
            assertFalse(request.isCanceled());
            controller.release();
        }
    }
}

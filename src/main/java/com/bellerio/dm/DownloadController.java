/*
 * Wraps a DownloadQueue that is started as soon as the controller is built, and passes add,
 * pool-size, cancel and URL lookups on to it. After release cancels, quits and drops the queue,
 * the other methods do nothing and contains returns false.
 */
package com.bellerio.dm;

public class DownloadController {

    private DownloadQueue downloader;

    public DownloadController() {
        downloader = new DownloadQueue();
        downloader.start();
    }

    public void start(KiiDownloadRequest request) {
        if (downloader != null) {
            downloader.add(request);
        }
    }

    public void setMaxConcurrent(int maxConcurrent) {
        if (downloader != null) {
            downloader.setThreadPoolSize(maxConcurrent);
        }
    }

    public void cancel() {
        if (downloader != null) {
            downloader.cancelAll();
        }
    }

    public boolean contains(String url) {
        return downloader != null && downloader.containsUrl(url);
    }

    public void release() {
        if (downloader != null) {
            downloader.cancelAll();
            downloader.quit();
            downloader = null;
        }
    }
}

/*
 * Uploads whatever crash reports are stored; the null thread and throwable mean the callbacks
 * forward nothing.
 */
package com.jd.ad.sdk.crash;

public class UploadRunnable implements Runnable {
    public final CrashHandler crashHandler;

    public UploadRunnable( CrashHandler handler) {
        this.crashHandler = handler;
    }

    @Override
    public void run() {
        crashHandler.uploadCrashes(null, null);
    }
}

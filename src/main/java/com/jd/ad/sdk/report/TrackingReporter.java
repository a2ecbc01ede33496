package com.jd.ad.sdk.report;

import OooO0Oo.OooO0o.OooO00o.OooO00o.executor.ThreadPools;
import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls an ad's tracking URLs (exposure, click) with a GET each, off the main thread; the answers
 * are not read.
 */
public class TrackingReporter {

    public static class Holder {
        /**
         * Built when Holder is first loaded; class initialization makes that happen once.
         */
        public static final TrackingReporter INSTANCE = new TrackingReporter();
    }

    public void reportUrls(final String[] urls) {
        // A null array is ignored.
        if (urls == null) {
            return;
        }
        for (final String url : urls) {
            // Null and empty URLs are skipped; the rest are still sent.
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // Each URL is its own task, so one failing URL does not stop the others.
            ThreadPools.analyticsPool.execute(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);
                        // getResponseCode() sends the GET and waits for the status; the body is
                        // never read.
                        Logger.logDebug("【track】" + connection.getResponseCode() + " " + url);
                    } catch (Exception e) {
                        // Failures are logged and dropped, with no retry.
                        Logger.logError(null, "【track】" + e.getMessage());
                    } finally {
                        // Disconnects on every path, including failure.
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            });
        }
    }
}

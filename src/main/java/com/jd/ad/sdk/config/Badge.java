package com.jd.ad.sdk.config;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

import android.text.TextUtils;

import java.io.File;

/**
 * Prepares the SDK's private folder, where the dynamic templates are kept, and marks it ready.
 */
public final class Badge {

    private Badge() {
    }

    public static synchronized void dispatch(String directory) {
        // Once ready, later calls return at once, even with another directory.
        if (Header.ready || TextUtils.isEmpty(directory)) {
            return;
        }
        File dir = new File(directory);
        // A directory that already exists counts as ready. If mkdirs fails, ready stays false and
        // the next call tries again.
        if (dir.isDirectory() || dir.mkdirs()) {
            Header.ready = true;
            Logger.logInfo("【config】private directory ready");
        }
    }
}

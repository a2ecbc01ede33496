// Stand-in for MobPush (com.mob.pushsdk internals): reports SDK errors; here to the log.
package com.mob.pushsdk.error.report;

import android.util.Log;

public class ExceptionReporter {
    private static final String TAG = "MobPush";
    private static final ExceptionReporter INSTANCE = new ExceptionReporter();

    public static ExceptionReporter getInstance() {
        return INSTANCE;
    }

    public void reportError(Throwable t) {
        Log.e(TAG, "error", t);
    }

    public void reportWarning(Throwable t) {
        Log.w(TAG, "warning", t);
    }

    public void reportDebug(Throwable t) {
        Log.d(TAG, "debug", t);
    }
}

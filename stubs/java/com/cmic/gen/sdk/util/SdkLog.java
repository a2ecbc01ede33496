// Stand-in for the China Mobile quick-login SDK (com.cmic.gen.sdk): its log helper, to android.util.Log.
package com.cmic.gen.sdk.util;

import android.util.Log;

public class SdkLog {
    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

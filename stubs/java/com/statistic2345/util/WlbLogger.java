// Stand-in for the 2345 statistics SDK (com.statistic2345): tagged debug logging to logcat.
package com.statistic2345.util;

import android.util.Log;

public class WlbLogger {
    private final String tag;

    private WlbLogger(String tag) {
        this.tag = tag;
    }

    public static WlbLogger t(String tag) {
        return new WlbLogger(tag == null ? "WlbLogger" : tag);
    }

    public void d(String message) {
        Log.d(tag, String.valueOf(message));
    }
}

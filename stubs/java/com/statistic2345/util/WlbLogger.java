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

    /**
     * With arguments the message is a String.format pattern.
     */
    public void d(String message, Object... args) {
        Log.d(tag, args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args));
    }
}

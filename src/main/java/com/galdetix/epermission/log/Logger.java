/*
 * Thin wrapper over android.util.Log that writes under one shared tag. It writes only while the
 * public static enabled flag is on, and that flag starts false.
 */
package com.galdetix.epermission.log;

import android.util.Log;

public class Logger {

    public static String tag = "EPermission";
    public static boolean enabled = false;

    private Logger() {
    }

    /**
     * Returns -1 when logging is off or msg is null, otherwise the value Log.v returns. The other
     * levels follow the same rule.
     */
    public static int verbose(String msg) {
        int result = -1;
        if (enabled && (msg != null)) {
            result = Log.v(tag, msg);
        }
        return result;
    }

    public static int debug(String msg) {
        int result = -1;
        if (enabled && (msg != null)) {
            result = Log.d(tag, msg);
        }
        return result;
    }

    public static int error(String msg) {
        int result = -1;
        if (enabled && (msg != null)) {
            result = Log.e(tag, msg);
        }
        return result;
    }

    public static int info(String msg) {
        int result = -1;
        if (enabled && (msg != null)) {
            result = Log.i(tag, msg);
        }
        return result;
    }

    public static int warn(String msg) {
        int result = -1;
        if (enabled && (msg != null)) {
            result = Log.w(tag, msg);
        }
        return result;
    }
}

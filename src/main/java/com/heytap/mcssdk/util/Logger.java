/*
 * Routes SDK log messages to android.util.Log through static methods that any class can call. Each
 * level method checks its own flag and the master allEnabled flag, then writes the prefix, the
 * separator and the message, under the fixed tag "mcssdk---" or a tag the caller gives. The flags,
 * prefix and separator are static, mutable and unsynchronized, so one change affects every caller.
 * setAllEnabled overwrites every level flag, so call it before any single-level setter whose value
 * should last.
 */
package com.heytap.mcssdk.util;

import android.util.Log;

public class Logger {
    public static final String logTag = "mcssdk---";
    private static boolean allEnabled = true;
    private static boolean debugEnabled = true;
    private static boolean errorEnabled = true;
    /**
     * Info and verbose start off, so info() and verbose() print nothing until they are switched
     * on.
     */
    private static boolean infoEnabled = false;
    private static String logPrefix = "MCS";
    private static String separator = "-->";
    private static boolean verboseEnabled = false;
    private static boolean warnEnabled = true;

    public Logger() {
    }

    /**
     * With the defaults, debug("x") writes "MCS-->x" at debug level under the tag "mcssdk---".
     */
    public static void debug(String logContent) {
        if (debugEnabled && allEnabled) {
            Log.d("mcssdk---", logPrefix + separator + logContent);
        }
    }

    public static void debugWithTag(String tag, String content) {
        if (debugEnabled && allEnabled) {
            Log.d(tag, logPrefix + separator + content);
        }
    }

    public static void error(String logContent) {
        if (errorEnabled && allEnabled) {
            Log.e("mcssdk---", logPrefix + separator + logContent);
        }
    }

    public static void errorWithTag(String tag, String content) {
        if (errorEnabled && allEnabled) {
            Log.e(tag, logPrefix + separator + content);
        }
    }

    public static String getLogPrefix() {
        return logPrefix;
    }

    public static String getSeparator() {
        return separator;
    }

    public static void info(String content) {
        if (infoEnabled && allEnabled) {
            Log.i("mcssdk---", logPrefix + separator + content);
        }
    }

    public static void infoWithTag(String tag, String content) {
        if (infoEnabled && allEnabled) {
            Log.i(tag, logPrefix + separator + content);
        }
    }

    public static boolean isAllEnabled() {
        return allEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isErrorEnabled() {
        return errorEnabled;
    }

    public static boolean isInfoEnabled() {
        return infoEnabled;
    }

    public static boolean isVerboseEnabled() {
        return verboseEnabled;
    }

    public static boolean isWarnEnabled() {
        return warnEnabled;
    }

    /**
     * Checks only errorEnabled, not allEnabled, and adds no prefix. After setAllEnabled(false)
     * followed by setErrorEnabled(true), this method prints while error() stays silent. Calling
     * toString on a null Throwable throws NullPointerException.
     */
    public static void logError(String logtag, Throwable content) {
        if (errorEnabled) {
            Log.e(logtag, content.toString());
        }
    }

    /**
     * A null exception is skipped. String.valueOf turns a null message into the text "null"
     * instead of throwing. Like logError, it ignores allEnabled.
     */
    public static void logException(Exception ex) {
        if (errorEnabled && ex != null) {
            Log.e("mcssdk---", String.valueOf(ex.getMessage()));
        }
    }

    /**
     * Sets all six level flags to the value of call. For example, true also turns on verbose and
     * info, which start off, and false also silences error.
     */
    public static void setAllEnabled(boolean call) {
        boolean enabled = true;
        allEnabled = call;
        boolean levelEnabled;
        if (call) {
            levelEnabled = enabled;
        } else {
            levelEnabled = false;
        }

        verboseEnabled = levelEnabled;
        debugEnabled = levelEnabled;
        infoEnabled = levelEnabled;
        warnEnabled = levelEnabled;
        if (!call) {
            enabled = false;
        }

        errorEnabled = enabled;
    }

    public static void setDebugEnabled(boolean call) {
        debugEnabled = call;
    }

    public static void setErrorEnabled(boolean call) {
        errorEnabled = call;
    }

    public static void setInfoEnabled(boolean call) {
        infoEnabled = call;
    }

    /**
     * The prefix and separator are joined as they are, so a null value is printed as "null" by
     * string concatenation.
     */
    public static void setLogPrefix(String prefix) {
        logPrefix = prefix;
    }

    public static void setSeparator(String separatorValue) {
        separator = separatorValue;
    }

    public static void setVerboseEnabled(boolean call) {
        verboseEnabled = call;
    }

    public static void setWarnEnabled(boolean call) {
        warnEnabled = call;
    }

    /**
     * Silent under the defaults until setVerboseEnabled(true) or setAllEnabled(true) is called.
     */
    public static void verbose(String content) {
        if (verboseEnabled && allEnabled) {
            Log.v("mcssdk---", logPrefix + separator + content);
        }
    }

    public static void verboseWithTag(String tag, String content) {
        if (verboseEnabled && allEnabled) {
            Log.v(tag, logPrefix + separator + content);
        }
    }

    public static void warn(String logContent) {
        if (warnEnabled && allEnabled) {
            Log.w("mcssdk---", logPrefix + separator + logContent);
        }
    }

    public static void warnWithTag(String tag, String content) {
        if (warnEnabled && allEnabled) {
            Log.w(tag, logPrefix + separator + content);
        }
    }
}

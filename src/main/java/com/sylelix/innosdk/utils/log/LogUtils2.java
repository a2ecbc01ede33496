/*
 * Static logging helpers that write to logcat only while logging is enabled. Tags and messages
 * pass through formatMessage, which trims text and replaces null with a marker. Exceptions are
 * flattened into one line and sent through the error path, and long text is split into several
 * entries.
 */
package com.sylelix.innosdk.utils.log;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils2 {

    private static String tag = "";
    /**
     * Starts true and is never changed here, so enabled alone decides whether anything is logged;
     * enabled is false until set.
     */
    private static boolean initialized = true;
    public static boolean enabled;

    /**
     * Checks no flag itself, because debugWithTag does.
     */
    public static void debug(Object format) {
        debugWithTag(tag, format);
    }

    public static void error(Object format) {
        if (initialized && enabled) {
            errorWithTag(tag, format);
        }
    }

    /**
     * Null gives "[null]", text of only whitespace gives an empty string, and anything else gives
     * its trimmed toString.
     */
    private static String formatMessage(Object obj) {
        if (obj == null) {
            return "[null]";
        } else {
            String res;
            if (obj.toString().trim().length() == 0) {
                res = "";
            } else {
                res = obj.toString().trim();
            }
            return res;
        }
    }

    public static void debugWithTag(Object tagObj, Object text) {
        if (initialized && enabled) {
            Log.d(formatMessage(tagObj), formatMessage(text));
        }
    }

    public static void errorWithTag(Object tagObj, Object text) {
        if (initialized && enabled) {
            Log.e(formatMessage(tagObj), formatMessage(text));
        }
    }

    /**
     * Builds one comma-separated line, such as "Exception:class
     * java.lang.IllegalStateException,Message:bad,Trace:frame1,frame2,", and logs it at error
     * level.
     */
    public static void logException(Throwable e) {
        if (initialized && enabled) {
            StringBuilder builder = new StringBuilder();
            Throwable ex = e;
            builder.append("Exception:");
            builder.append(ex.getClass());
            builder.append(",");
            builder.append("Message:");
            builder.append(ex.getMessage());
            builder.append(",");
            builder.append("Trace:");
            for (StackTraceElement stackTraceElement : ex.getStackTrace()) {
                builder.append(stackTraceElement.toString());
                builder.append(",");
            }
            error(builder.toString());
        }
    }

    /**
     * Null or empty text logs nothing; text of 3072 characters or fewer goes out as one entry with
     * no prefix.
     */
    public static void logLong(String text) {
        if (initialized && enabled) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // logcat truncates long entries, so the text is written in chunks
            int maxLogSize = 3072;
            if (((long) text.length()) <= ((long) maxLogSize)) {
                Log.d(tag, text);
                return;
            }
            // Each pass logs the leading 3072-character piece with a ">> " prefix and removes it;
            // the remainder, at most 3072 characters, is logged after the loop with the same
            // prefix.
            while (text.length() > maxLogSize) {
                String logContent = text.substring(0, maxLogSize);
                text = text.replace(logContent, "");
                Log.d(tag, ">> " + logContent);
            }
            Log.d(tag, ">> " + text);
        }
    }

}

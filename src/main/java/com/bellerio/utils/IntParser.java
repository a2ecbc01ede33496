package com.bellerio.utils;

import android.text.TextUtils;

/**
 * Number parsing for text from links, settings and the server: surrounding blanks are ignored and
 * text that is not a number gives the default (0 unless one is passed).
 */
public class IntParser {

    /**
     * Same as parseInt(text, 0).
     */
    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    public static int parseInt(String text, int defaultValue) {
        if (TextUtils.isEmpty(text)) {
            return defaultValue;
        }
        try {
            // Integer.parseInt does not accept blanks, so " 12" needs the trim. A value beyond int
            // range, such as "3000000000", throws NumberFormatException and so gives the default.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        return parseInt(text, defaultValue);
    }

    /** An id from a link; 0 when there is none. */
    public static int parseId(String text) {
        return parseInt(text, 0);
    }

    public static long parseLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }
        try {
            // Longs follow the same rule as ints: blanks are trimmed, and bad or out-of-range text
            // gives 0.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static float parseFloat(String text, float defaultValue) {
        if (TextUtils.isEmpty(text)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}

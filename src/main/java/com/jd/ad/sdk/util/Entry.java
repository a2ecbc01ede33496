package com.jd.ad.sdk.util;

import android.text.TextUtils;

/**
 * Input checks.
 */
public final class Entry {

    private Entry() {
    }

    /** True for text that holds more than white space. */
    public static boolean isValid(String value) {
        // Null and "" are false, "  " is false, and " a " is true.
        return !TextUtils.isEmpty(value) && value.trim().length() > 0;
    }
}

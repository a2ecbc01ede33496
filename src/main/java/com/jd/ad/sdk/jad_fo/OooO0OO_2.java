package com.jd.ad.sdk.jad_fo;

import androidx.annotation.Nullable;

/**
 * Small checks for the log classes.
 */
public final class OooO0OO_2 {

    private OooO0OO_2() {
    }

    /** Returns the value, or throws NullPointerException when it is null. */
    public static <T> T OooO00o(@Nullable T value) {
        // Used by OooO0O0 so that a null output fails when it is added.
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}

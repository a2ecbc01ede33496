package com.jd.ad.sdk.jad_fo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Formats one message and hands it on.
 */
public interface jad_an {

    /**
     * The tag may be null; the message never is, per the annotations.
     */
    void log(int priority, @Nullable String tag, @NonNull String msg);
}

package com.jd.ad.sdk.jad_fo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One output of the log facade: it decides which priorities it takes and writes them.
 */
public interface jad_bo {

    /**
     * Decides per message whether this output takes it; the tag may be null.
     */
    boolean isLoggable(int priority, @Nullable String tag);

    void log(int priority, @Nullable String tag, @NonNull String msg);
}

package com.jd.ad.sdk.jad_fo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The backend behind the static Logger facade.
 */
public interface jad_er {

    /** Adds an output. */
    void jad_an(@NonNull jad_bo adapter);

    /** Removes every output. */
    void jad_an();

    /** Uses the given tag for the next message only. */
    jad_er jad_an(@Nullable String tag);

    /** Debug message of an object. */
    void jad_an(@Nullable Object object);

    /** Error message. */
    void jad_an(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args);

    /** Info message. */
    void jad_an(@NonNull String message, @Nullable Object... args);

    /** Debug message. */
    void jad_bo(@NonNull String message, @Nullable Object... args);

    /** Verbose message. */
    void jad_bo(@Nullable String message);

    /** Verbose message with arguments. */
    void jad_cp(@NonNull String message, @Nullable Object... args);

    /** Plain line at debug level. */
    void jad_cp(@Nullable String message);

    /** Assert-level message. */
    void jad_dq(@NonNull String message, @Nullable Object... args);

    /** Warning. */
    void jad_er(@NonNull String message, @Nullable Object... args);

    /** Message with an explicit priority. */
    void jad_an(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable);
}

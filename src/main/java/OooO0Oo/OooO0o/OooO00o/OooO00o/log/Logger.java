/*
 * Acts as a static front for one replaceable jad_er instance, which starts as an OooO0O0. Each
 * method forwards straight to that instance, so swapping it with setLogger redirects every later
 * call from any caller. The format-taking methods turn a null format into an empty string before
 * forwarding, and the record and setter paths reject null outright.
 */
package OooO0Oo.OooO0o.OooO00o.OooO00o.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.jad_fo.OooO0O0;
import com.jd.ad.sdk.jad_fo.jad_bo;
import com.jd.ad.sdk.jad_fo.jad_er;

import java.util.Objects;

public final class Logger {

    /**
     * These level values match the android.util.Log priority constants, from VERBOSE 2 to ASSERT
     * 7.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;
    /**
     * This field is never null, because it has a non-null initial value and setLogger only stores
     * a value that has passed requireNonNull.
     */
    @NonNull
    private static jad_er logger = new OooO0O0();

    private Logger() {
    }

    public static void logWithLevel(int priority, @Nullable String tag, @Nullable String msg, @Nullable Throwable tr) {
        logger.jad_an(priority, tag, msg, tr);
    }

    public static void logRecord(@NonNull jad_bo record) {
        // A null record throws NullPointerException here and never reaches the underlying logger.
        logger.jad_an(Objects.requireNonNull(record));
    }

    public static void flush() {
        logger.jad_an();
    }

    public static void logObject(@Nullable Object object) {
        logger.jad_an(object);
    }

    public static void logWarn(@NonNull String format, @Nullable Object... args) {
        // The annotation cannot stop a null at run time, so null is replaced by "" instead of
        // being passed on.
        logger.jad_er(format != null ? format : "", args);
    }

    public static void logError(@Nullable Throwable tr, @NonNull String format, @Nullable Object... args) {
        logger.jad_an(tr, format != null ? format : "", args);
    }

    public static void logInfo(@NonNull String format, @Nullable Object... args) {
        // This uses the same overload as logError, with a null throwable.
        logger.jad_an(null, format != null ? format : "", args);
    }

    public static void logDebug(@NonNull String format, @Nullable Object... args) {
        logger.jad_bo(format != null ? format : "", args);
    }

    public static void logVerbose(@Nullable String object) {
        logger.jad_bo(object);
    }

    public static void setLogger(@NonNull jad_er logger) {
        // Replacing the instance affects every call made after this point, including calls through
        // getLogger.
        Logger.logger = Objects.requireNonNull(logger);
    }

    public static jad_er getLogger(@Nullable String flagName) {
        return logger.jad_an(flagName);
    }

    public static void logTrace(@NonNull String format, @Nullable Object... args) {
        logger.jad_cp(format != null ? format : "", args);
    }

    public static void logFormat(@NonNull String format, @Nullable Object... args) {
        logger.jad_an(format != null ? format : "", args);
    }

    public static void logNotice(@NonNull String format, @Nullable Object... args) {
        logger.jad_dq(format != null ? format : "", args);
    }

    public static void logLine(@Nullable String args) {
        logger.jad_cp(args);
    }
}

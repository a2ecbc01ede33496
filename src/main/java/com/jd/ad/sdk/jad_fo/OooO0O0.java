package com.jd.ad.sdk.jad_fo;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Default backend: formats each message and passes it to every output that takes its priority.
 * With no output added, nothing is written.
 */
public class OooO0O0 implements jad_er {

    /**
     * The tag is per thread and used by the next message on that thread only.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    private final List<jad_bo> adapters = new ArrayList<>();

    @Override
    public void jad_an(@NonNull jad_bo adapter) {
        synchronized (adapters) {
            // A null output throws NullPointerException here, when it is added, not later while
            // logging.
            adapters.add(OooO0OO_2.OooO00o(adapter));
        }
    }

    @Override
    public void jad_an() {
        synchronized (adapters) {
            adapters.clear();
        }
    }

    @Override
    public jad_er jad_an(@Nullable String tag) {
        // A null tag leaves any tag already pending on this thread in place.
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public void jad_an(@Nullable Object object) {
        // String.valueOf turns a null object into the text "null".
        print(Log.DEBUG, null, String.valueOf(object));
    }

    @Override
    public void jad_an(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
        print(Log.ERROR, throwable, message, args);
    }

    @Override
    public void jad_an(@NonNull String message, @Nullable Object... args) {
        print(Log.INFO, null, message, args);
    }

    @Override
    public void jad_bo(@NonNull String message, @Nullable Object... args) {
        print(Log.DEBUG, null, message, args);
    }

    @Override
    public void jad_bo(@Nullable String message) {
        print(Log.VERBOSE, null, message);
    }

    @Override
    public void jad_cp(@NonNull String message, @Nullable Object... args) {
        print(Log.VERBOSE, null, message, args);
    }

    @Override
    public void jad_cp(@Nullable String message) {
        print(Log.DEBUG, null, message);
    }

    @Override
    public void jad_dq(@NonNull String message, @Nullable Object... args) {
        print(Log.ASSERT, null, message, args);
    }

    @Override
    public void jad_er(@NonNull String message, @Nullable Object... args) {
        print(Log.WARN, null, message, args);
    }

    /**
     * synchronized, so messages from different threads reach the outputs one whole message at a
     * time.
     */
    @Override
    public synchronized void jad_an(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        if (throwable != null) {
            // For example, "load failed" with an exception becomes "load failed : " followed by
            // the stack trace.
            message = (message != null ? message + " : " : "") + Log.getStackTraceString(throwable);
        }
        if (message == null || message.isEmpty()) {
            // Outputs never receive null or empty text.
            message = "Empty/NULL log message";
        }
        List<jad_bo> copy;
        // The list is copied under its lock, so outputs can be added or cleared while a message is
        // written. The output calls run outside that lock.
        synchronized (adapters) {
            copy = new ArrayList<>(adapters);
        }
        for (jad_bo adapter : copy) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    private void print(int priority, @Nullable Throwable throwable, @Nullable String message, @Nullable Object... args) {
        String tag = localTag.get();
        // Removed right away, so the tag does not carry over to the next message.
        localTag.remove();
        jad_an(priority, tag, format(message, args), throwable);
    }

    // A message with format specifiers gets its arguments formatted in; any other message gets them
    // appended, so Logger.logError(null, "tag", detail) keeps the detail.
    private static String format(@Nullable String message, @Nullable Object... args) {
        // With a null message or no arguments, the message is returned unchanged. A null message
        // later becomes the placeholder text.
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        if (message.indexOf('%') >= 0) {
            try {
                // For example, "code %d" with 5 gives "code 5". Too few arguments, or a wrong
                // type, throws and falls through.
                return String.format(message, args);
            } catch (RuntimeException ignored) {
                // falls through: the arguments are appended instead
            }
        }
        StringBuilder builder = new StringBuilder(message);
        for (Object arg : args) {
            builder.append(' ').append(arg);
        }
        return builder.toString();
    }
}

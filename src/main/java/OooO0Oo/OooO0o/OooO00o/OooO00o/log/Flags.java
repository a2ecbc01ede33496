package OooO0Oo.OooO0o.OooO00o.OooO00o.log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.jad_fo.jad_an;

/**
 * Log format settings: whether the thread name and the calling method are shown, and the tag.
 * The built value writes each message to android.util.Log.
 */
public class Flags implements jad_an {

    private final boolean primaryEnabled;
    private final boolean secondaryEnabled;
    private final int count;
    private final int offset;
    @NonNull
    private final String tag;

    private Flags(Builder builder) {
        primaryEnabled = builder.primaryEnabled;
        secondaryEnabled = builder.secondaryEnabled;
        count = builder.count;
        offset = builder.offset;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, @Nullable String onceOnlyTag, @NonNull String message) {
        // The per-call tag is added as "tag-onceOnlyTag". A null or empty tag, or one equal to the
        // base tag, leaves the base tag alone. E.g. "net" gives "PRETTY_LOGGER-net".
        String fullTag = onceOnlyTag == null || onceOnlyTag.isEmpty() || tag.equals(onceOnlyTag) ? tag : tag + "-" + onceOnlyTag;
        StringBuilder builder = new StringBuilder();
        if (primaryEnabled) {
            builder.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        // A count of 0 or below prints no frames.
        if (count > 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // Frames are written from index offset+count down to offset, clamped to the trace. So
            // count 2 with offset 0 prints three frames: 2, 1 and 0.
            for (int i = Math.min(trace.length - 1, offset + count); i >= 0 && i >= offset && i < trace.length; i--) {
                builder.append(trace[i].toString()).append('\n');
            }
        }
        builder.append(message);
        Log.println(priority, fullTag, builder.toString());
        if (secondaryEnabled) {
            // The separator is its own Log call, with the same priority and tag, after the
            // message.
            Log.println(priority, fullTag, "----");
        }
    }

    public static class Builder {
        private boolean primaryEnabled = true;
        private boolean secondaryEnabled = false;
        private int count = 2;
        private int offset = 0;
        @NonNull
        private String tag = "PRETTY_LOGGER";

        public Builder setPrimaryEnabled(boolean value) {
            primaryEnabled = value;
            return this;
        }

        public Builder setSecondaryEnabled(boolean value) {
            secondaryEnabled = value;
            return this;
        }

        public Builder setCount(int value) {
            count = value;
            return this;
        }

        public Builder setOffset(int value) {
            offset = value;
            return this;
        }

        /**
         * A null keeps the previous tag, so the tag is never null.
         */
        public Builder setTag(@Nullable String value) {
            if (value != null) {
                tag = value;
            }
            return this;
        }

        @NonNull
        public Flags build() {
            return new Flags(this);
        }
    }
}

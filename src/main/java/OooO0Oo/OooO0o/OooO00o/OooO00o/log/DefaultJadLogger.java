/*
 * Adapts a jad_an delegate to the jad_bo interface by forwarding each log call unchanged, while
 * its own priority check drops only debug-level messages.
 */
package OooO0Oo.OooO0o.OooO00o.OooO00o.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.jad_fo.OooO0OO_2;
import com.jd.ad.sdk.jad_fo.jad_an;
import com.jd.ad.sdk.jad_fo.jad_bo;

public class DefaultJadLogger implements jad_bo {
    @NonNull
    private final jad_an delegate;

    /**
     * With no argument, the delegate is built with both flags off, count 0, offset 7 and tag
     * "JADLog".
     */
    public DefaultJadLogger() {
        delegate = Flags.newBuilder()
            .setPrimaryEnabled(false)
            .setSecondaryEnabled(false)
            .setCount( 0)
            .setOffset(7)
            .setTag("JADLog")
            .build();
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String msg) {
        delegate.log(priority, tag, msg);
    }

    public DefaultJadLogger(@NonNull jad_an flags) {
        delegate = OooO0OO_2.OooO00o(flags);
    }

    // Debug-level messages are suppressed.
    @Override
    public boolean isLoggable(int priority, @Nullable String tag) {
        // Only priority 3 is filtered, so VERBOSE (2) and every level above DEBUG still pass.
        return priority != Logger.DEBUG;
    }
}

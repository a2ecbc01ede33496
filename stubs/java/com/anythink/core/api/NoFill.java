// Stand-in for the TopOn (com.anythink) ad SDK: how the stand-in answers every load, on the main
// thread a moment later, as the SDK does: no ad network is reached, so there is no fill.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    public static final String CODE = "4001";
    public static final String DESC = "no fill (ad SDK stand-in)";

    private NoFill() {
    }

    public static AdError error() {
        return new AdError(CODE, DESC);
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}

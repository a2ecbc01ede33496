// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): init only keeps the settings; no ad
// network is started.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public final class GMMediationAdSdk {
    private static GMAdConfig config;

    private GMMediationAdSdk() {
    }

    /**
     * This only stores the config; the GroMore init starts the SDK.
     */
    public static void init(Context context, GMAdConfig adConfig) {
        config = adConfig;
    }

    public static void startUp() {
    }
}

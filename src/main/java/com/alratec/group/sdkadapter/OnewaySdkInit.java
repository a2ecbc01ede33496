package com.alratec.group.sdkadapter;

import android.content.Context;

/**
 * One-time init of the OneWay network for the workers; its SDK needs no call before its first ad.
 */
public class OnewaySdkInit {
    private static String initedAppId;

    /**
     * Only the first app id is kept; later calls change nothing, and the context is unused.
     */
    public static void init(Context context, String appId) {
        if (initedAppId == null) {
            initedAppId = appId;
        }
    }
}

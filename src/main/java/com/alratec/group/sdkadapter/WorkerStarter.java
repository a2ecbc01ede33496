package com.alratec.group.sdkadapter;

import android.content.Context;

/**
 * One-time start of the Baidu network for the workers; the SDK needs no call before its first ad.
 */
public class WorkerStarter {
    private static String startedAppId;

    /**
     * Only the first app id is kept; later calls change nothing, and the context is unused.
     */
    public static void start(Context context, String appId) {
        if (startedAppId == null) {
            startedAppId = appId;
        }
    }
}

// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the SDK entry.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static String getSDKVersion() {
        // A fixed value here; the real SDK returns its version.
        return "0";
    }
}

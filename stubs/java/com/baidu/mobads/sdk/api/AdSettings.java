// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): the ad SDK is not rebuilt.
package com.baidu.mobads.sdk.api;

public class AdSettings {

    /**
     * This is fixed text here; the Baidu SDK gives its version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}

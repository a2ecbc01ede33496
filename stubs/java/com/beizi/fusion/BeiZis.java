// Stand-in for the BeiZi ad SDK (com.beizi.fusion): init keeps the app id; no ad server is reached.
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    private static String appId;
    private static boolean supportPersonalized;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static void setSupportPersonalized(boolean support) {
        supportPersonalized = support;
    }

    /**
     * This is fixed at "0" here; the BeiZi SDK reports its own version.
     */
    public static String getSdkVersion() {
        return "0";
    }
}

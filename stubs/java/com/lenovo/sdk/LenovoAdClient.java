// Stand-in for the Lenovo ad SDK (com.lenovo.sdk): init keeps the app id; no ad server is reached.
package com.lenovo.sdk;

import android.content.Context;

public class LenovoAdClient {
    private static String appId;

    public static void init(Context context, String id, String deviceInfoJson, boolean debug, boolean personalized) {
        appId = id;
    }
}

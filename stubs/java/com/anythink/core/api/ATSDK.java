// Stand-in for the TopOn (com.anythink) ad SDK: SDK start-up. There is no ad network to reach, so
// init only checks that the app id and key are given and answers on the main thread.
package com.anythink.core.api;

import android.content.Context;
import android.text.TextUtils;

public final class ATSDK {
    private static volatile boolean initialized;

    private ATSDK() {
    }

    public static void init(Context context, final String appId, final String appKey, final ATSDKInitListener listener) {
        final boolean ok = context != null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        initialized = ok;
        if (listener == null) {
            return;
        }
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.onSuccess();
                } else {
                    listener.onFail("context, appId or appKey is empty");
                }
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}

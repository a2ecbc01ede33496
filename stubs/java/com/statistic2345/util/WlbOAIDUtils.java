// Stand-in for the 2345 statistics SDK (com.statistic2345): no OAID provider exists off-device, so
// initialisation reports failure with an empty id.
package com.statistic2345.util;

import android.content.Context;

public class WlbOAIDUtils {
    private static String oaid = "";

    public interface OAIDInitListener {
        void onOaidInited(boolean isInited, String oaid);
    }

    public static void initOaid(Context context, OAIDInitListener listener, int timeoutSeconds) {
        if (listener != null) {
            listener.onOaidInited(false, oaid);
        }
    }

    public static String getOaid() {
        return oaid;
    }
}

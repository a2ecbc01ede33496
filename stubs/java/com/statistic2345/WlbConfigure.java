// Stand-in for the 2345 statistics SDK (com.statistic2345): holds the settings read by WlbStatistic.init.
package com.statistic2345;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class WlbConfigure {
    static boolean debugEnable;
    static String mainChannel = "";
    static Set<Class<? extends Activity>> activityBlackList = new HashSet<>();
    static boolean requestPermissionsEnable;
    static boolean thirdAppsTrafficDataEnable;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setMainChannel(String channel) {
        mainChannel = channel == null ? "" : channel;
    }

    public static void setActivityBlackList(Set<Class<? extends Activity>> blackList) {
        activityBlackList = blackList == null ? new HashSet<Class<? extends Activity>>() : blackList;
    }

    public static void setRequestPermissionsEnable(boolean enable) {
        requestPermissionsEnable = enable;
    }

    public static void setThirdAppsTrafficDataEnable(boolean enable) {
        thirdAppsTrafficDataEnable = enable;
    }
}

// Stand-in for the Mob tools library (com.mob.tools.utils): facts about the app and device.
package com.mob.tools.utils;

import android.content.Context;

public class DeviceHelper {
    private static DeviceHelper instance;

    private final Context context;

    private DeviceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceHelper(context);
        }
        return instance;
    }

    public String getAppName() {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label != null ? label.toString() : context.getPackageName();
    }
}

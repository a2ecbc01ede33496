// Stand-in for MobPush (com.mob.pushsdk internals): the device's ROM, taken from its manufacturer.
package com.mob.pushsdk.utils;

import android.os.Build;

public class RomInfo {
    private static final RomInfo INSTANCE = new RomInfo();

    public static RomInfo getInstance() {
        return INSTANCE;
    }

    public String getRomName() {
        return Build.MANUFACTURER;
    }
}

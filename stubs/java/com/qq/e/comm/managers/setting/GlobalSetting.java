// Stand-in for the Tencent GDT ad SDK (com.qq.e): privacy switches the host sets before init.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static boolean agreeReadAndroidId;
    private static boolean agreeReadDeviceId;

    public static void setAgreeReadAndroidId(boolean agree) {
        agreeReadAndroidId = agree;
    }

    public static void setAgreeReadDeviceId(boolean agree) {
        agreeReadDeviceId = agree;
    }
}

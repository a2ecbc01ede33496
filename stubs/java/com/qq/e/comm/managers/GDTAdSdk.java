// Stand-in for the Tencent GDT ad SDK (com.qq.e): init keeps the app id; the manager knows no buyer
// id or SDK info, as no ad server is reached.
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

public class GDTAdSdk {
    private static String appId;
    private static final Manager MANAGER = new Manager();

    public static void init(Context context, String id) {
        appId = id;
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static class Manager {
        public String getBuyerId(Map<String, Object> extra) {
            return null;
        }

        public String getSDKInfo(String name) {
            return null;
        }
    }
}

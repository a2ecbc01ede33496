/*
 * Stand-in for the Mob SDK core (MobSDK): holds the privacy-grant flag and hands out the
 * application context (taken from the running process, as the real SDK finds it itself).
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static volatile boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }

    public static Context getContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}

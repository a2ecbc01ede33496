// Stand-in for the Mob SDK core (com.mob.MobSDK): holds the privacy consent and hands out the app's
// context (the real SDK gets it from its content provider; here it is the running Application).
package com.mob;

import android.content.Context;

public class MobSDK {
    private static volatile boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static Context getContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

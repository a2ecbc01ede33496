// Stand-in for MobPush (com.mob.pushsdk internals): the SDK's log; level is an android.util.Log priority.
package com.mob.pushsdk.log;

import android.util.Log;

public class DebugLogger {
    private static final DebugLogger INSTANCE = new DebugLogger();

    public static DebugLogger getInstance() {
        return INSTANCE;
    }

    public void log(int level, String message) {
        Log.println(level, "MobPush", String.valueOf(message));
    }
}

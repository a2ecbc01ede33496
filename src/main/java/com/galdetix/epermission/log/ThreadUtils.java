/*
 * Posts runnables to a single Handler on the main looper and ignores null runnables.
 */
package com.galdetix.epermission.log;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Removes only pending posts of this same Runnable instance. A runnable that is already
     * running is not stopped.
     */
    public static void cancelOnMainThread(Runnable r) {
        if (null != r) {
            MAIN_HANDLER.removeCallbacks(r);
        }
    }

    public static void runOnMainThread(Runnable r) {
        if (null != r) {
            MAIN_HANDLER.post(r);
        }
    }

    public static void runOnMainThreadDelayed(Runnable r, long delayMillis) {
        if (null != r) {
            MAIN_HANDLER.postDelayed(r, delayMillis);
        }
    }
}

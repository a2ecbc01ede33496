package com.alratec.group.tool;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to run later on the main thread.
 */
public class ThreadUtils {
    public static void post(Runnable runnable) {
        // Always posts, even from the main thread, so the work runs after the caller returns.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

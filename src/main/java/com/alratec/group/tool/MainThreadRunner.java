package com.alratec.group.tool;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainThreadRunner {
    public static void run(Runnable runnable) {
        // On the main thread the work runs at once, before returning; from elsewhere it is posted
        // to run later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}

/*
 * Runs tasks off the main thread on one shared single-thread executor, so queued tasks run one at
 * a time in submission order. It posts tasks to the main thread through a Handler bound to the
 * main looper, so it works from any calling thread.
 */
package com.heytap.mcssdk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {
    private static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public ThreadHelper() {
    }

    public static void runInBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}

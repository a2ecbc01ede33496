package com.alratec.group.tool;

import android.content.Context;
import android.os.Looper;

/**
 * Whether the caller runs on the main thread.
 */
public class ThreadChecker {
    public static boolean isMainThread(Context context) {
        // The context is unused; only the calling thread's looper decides.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}

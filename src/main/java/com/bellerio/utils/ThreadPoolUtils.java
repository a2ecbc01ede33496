package com.bellerio.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for the background work of screens and views.
 */
public class ThreadPoolUtils {

    /**
     * volatile lets the unlocked check see a fully built instance. The double check makes the lock
     * run only while the instance is null.
     */
    private static volatile ThreadPoolUtils instance;

    /**
     * At least two threads even on one core. With 8 cores there are 8 threads, and extra tasks
     * wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()));

    private ThreadPoolUtils() {
    }

    public static ThreadPoolUtils getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolUtils.class) {
                if (instance == null) {
                    instance = new ThreadPoolUtils();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        // A null task is dropped, because passing it to execute would throw.
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}

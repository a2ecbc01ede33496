// Stand-in for the China Mobile quick-login SDK (com.cmic.gen.sdk): runs SDK tasks off the main thread.
package com.cmic.gen.sdk.util;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.cache.store.ParamStore;

public class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(final Task task) {
        if (task == null) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    SdkLog.logError("TaskRunner", String.valueOf(t));
                }
            }
        });
    }

    public abstract static class Task {
        protected final Context context;
        protected final ParamStore paramStore;

        public Task(Context context, ParamStore paramStore) {
            this.context = context;
            this.paramStore = paramStore;
        }

        protected abstract void run();
    }
}

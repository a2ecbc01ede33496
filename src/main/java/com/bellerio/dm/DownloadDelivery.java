/*
 * Hands download lifecycle events to an executor, so the request's notify methods run on whatever
 * thread that executor picks rather than on the thread that reported the event. Each dispatch
 * method wraps the request in a DispatchTask tagged with an event type. When the executor runs
 * that task, it calls the matching notify method on the request.
 */
package com.bellerio.dm;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class DownloadDelivery {

    private final Executor executor;

    /**
     * Each task is posted to the handler's message queue, so callbacks run in posting order on the
     * thread whose Looper backs the handler.
     */
    public DownloadDelivery(final Handler handler) {
        executor = new Executor() {
            @Override
            public void execute(@NonNull Runnable command) {
                handler.post(command);
            }
        };
    }

    /**
     * Callbacks run wherever this executor runs them; an executor that calls run directly would
     * notify on the dispatching thread itself.
     */
    public DownloadDelivery(Executor executor) {
        this.executor = executor;
    }

    public void dispatchFailed(KiiDownloadRequest request, String message) {
        executor.execute(new DispatchTask(request,
                DispatchTask.TYPE_FAILED, message));
    }

    public void dispatchComplete(KiiDownloadRequest request) {
        executor.execute(new DispatchTask(request,
                DispatchTask.TYPE_COMPLETE, null));
    }

    public void dispatchPrepared(KiiDownloadRequest request) {
        executor.execute(new DispatchTask(request,
                DispatchTask.TYPE_PREPARED, null));
    }

    /**
     * No progress numbers are captured here. notifyProgress takes no arguments and runs against
     * the request when the task executes, not when it is dispatched.
     */
    public void dispatchProgress(KiiDownloadRequest request) {
        executor.execute(new DispatchTask(request,
                DispatchTask.TYPE_PROGRESS, null));
    }

    /**
     * One queued callback. The type picks which notify method runs on the request.
     */
    private class DispatchTask implements Runnable {

        static final int TYPE_PREPARED = 0;
        static final int TYPE_PROGRESS = 1;
        static final int TYPE_FAILED = 2;
        static final int TYPE_COMPLETE = 3;

        private final KiiDownloadRequest request;
        private final int type;
        private final String message;

        DispatchTask(KiiDownloadRequest requestIn, int typeIn, String messageIn) {
            this.request = requestIn;
            this.type = typeIn;
            this.message = messageIn;
        }

        @Override
        public void run() {
            // A type outside the four constants matches no case, and the task then does nothing.
            switch (type) {
                case TYPE_PREPARED:
                    request.notifyPrepared();
                    break;
                case TYPE_PROGRESS:
                    request.notifyProgress();
                    break;
                case TYPE_FAILED:
                    // Only the failed type carries a message; the other dispatch methods pass null
                    // here.
                    request.notifyFailed(message);
                    break;
                case TYPE_COMPLETE:
                    request.notifyComplete();
                    break;
            }
        }
    }
}

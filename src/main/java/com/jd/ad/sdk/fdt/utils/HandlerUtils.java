/*
 * Runs Runnables on the main thread: immediately when the caller is already on it, otherwise by
 * posting to a Handler on the main Looper. MainThreadHandler forwards messages to a
 * MessageListener held only through a WeakReference, so the handler does not keep the listener
 * alive.
 */
package com.jd.ad.sdk.fdt.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Handler相关工具
 *
 */
public class HandlerUtils {
    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private HandlerUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
    /**
     * 切换到主线程
     *
     * @param runnable
     */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the runnable runs synchronously before this method returns; from
        // another thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // A null listener is fine here because posted Runnables run directly and never reach
            // handleMessage.
            MainThreadHandler mainThreadHandler = new MainThreadHandler(null, Looper.getMainLooper());
            mainThreadHandler.postDelayed(runnable, 0);
        }
    }

    /**
     * 切换到主线程，延迟
     *
     * @param runnable
     */
    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }

        MainThreadHandler mainThreadHandler = new MainThreadHandler(null, Looper.getMainLooper());
        // Always posts, even from the main thread, so a delay of 0 still runs after the current
        // message finishes.
        mainThreadHandler.postDelayed(runnable, delayMillis);
    }

    public static class MainThreadHandler extends Handler {
        public WeakReference<MessageListener> listener;

        public MainThreadHandler(MessageListener listener, Looper looper) {
            super(looper);
            this.listener = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages that arrive after the listener has been garbage-collected are dropped
            // silently.
            if (listener != null) {
                MessageListener messageListener = listener.get();
                if (messageListener != null) {
                    messageListener.onMessage(msg);
                }
            }
        }
    }

    public interface MessageListener {
        public void onMessage(Message msg);
    }
}

/*
 * Sends Runnables either to a shared cached thread pool or to the main thread. Delayed variants
 * wait on one shared Timer, whose thread only hands each task off and never runs it.
 */
package com.rj.util.runtime;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

  /**
   * All delayed hand-offs share this single Timer thread, so they are serialized, though the tasks
   * themselves run in the pool or on the main thread.
   */
  private static final Timer timer = new Timer();
  private static final ExecutorService cachedPool = Executors.newCachedThreadPool();

  private static final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();

  private static class MainThreadExecutor implements Executor {

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void cancel(Runnable runnable) {
      mainHandler.removeCallbacks(runnable);
    }

    @Override
    public void execute(@NonNull Runnable command) {
      // From the main thread the command runs inline and synchronously; from any other thread it
      // is posted to the main looper.
      if (Looper.getMainLooper() == Looper.myLooper()) {
        command.run();
      } else {
        mainHandler.post(command);
      }
    }
  }

  public static void runInBackground(Runnable r) {
    cachedPool.execute(r);
  }

  public static void runInBackgroundDelayed(final Runnable r, long delay) {
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        ThreadUtils.cachedPool.execute(r);
      }
    }, delay);
  }

  public static void runOnMainThread(Runnable r) {
    mainThreadExecutor.execute(r);
  }

  /**
   * This removes only commands still queued on the main handler. Inline runs have already
   * finished, and delayed ones still waiting in the Timer are not queued yet.
   */
  public static void cancelOnMainThread(Runnable r) {
    mainThreadExecutor.cancel(r);
  }

  public static void runOnMainThreadDelayed(final Runnable r, long delay) {
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        // This runs on the Timer thread, never the main one, so the command is always posted
        // rather than run inline.
        ThreadUtils.mainThreadExecutor.execute(r);
      }
    }, delay);
  }
}

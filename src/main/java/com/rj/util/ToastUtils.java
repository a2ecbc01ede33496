/*
 * Shows short toasts on the main thread from any thread, with optional centering and a
 * network-error fallback. Every public entry point funnels into showToast. showToast posts a
 * Runnable through ThreadUtils, builds the toast against AppContextHolder's context, and passes it
 * to hookToast before showing it. On API 24 and 25, hookToast uses the Toast fields reflected once
 * in the static block to swap the toast's inner handler for a ToastHandler that reports and
 * swallows dispatch failures.
 */
package com.rj.util;

import app.init.AppContextHolder;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.rj.http.R;
import com.rj.util.runtime.ThreadUtils;
import com.rj.util.statistic.StatisticHelper;

import java.lang.reflect.Field;

public class ToastUtils {

  private static final int NO_GRAVITY = -1;
  private static Field handlerField = null;
  private static Field toastTnField;

  static {
    // The Toast internals are looked up only on API 24 to 25; if reflection fails the fields stay
    // null and hookToast's catch absorbs the resulting exception.
    if (isSdkNougat()) {
      try {
        toastTnField = Toast.class.getDeclaredField("mTN");
        toastTnField.setAccessible(true);
        // The handler field is looked up on the runtime type of mTN, so it depends on toastTnField
        // being found first.
        handlerField = toastTnField.getType().getDeclaredField("mHandler");
        handlerField.setAccessible(true);
      } catch (Throwable ignored) {
      }
    }
  }

  /**
   * True for API 24 and 25 only, because the upper bound O (26) is exclusive.
   */
  private static boolean isSdkNougat() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
  }

  // Wraps the toast's internal handler so exceptions thrown while dispatching are swallowed.
  public static void hookToast(Toast t) {
    if (t != null) {
      if (isSdkNougat()) {
        try {
          // mTN is read from the toast and mHandler from that object, and the wrapper is written
          // back into the same mTN object, so the toast keeps its TN with a new handler.
          Object tn = toastTnField.get(t);
          Handler preHandler = (Handler) handlerField.get(tn);
          Handler handler = new ToastHandler(preHandler);
          handlerField.set(tn, handler);
        } catch (Throwable ignored) {
        }
      }
    }
  }

  /**
   * Replaces the toast's internal handler: dispatch failures are reported as "toast_bad_token"
   * instead of propagating, and handling is delegated to the original handler, kept strongly
   * reachable for the lifetime of this handler.
   */
  private static class ToastHandler extends Handler {

    private final Handler target;

    ToastHandler(Handler target) {
      // The no-argument Handler constructor binds to the calling thread's looper, so hookToast
      // must run on a looper thread; showToast calls it on the main thread.
      super();
      this.target = target;
    }

    @Override
    public void dispatchMessage(@NonNull Message msg) {
      // Handler.dispatchMessage runs the message's callback or else handleMessage below, so a
      // throw from the original handler's handleMessage is caught here too.
      try {
        super.dispatchMessage(msg);
      } catch (Throwable e) {
        StatisticHelper.reportEvent("toast_bad_token");
      }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
      // With a null original handler, every message is dropped silently.
      if (target != null) {
        target.handleMessage(msg);
      }
    }
  }

  public static void showCenter(String text) {
    showToast(text, Toast.LENGTH_SHORT, Gravity.CENTER);
  }

  public static void showOrNetworkError(String text) {
    // TextUtils.isEmpty treats null and "" alike, so both fall back to the network-error string.
    if (!TextUtils.isEmpty(text)) {
      show(text);
    } else {
      showNetworkError();
    }
  }

  public static void showResource(int textId) {
    // A missing resource or context makes this silently show nothing.
    String text;
    try {
      text = AppContextHolder.getContext().getString(textId);
    } catch (Throwable t) {
      return;
    }
    // show applies showToast's empty-text and context checks to the resolved string before
    // anything is posted.
    show(text);
  }

  public static void showNetworkError() {
    showResource(R.string.network_error);
  }

  public static void show(String text) {
    showToast(text, Toast.LENGTH_SHORT, NO_GRAVITY);
  }

  private static void showToast(final String text, final int duration, final int gravity) {
    // Empty text or a missing context shows nothing; the toast is built on the main thread and any
    // exception there is ignored.
    if (!TextUtils.isEmpty(text) && AppContextHolder.getContext() != null) {
      ThreadUtils.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          try {
            Toast toast = Toast.makeText(AppContextHolder.getContext(), text, duration);
            // NO_GRAVITY is -1, so any value of 0 or less keeps the default toast position.
            if (gravity > 0) {
              toast.setGravity(gravity, 0, 0);
            }
            hookToast(toast);
            toast.show();
          } catch (Exception ignored) {

          }
        }
      });
    }
  }
}

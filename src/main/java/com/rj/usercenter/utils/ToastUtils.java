/*
 * Shows toasts on the main thread from any thread through one reused Toast. Each show or cancel
 * request first removes both pending runnables and then posts one to a main-looper Handler, so
 * only the latest request runs. sLock guards the shared runnable fields and mToast between calling
 * threads and the main thread. The Toast is built once with the application context from
 * UserCenterRequestHelper, and after that only its text is replaced.
 */
package com.rj.usercenter.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.rj.usercenter.http.UserCenterRequestHelper;

public class ToastUtils {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance whose message and duration each call overwrites, which is why any
     * pending post of it is removed before reuse.
     */
    private static ShowRunnable showRunnable = new ShowRunnable();
    private static Object sLock = new Object();
    private static Toast mToast;

    public static void showShortToast(CharSequence msg) {
        showToast(msg, false);
    }

    public static void showLongToast(CharSequence msg) {
        showToast(msg, true);
    }

    private static void showToast(CharSequence msg, boolean isLong) {
        synchronized (sLock) {
            // Removing both runnables means a show issued after a cancel, before the main thread
            // ran it, drops that cancel.
            sHandler.removeCallbacks(showRunnable);
            sHandler.removeCallbacks(sCancleRunnable);
            showRunnable.message = msg;
            showRunnable.showLong = isLong;
            sHandler.post(showRunnable);
        }
    }

    public static void cancleToast() {
        synchronized (sLock) {
            sHandler.removeCallbacks(showRunnable);
            sHandler.removeCallbacks(sCancleRunnable);

            sHandler.post(sCancleRunnable);
        }
    }

    private static Runnable sCancleRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (sLock) {
                if (mToast != null) {
                    mToast.cancel();
                }
            }
        }
    };

    private static class ShowRunnable implements Runnable {
        private CharSequence message;
        private boolean showLong;

        private void show() {
            Context context = UserCenterRequestHelper.getInstance().getApplicationContext();
            // With no application context available yet, the request is dropped without any
            // message.
            if (context == null) {
                return;
            }
            // The duration is fixed when the Toast is first created; later calls only change the
            // text, so a short request after a long one still shows for the long duration.
            if (mToast == null) {
                if (showLong) {
                    mToast = Toast.makeText(UserCenterRequestHelper.getInstance().getApplicationContext(), message, Toast.LENGTH_LONG);
                } else {
                    mToast = Toast.makeText(UserCenterRequestHelper.getInstance().getApplicationContext(), message, Toast.LENGTH_SHORT);
                }
            } else {
                mToast.setText(message);
            }
            if (mToast != null) {
                mToast.show();
            }
        }

        @Override
        public void run() {
            synchronized (sLock) {
                show();
            }
        }
    }
}

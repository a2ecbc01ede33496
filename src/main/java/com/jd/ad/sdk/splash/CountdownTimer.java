/*
 * Runs a one-shot callback on the main thread: the first message delivered to its main-looper
 * handler calls the listener, then release drops the handler, its pending messages and the
 * listener. The duration and expired fields are only stored here.
 */
package com.jd.ad.sdk.splash;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public class CountdownTimer implements Handler.Callback {

    public final float duration;
    public boolean expired = false;

    public interface CountdownListener {
        void onCounterFinish();
    }

    public CountdownListener countdownListener;


    public Handler handler;

    public CountdownTimer(float duration) {
        this.duration = duration;
        handler = new Handler(Looper.getMainLooper(), this);
    }

    public void release() {
        if (handler != null) {
            // A null token removes every pending callback and message posted to this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        countdownListener = null;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (countdownListener != null) {
            countdownListener.onCounterFinish();
        }
        // Releasing after the callback means any other queued message is removed and cannot fire
        // the listener again.
        release();
        return true;
    }
}

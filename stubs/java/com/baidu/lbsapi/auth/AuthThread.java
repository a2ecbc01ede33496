// Stand-in for the Baidu LBS auth SDK (com.baidu.lbsapi.auth): the looper thread that authentication
// tasks run on; its handler exists once the thread has started.
package com.baidu.lbsapi.auth;

import android.os.Handler;
import android.os.Looper;

class AuthThread extends Thread {
    volatile Handler handler;
    private Looper looper;

    AuthThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this) {
            looper = Looper.myLooper();
            handler = new Handler(looper);
        }
        Looper.loop();
    }

    /** Called after each result was handed on. */
    void onResult() {
        AuthLog.debug("auth result handled on " + getName());
    }

    synchronized void shutdown() {
        if (looper != null) {
            looper.quit();
        }
        handler = null;
    }
}

// Stand-in for the Baidu LBS auth SDK (com.baidu.lbsapi.auth): hands each result, on the main thread, to
// the listener registered under the message's "listenerKey".
package com.baidu.lbsapi.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class Owner extends Handler {
    private final AuthManager manager;

    Owner(AuthManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        String key = msg.getData().getString("listenerKey");
        if (key == null) {
            return;
        }
        LBSAuthManagerListener listener = (LBSAuthManagerListener) AuthManager.listeners.remove(key);
        if (listener != null) {
            listener.onAuthResult(msg.what, String.valueOf(msg.obj));
        }
    }
}

// Stand-in for the Baidu LBS auth SDK (com.baidu.lbsapi.auth): runs one authenticate call on the auth
// thread: asks the server when forced or when the cached status is expired or failed, else reports the
// cached status.
package com.baidu.lbsapi.auth;

import java.util.Hashtable;

class AuthDelayTask implements Runnable {
    private final AuthManager manager;
    private final int status;
    private final boolean isForceCheck;
    private final String id;
    private final String model;
    private final Hashtable<String, String> opts;

    AuthDelayTask(AuthManager manager, int status, boolean isForceCheck, String id, String model,
                  Hashtable<String, String> opts) {
        this.manager = manager;
        this.status = status;
        this.isForceCheck = isForceCheck;
        this.id = id;
        this.model = model;
        this.opts = opts;
    }

    @Override
    public void run() {
        if (isForceCheck || status == AuthManager.STATUS_EXPIRED || status == AuthManager.STATUS_FAILED) {
            manager.sendVerifyRequest(isForceCheck, model, opts, id);
        } else {
            manager.handleAuthResult(null, id);
        }
    }
}

// Stand-in for the Baidu LBS auth SDK (com.baidu.lbsapi.auth): the licence check against Baidu's auth
// server. There is no such server here, so every request is refused: the handler gets status -1
// (AuthManager.STATUS_FAILED) on the calling thread.
package com.baidu.lbsapi.auth;

import android.content.Context;

import java.util.HashMap;

class AuthRequest {

    AuthRequest(Context context) {
    }

    void request(HashMap params, AuthResponseHandler handler) {
        handler.onResponse(refusal());
    }

    static String refusal() {
        return AuthErrorMessages.getMessage(AuthManager.STATUS_FAILED, "auth server refused the request");
    }
}

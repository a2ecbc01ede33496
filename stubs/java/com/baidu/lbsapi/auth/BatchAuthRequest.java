// Stand-in for the Baidu LBS auth SDK (com.baidu.lbsapi.auth): the batch licence check against Baidu's
// auth server. There is no such server here, so every request is refused (status -1).
package com.baidu.lbsapi.auth;

import android.content.Context;

import java.util.HashMap;

class BatchAuthRequest {

    BatchAuthRequest(Context context) {
    }

    void request(HashMap params, String[] clientPools, BatchAuthResponseHandler handler) {
        handler.onResponse(AuthRequest.refusal());
    }
}

// Stand-in for the China Mobile quick-login SDK (com.cmic.gen.sdk): receives a token request's result.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
